/*
 * Stand-in for the TV service's server (see StubServer): the programme guide. Every channel of
 * the data file has a day schedule that repeats each day; the programmes of any window are
 * computed from it in the JVM's default time zone. An event id is "<channelId>:<start in epoch
 * seconds>", so it stays the same for the same programme on every call.
 */
package stubserver;

import static stubserver.StubServer.json;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class Guide {

    static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One slot of a channel's schedule on one day, from start to end in epoch seconds. */
    static class Programme {
        final JSONObject channel;
        final JSONObject slot;
        final long start;
        final long end;

        Programme(JSONObject channel, JSONObject slot, long start, long end) {
            this.channel = channel;
            this.slot = slot;
            this.start = start;
            this.end = end;
        }

        String eventId() {
            return channel.optString("id") + ":" + start;
        }

        String title() {
            return slot.optString("title");
        }

        /** The start of its recording or time shift: the channel's margin before the programme. */
        long from() {
            return start - channel.optInt("timeshiftBeforeEvent");
        }

        /** The end of its recording or time shift: the channel's margin after the programme. */
        long to() {
            return end + channel.optInt("timeshiftAfterEvent");
        }

        /** Seconds from from() to to(). */
        long span() {
            return to() - from();
        }
    }

    private final JSONObject data;

    Guide(JSONObject data) {
        this.data = data;
    }

    List<JSONObject> channels() {
        return StubServer.list(data.optJSONArray("channels"));
    }

    JSONObject channel(String id) {
        for (JSONObject channel : channels()) {
            if (channel.optString("id").equals(id)) {
                return channel;
            }
        }
        return null;
    }

    static String format(long epochSecond, DateTimeFormatter formatter) {
        return Instant.ofEpochSecond(epochSecond).atZone(ZoneId.systemDefault()).format(formatter);
    }

    static LocalDate date(long epochSecond) {
        return Instant.ofEpochSecond(epochSecond).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static long at(LocalDate day, JSONArray slots, int i) {
        LocalTime time = LocalTime.parse(slots.optJSONObject(i).optString("at"));
        return day.atTime(time).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** The programmes of the channel that overlap the window [from, to), in order. */
    List<Programme> programmes(JSONObject channel, long from, long to) {
        List<Programme> programmes = new ArrayList<>();
        JSONArray slots = channel.optJSONArray("schedule");
        if (slots == null || slots.length() == 0) {
            return programmes;
        }
        // the last slot of the day before runs past midnight
        for (LocalDate day = date(from).minusDays(1); !day.isAfter(date(to)); day = day.plusDays(1)) {
            for (int i = 0; i < slots.length(); i++) {
                long start = at(day, slots, i);
                long end = i + 1 < slots.length() ? at(day, slots, i + 1) : at(day.plusDays(1), slots, 0);
                if (end > from && start < to) {
                    programmes.add(new Programme(channel, slots.optJSONObject(i), start, end));
                }
            }
        }
        return programmes;
    }

    /** The programme an event id names; "bad event" if it names none. */
    Programme find(String eventId) {
        int colon = eventId == null ? -1 : eventId.lastIndexOf(':');
        JSONObject channel = colon < 0 ? null : channel(eventId.substring(0, colon));
        if (channel != null) {
            long start = StubServer.number(eventId.substring(colon + 1), "bad event");
            for (Programme programme : programmes(channel, start, start + 1)) {
                if (programme.start == start) {
                    return programme;
                }
            }
        }
        throw new StubServer.Fail("bad event");
    }

    static boolean isAccessible(JSONObject channel) {
        String locked = channel.optString("locked", "none");
        return locked.equals("none") || locked.equals("pin");
    }

    /**
     * "none" when the programme may not be shown, "pvrAllowed" before it starts, then "pvr" while
     * the account holds an enabled recording of it, else "timeshift" within the channel's archive.
     */
    String availability(Programme programme, Account account, long now) {
        if (programme.slot.optString("availability").equals("none") || !isAccessible(programme.channel)) {
            return "none";
        }
        if (programme.start > now) {
            return "pvrAllowed";
        }
        Account.Record record = account.recordOf(programme.eventId());
        if (record != null && account.enabled().contains(record)) {
            return "pvr";
        }
        boolean inArchive = programme.start >= now - programme.channel.optInt("archiveHours") * 3600L;
        return inArchive ? "timeshift" : "none";
    }

    /** An event object: flat, with strings as strings and the duration in whole minutes. */
    JSONObject event(Programme programme, String availability, boolean detail) {
        return json("eventId", programme.eventId(),
                "channel", programme.channel.optString("id"),
                "title", programme.title(),
                "duration", (int) ((programme.end - programme.start) / 60),
                "startTime", format(programme.start, MINUTES),
                "endTime", format(programme.end, MINUTES),
                "availability", availability,
                "description", detail ? programme.slot.optString("description", null) : null,
                "rule", programme.slot.optString("rule", null));
    }

    static long parseTime(String time) {
        try {
            return LocalDateTime.parse(time, MINUTES).atZone(ZoneId.systemDefault()).toEpochSecond();
        } catch (DateTimeParseException | NullPointerException e) {
            throw new StubServer.Fail("bad time");
        }
    }

    /** The programmes of the window and channels asked for; a channel without any is left out. */
    JSONObject epg(Map<String, String> query, Account account, long now) {
        long from = parseTime(query.get("time"));
        long to = from + StubServer.number(query.get("duration"), "bad duration") * 60;
        String channelIds = query.get("channels");
        List<String> wanted = channelIds == null ? null : Arrays.asList(channelIds.split(","));
        boolean detail = !"0".equals(query.get("detail"));
        JSONObject channels = new JSONObject();
        for (JSONObject channel : channels()) {
            if (wanted != null && !wanted.contains(channel.optString("id"))) {
                continue;
            }
            JSONArray events = new JSONArray();
            for (Programme programme : programmes(channel, from, to)) {
                events.put(event(programme, availability(programme, account, now), detail));
            }
            if (events.length() > 0) {
                StubServer.put(channels, channel.optString("id"), events);
            }
        }
        return json("status", 1, "channels", channels);
    }

    /** Programmes whose title holds the query, from each channel's archive to days ahead. */
    JSONObject search(Map<String, String> query, Account account, long now) {
        String needle = query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
        long to = now + data.optInt("searchDaysAhead") * 86400L;
        List<Programme> found = new ArrayList<>();
        for (JSONObject channel : channels()) {
            long from = now - channel.optInt("archiveHours") * 3600L;
            for (Programme programme : programmes(channel, from, to)) {
                if (!needle.isEmpty() && programme.title().toLowerCase(Locale.ROOT).contains(needle)) {
                    found.add(programme);
                }
            }
        }
        found.sort(Comparator.comparingLong(programme -> programme.start));
        boolean detail = !"0".equals(query.get("detail"));
        JSONArray events = new JSONArray();
        for (Programme programme : found) {
            events.put(event(programme, availability(programme, account, now), detail));
        }
        return json("status", 1, "events", events);
    }
}
