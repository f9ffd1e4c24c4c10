/*
 * Holds a rule's values in public fields, filled directly after the default constructor, so every
 * field starts null or false until set.
 */
package cz.garrolix.androidapi.model;

import org.joda.time.DateTime;

/**
 * A series recording rule. Equality and hashing use only id, so a Rule that carries just an id
 * finds the full one.
 */
public class Rule {

	public String id;
	public String name;
	public String type;
	public DateTime beginning;
	public DateTime created;
	public boolean disabled;

	public String getId() {
		return id;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Rule rule = (Rule) o;

		// A null id matches only another null id.
		return id != null ? id.equals(rule.id) : rule.id == null;
	}

	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}
}
