/*
 * Stand-in for the TV service's server (see StubServer): one account of the data file and its
 * state in memory, i.e. its recordings and series rules (within the recordings quota), its VOD
 * favourites and its watched positions.
 */
package stubserver;

import static stubserver.StubServer.json;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

class Account {

    /** A recording of a programme, from its from() to its to(). */
    static class Record {
        final int id;
        final Guide.Programme programme;
        final Integer ruleId;
        final long created;
        LocalDate expires;
        boolean prolonged;

        Record(int id, Guide.Programme programme, Integer ruleId, long created, LocalDate expires) {
            this.id = id;
            this.programme = programme;
            this.ruleId = ruleId;
            this.created = created;
            this.expires = expires;
        }
    }

    /** A series rule: records every programme of the first one's title on its channel. */
    static class Rule {
        final int id;
        final Guide.Programme first;
        final long created;
        long from;
        boolean disabled;
        final Set<String> skipped = new HashSet<>();

        Rule(int id, Guide.Programme first, long created) {
            this.id = id;
            this.first = first;
            this.created = created;
            this.from = first.start;
        }
    }

    final JSONObject data;
    final Set<Integer> favorites = new LinkedHashSet<>();
    /** VOD event id to {position in seconds, epoch second of the report}. */
    final Map<Integer, long[]> watched = new HashMap<>();
    private final Map<Integer, Record> records = new LinkedHashMap<>();
    private final Map<Integer, Rule> rules = new LinkedHashMap<>();
    private final Guide guide;
    private final JSONObject pvr;
    private int lastId;

    Account(JSONObject data, Guide guide, JSONObject pvr) {
        this.data = data;
        this.guide = guide;
        this.pvr = pvr;
    }

    Record recordOf(String eventId) {
        for (Record record : records.values()) {
            if (record.programme.eventId().equals(eventId)) {
                return record;
            }
        }
        return null;
    }

    Record record(String id, String error) {
        Record record = records.get((int) StubServer.number(id, error));
        if (record == null) {
            throw new StubServer.Fail(error);
        }
        return record;
    }

    private Rule rule(String id) {
        Rule rule = rules.get((int) StubServer.number(id, "bad rule"));
        if (rule == null) {
            throw new StubServer.Fail("bad rule");
        }
        return rule;
    }

    private long quota() {
        return pvr.optLong("quotaHours") * 3600;
    }

    /** The records that fit into the quota, taken in the order they were made. */
    Set<Record> enabled() {
        Set<Record> enabled = new HashSet<>();
        long used = 0;
        for (Record record : records.values()) {
            long duration = record.programme.span();
            if (used + duration <= quota()) {
                used += duration;
                enabled.add(record);
            }
        }
        return enabled;
    }

    private long used() {
        long used = 0;
        for (Record record : enabled()) {
            used += record.programme.span();
        }
        return used;
    }

    private Record add(Guide.Programme programme, Integer ruleId, long now) {
        LocalDate expires = Guide.date(programme.start).plusDays(pvr.optInt("retentionDays"));
        Record record = new Record(++lastId, programme, ruleId, now, expires);
        records.put(record.id, record);
        return record;
    }

    private void checkSpace(Guide.Programme programme) {
        if (used() + programme.span() > quota()) {
            throw new StubServer.Fail("no space");
        }
    }

    int recordEvent(String eventId, long now) {
        Guide.Programme programme = guide.find(eventId);
        if (recordOf(eventId) != null) {
            throw new StubServer.Fail("already created");
        }
        if (guide.availability(programme, this, now).equals("none")) {
            throw new StubServer.Fail("not allowed");
        }
        checkSpace(programme);
        return add(programme, null, now).id;
    }

    int createRule(String eventId, long now) {
        Guide.Programme programme = guide.find(eventId);
        if (programme.slot.optString("rule").isEmpty()) {
            throw new StubServer.Fail("no rule");
        }
        for (Rule rule : rules.values()) {
            if (rule.first.channel.optString("id").equals(programme.channel.optString("id"))
                    && rule.first.title().equals(programme.title())) {
                throw new StubServer.Fail("already created");
            }
        }
        checkSpace(programme);
        Rule rule = new Rule(++lastId, programme, now);
        rules.put(rule.id, rule);
        applyRules(now);
        return rule.id;
    }

    /** Makes the records of the enabled rules, up to the days ahead that the data gives. */
    private void applyRules(long now) {
        long to = now + pvr.optInt("ruleDaysAhead") * 86400L;
        for (Rule rule : rules.values()) {
            if (rule.disabled) {
                continue;
            }
            for (Guide.Programme programme : guide.programmes(rule.first.channel, rule.from, to)) {
                if (programme.start >= rule.from
                        && programme.title().equals(rule.first.title())
                        && recordOf(programme.eventId()) == null
                        && !rule.skipped.contains(programme.eventId())
                        && !guide.availability(programme, this, now).equals("none")) {
                    add(programme, rule.id, now);
                }
            }
        }
    }

    /** Switches the rule off; its records that have not started yet go. */
    void deleteRule(String id, long now) {
        Rule rule = rule(id);
        rule.disabled = true;
        records.values().removeIf(record -> record.ruleId != null && record.ruleId == rule.id
                && record.programme.start > now);
    }

    void activateRule(String id, long now) {
        Rule rule = rule(id);
        rule.disabled = false;
        rule.from = now;
        applyRules(now);
    }

    void deleteRecord(String id) {
        Record record = record(id, "bad record");
        records.remove(record.id);
        if (record.ruleId != null) {
            rules.get(record.ruleId).skipped.add(record.programme.eventId());
        }
    }

    /** Keeps the recording for another keeping period, once. */
    void prolongRecord(String id) {
        Record record = record(id, "bad record");
        if (record.prolonged) {
            throw new StubServer.Fail("not allowed");
        }
        record.expires = record.expires.plusDays(pvr.optInt("retentionDays"));
        record.prolonged = true;
    }

    JSONObject pvr(long now) {
        applyRules(now);
        Set<Record> enabled = enabled();
        JSONArray recordArray = new JSONArray();
        for (Record record : records.values()) {
            Guide.Programme programme = record.programme;
            recordArray.put(json("id", String.valueOf(record.id),
                    "startTime", Guide.format(programme.from(), Guide.MINUTES),
                    "created", Guide.format(record.created, Guide.MINUTES),
                    "expires", record.expires.toString(),
                    "canProlong", record.prolonged ? "0" : "1",
                    "title", programme.title(),
                    "duration", (int) programme.span(),
                    "eventDuration", (int) (programme.end - programme.start),
                    "channel", programme.channel.optString("id"),
                    "ruleId", record.ruleId == null ? null : String.valueOf(record.ruleId),
                    "enabled", enabled.contains(record) ? "1" : "0",
                    "event", guide.event(programme, guide.availability(programme, this, now), true),
                    "channelName", programme.channel.optString("name")));
        }
        JSONArray ruleArray = new JSONArray();
        for (Rule rule : rules.values()) {
            ruleArray.put(json("id", String.valueOf(rule.id),
                    "name", rule.first.title(),
                    "type", rule.first.slot.optString("rule"),
                    "beginning", Guide.format(rule.first.start, Guide.MINUTES),
                    "created", Guide.format(rule.created, Guide.MINUTES),
                    "disabled", rule.disabled ? "1" : "0"));
        }
        long used = used();
        return json("status", 1,
                "summary", json("availableDuration", (int) quota(), "recordedDuration", (int) used,
                        "freeDuration", (int) (quota() - used)),
                "records", recordArray,
                "rules", ruleArray);
    }
}
