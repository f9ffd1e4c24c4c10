/*
 * Holds recording state: duration figures, the lists of records and rules, and two lookup maps,
 * one from program to record and one from rule id to rule. Program-based queries go through
 * programToRecord to find a record and then use its record or rule id, and isRuleEnabled also
 * scans the rule list. The two maps start as null, so their setters must run before isRecorded,
 * getRecordId, isRuleEnabled, getRuleId or getRuleById is called.
 */
package cz.garrolix.androidapi.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class Pvr {

	public int availableDuration;
	public int recordedDuration;
	public int freeDuration;
	public List<Record> records = new ArrayList<>();
	public List<Rule> rules = new ArrayList<>();
	/**
	 * Keyed by Program, so lookups depend on Program's equals and hashCode.
	 */
	public Map<Program, Record> programToRecord;
	public Map<String, Rule> ruleIdToRule;

	public int getAvailableDuration() {
		return availableDuration;
	}

	public void setAvailableDuration(int availableDuration) {
		this.availableDuration = availableDuration;
	}

	public int getRecordedDuration() {
		return recordedDuration;
	}

	public void setRecordedDuration(int recordedDuration) {
		this.recordedDuration = recordedDuration;
	}

	public int getFreeDuration() {
		return freeDuration;
	}

	public void setFreeDuration(int freeDuration) {
		this.freeDuration = freeDuration;
	}

	public List<Record> getRecords() {
		return records;
	}

	public void setRecords(List<Record> records) {
		this.records = records;
	}

	public List<Rule> getRules() {
		return rules;
	}

	public void setRules(List<Rule> rules) {
		this.rules = rules;
	}

	public Map<Program, Record> getProgramToRecord() {
		return programToRecord;
	}

	public void setProgramToRecord(Map<Program, Record> programToRecord) {
		this.programToRecord = programToRecord;
	}

	public Map<String, Rule> getRuleIdToRule() {
		return ruleIdToRule;
	}

	public void setRuleIdToRule(Map<String, Rule> ruleIdToRule) {
		this.ruleIdToRule = ruleIdToRule;
	}

	public boolean isRecorded(Program program) {
		return programToRecord.containsKey(program);
	}

	public String getRecordId(Program program) {
		Record record = programToRecord.get(program);
		return record != null ? record.recordId : null;
	}

	/**
	 * Returns false when the program has no record, or when no rule in the list equals a Rule
	 * built with only the record's rule id; otherwise the inverse of the matching rule's disabled
	 * flag is returned.
	 */
	public boolean isRuleEnabled(Program program) {
		Timber.d("rule " + program.eventId);
		Record record = programToRecord.get(program);
		Timber.d("record " + record);
		if(record != null) {
			Rule fakeRule = new Rule();
			fakeRule.id = record.ruleId;
			Timber.d("fake rule id " + fakeRule.id);
			// the first rule equal to the record's rule decides
			for (Rule trueRule : rules) {
				Timber.d("rule" + trueRule.id);
				if (fakeRule.equals(trueRule)) {
					Timber.d("true rule" + !trueRule.disabled);
					return !trueRule.disabled;
				}
			}
		}
		return false;
	}

	public String getRuleId(Program program) {
		Record record = programToRecord.get(program);
		return record != null ? record.ruleId : null;
	}

	public Rule getRuleById(String ruleId) {
		return ruleIdToRule.get(ruleId);
	}

	/**
	 * A linear scan that returns the first record whose id matches, or null; recordId must be
	 * non-null because equals is called on it.
	 */
	public Record getRecordById(String recordId) {
		for (Record record : records) {
			if (recordId.equals(record.recordId))
				return record;
		}
		return null;
	}

	/**
	 * Returns the channel name of the first record tied to this rule's id, or an empty string when
	 * records is null or nothing matches.
	 */
	public String getChannelTitle(Rule rule) {
		if(records != null) {
			for (Record record : records) {
				if (rule.id.equals(record.ruleId)) {
					return record.channelName;
				}
			}
		}
		return "";
	}

	@Override
	public String toString() {
		return "Pvr{" +
				"availableDuration=" + availableDuration +
				", recordedDuration=" + recordedDuration +
				", freeDuration=" + freeDuration +
				", records=" + records +
				", rules=" + rules +
				", programToRecord=" + programToRecord +
				", ruleIdToRule=" + ruleIdToRule +
				'}';
	}
}
