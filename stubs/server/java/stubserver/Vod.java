/*
 * Stand-in for the TV service's server (see StubServer): the calls under vod-api/, answered from
 * the VOD catalogue of the data file (categories, entries, their events and streams) and from the
 * account's favourites and watched positions.
 */
package stubserver;

import static stubserver.StubServer.json;
import static stubserver.StubServer.list;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

class Vod {

    private static final String FAVORITE = "favorite";
    private static final List<String> NO_DETAIL = Collections.emptyList();

    /** One condition of filter-entries' metadata: name="x", year=a,b and so on. */
    private static final Pattern CONDITION = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|([^;]*))");

    private final JSONObject vod;
    private final StubServer server;

    Vod(JSONObject vod, StubServer server) {
        this.vod = vod;
        this.server = server;
    }

    private List<JSONObject> entries() {
        return list(vod.optJSONArray("entries"));
    }

    private JSONObject entryById(String id) {
        for (JSONObject entry : entries()) {
            if (String.valueOf(entry.optInt("id")).equals(id)) {
                return entry;
            }
        }
        throw new StubServer.Fail("unknown entry");
    }

    /** The entry and the event (one of its events, or its trailer) that an event id names. */
    private JSONObject[] eventById(String id) {
        for (JSONObject entry : entries()) {
            List<JSONObject> events = list(entry.optJSONArray("events"));
            events.add(entry.optJSONObject("trailer"));
            for (JSONObject event : events) {
                if (event != null && String.valueOf(event.optInt("id")).equals(id)) {
                    return new JSONObject[] {entry, event};
                }
            }
        }
        throw new StubServer.Fail("unknown entry");
    }

    private static List<String> names(JSONArray array) {
        List<String> names = new ArrayList<>();
        for (JSONObject item : list(array)) {
            names.add(item.optString("name").toLowerCase(Locale.ROOT));
        }
        return names;
    }

    /** The entry with the parts of the detail asked for: creators and order. */
    private JSONObject entry(JSONObject entry, Account account, List<String> detail) {
        int id = entry.optInt("id");
        JSONObject trailer = entry.optJSONObject("trailer");
        return json("id", id,
                "name", entry.optString("name"),
                "type", entry.optString("type"),
                "year", entry.opt("year"),
                "accessible", entry.optBoolean("accessible"),
                "parentalRating", entry.opt("parentalRating"),
                "favorite", account.favorites.contains(id),
                "trailerEvent", trailer == null ? null : trailer.optInt("id"),
                "score", entry.opt("score"),
                "poster", server.getBaseUrl() + "img/poster-" + id + ".png",
                "backdrop", server.getBaseUrl() + "img/backdrop-" + id + ".png",
                "description", entry.optString("description", null),
                "genres", entry.optJSONArray("genres"),
                "creators", detail.contains("creators") ? entry.optJSONObject("creators") : null,
                "order", detail.contains("order") ? entry.optJSONArray("order") : null);
    }

    private JSONObject event(JSONObject event, Account account) {
        int id = event.optInt("id");
        long[] watched = account.watched.get(id);
        return json("id", id,
                "season", event.optString("season", null),
                "episode", event.optString("episode", null),
                "audio", event.optString("audio", null),
                "duration", event.opt("duration"),
                "aspectRatio", event.optString("aspectRatio", null),
                "type", event.optString("type", "video"),
                "watchedLast", watched == null ? null : (int) watched[1],
                "watchedPosition", watched == null ? null : (int) watched[0]);
    }

    /**
     * The categories asked for (all of them, with the favourites first if there are any, when none
     * are asked for) and, when "entries" is given, all entries of each.
     */
    JSONObject categoryEntries(Map<String, String> query, Account account) {
        List<String> ids = new ArrayList<>();
        if (query.containsKey("categories")) {
            ids.addAll(Arrays.asList(query.get("categories").split(",")));
        } else {
            if (!account.favorites.isEmpty()) {
                ids.add(FAVORITE);
            }
            for (JSONObject category : list(vod.optJSONArray("categories"))) {
                ids.add(String.valueOf(category.optLong("id")));
            }
        }
        JSONArray categories = new JSONArray();
        JSONObject entries = new JSONObject();
        for (String id : ids) {
            List<JSONObject> members = new ArrayList<>();
            if (id.equals(FAVORITE)) {
                categories.put(json("id", FAVORITE, "name", vod.optString("favoriteName")));
                for (Integer favorite : account.favorites) {
                    members.add(entryById(String.valueOf(favorite)));
                }
            } else {
                JSONObject category = null;
                for (JSONObject candidate : list(vod.optJSONArray("categories"))) {
                    if (String.valueOf(candidate.optLong("id")).equals(id)) {
                        category = candidate;
                    }
                }
                if (category == null) {
                    continue;
                }
                categories.put(json("id", id, "name", category.optString("name")));
                for (JSONObject entry : entries()) {
                    JSONArray entryCategories = entry.optJSONArray("categories");
                    for (int i = 0; i < entryCategories.length(); i++) {
                        if (String.valueOf(entryCategories.optLong(i)).equals(id)) {
                            members.add(entry);
                        }
                    }
                }
            }
            for (JSONObject entry : members) {
                StubServer.put(entries, String.valueOf(entry.optInt("id")), entry(entry, account, NO_DETAIL));
            }
        }
        return json("status", 1, "categories", categories, "entries", query.containsKey("entries") ? entries : null);
    }

    /** The entry with the parts that "detail" names: events, creators, order, related. */
    JSONObject entry(Map<String, String> query, Account account) {
        JSONObject entry = entryById(query.get("entryId"));
        List<String> detail = Arrays.asList(query.getOrDefault("detail", "").split(","));
        JSONArray events = new JSONArray();
        for (JSONObject event : list(entry.optJSONArray("events"))) {
            events.put(event(event, account));
        }
        JSONArray related = new JSONArray();
        List<String> genres = names(entry.optJSONArray("genres"));
        for (JSONObject other : entries()) {
            if (other != entry && !Collections.disjoint(genres, names(other.optJSONArray("genres")))) {
                related.put(entry(other, account, NO_DETAIL));
            }
        }
        return json("status", 1,
                "entry", entry(entry, account, detail),
                "events", detail.contains("events") ? events : null,
                "related", detail.contains("related") ? related : null);
    }

    private static boolean matches(JSONObject entry, String key, String value) {
        switch (key) {
            case "name":
                return entry.optString("name").toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
            case "year":
            case "score":
                String[] range = value.split(",");
                double number = entry.optDouble(key);
                return number >= Double.parseDouble(range[0]) && number <= Double.parseDouble(range[1]);
            case "genre":
                return names(entry.optJSONArray("genres")).contains(value.toLowerCase(Locale.ROOT));
            case "director":
            case "actor":
                JSONObject creators = entry.optJSONObject("creators");
                return creators != null && names(creators.optJSONArray(key)).contains(value.toLowerCase(Locale.ROOT));
            default:
                return entry.optString(key).equalsIgnoreCase(value);
        }
    }

    /** The entries that meet every condition of the metadata filter. */
    JSONObject filterEntries(Map<String, String> query, Account account) {
        List<JSONObject> found = entries();
        Matcher matcher = CONDITION.matcher(query.getOrDefault("metadata", ""));
        while (matcher.find()) {
            String key = matcher.group(1);
            String value = matcher.group(2) != null ? matcher.group(2) : matcher.group(3);
            found.removeIf(entry -> !matches(entry, key, value));
        }
        JSONArray entries = new JSONArray();
        for (JSONObject entry : found) {
            entries.put(entry(entry, account, NO_DETAIL));
        }
        return json("status", 1, "entries", entries);
    }

    JSONObject setFavorite(Map<String, String> query, Account account, boolean favorite) {
        int id = entryById(query.get("entryId")).optInt("id");
        if (favorite) {
            account.favorites.add(id);
        } else {
            account.favorites.remove(id);
        }
        return json("status", 1);
    }

    /** The event's stream; an entry that is not accessible gives only its trailer. */
    JSONObject eventStream(Map<String, String> query, Account account) {
        JSONObject[] found = eventById(query.get("eventId"));
        boolean trailer = found[1] == found[0].optJSONObject("trailer");
        if (!trailer && !found[0].optBoolean("accessible")) {
            throw new StubServer.Fail("not allowed");
        }
        String url = server.streamUrl(found[1].optString("url"), query, 0L, found[1].optLong("duration"));
        return json("status", 1, "event", event(found[1], account), "stream", json("drm", 0, "url", url));
    }

    JSONObject setWatched(Map<String, String> query, Account account, long now) {
        int id = eventById(query.get("eventId"))[1].optInt("id");
        account.watched.put(id, new long[] {StubServer.number(query.get("position"), "bad position"), now});
        return json("status", 1);
    }
}
