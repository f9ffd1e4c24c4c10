/*
 * Plain holder for one recording, filled field by field through its public fields. Only recordId
 * takes part in equals and hashCode, so two records with the same id collapse into one HashSet
 * element or one map key even when all their other fields differ.
 */
package cz.garrolix.androidapi.model;

import org.joda.time.DateTime;

/**
 * One recording from the recordings list. Equality and hashing use only recordId.
 */
public class Record {

	public String recordId;
	public String ruleId;
	public boolean enabled;
	public DateTime startTime;
	public DateTime endTime;
	public DateTime created;
	public DateTime expires;
	public boolean canProlong;
	public String title;
	/**
	 * In seconds.
	 */
	public int duration;
	public int eventDuration;
	public String channelId;
	public String channelName;
	public boolean hasDrm;
	/**
	 * The recorded event, or null when the server sends none.
	 */
	public Program eventProgram;

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public Program getEventProgram() {
		return eventProgram;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Record record = (Record) o;

		// Two records whose recordId is null count as equal.
		return recordId != null ? recordId.equals(record.recordId) : record.recordId == null;
	}

	@Override
	public int hashCode() {
		// A null recordId hashes to 0, matching equals.
		return recordId != null ? recordId.hashCode() : 0;
	}
}
