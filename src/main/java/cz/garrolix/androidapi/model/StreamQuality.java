/*
 * Mutable bean for one quality option, built with the default constructor and filled through
 * setters, so every field starts null or false.
 */
package cz.garrolix.androidapi.model;

/**
 * A stream quality the server offers. The id is numeric, sent as text.
 */
public class StreamQuality {

	private String id;
	private String name;
	private boolean allowed;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAllowed(boolean allowed) {
		this.allowed = allowed;
	}
}
