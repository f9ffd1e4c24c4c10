/*
 * Stand-in for the TV service's server, which can't be had here. It answers the calls of the
 * app's API layer (cz.garrolix.androidapi.ApiCalls: <base>/api/... and <base>/vod-api/...) and
 * the log collector's POST (cz.garrolix.android.collector.CollectorApi), computing each answer
 * from the data file stubs/server/data.json and from its state in memory: pairings, sessions,
 * recordings, rules, favourites, watched positions, the PIN lock and the collected messages.
 * It also serves what its answers point to: stream playlists, pictures and the home page.
 * It listens on the loopback address only. Tests call start(0); the README starts main.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {

    private static final String DATA_FILE = "stubs/server/data.json";

    /** An answer with status 0 and this error text. */
    static class Fail extends RuntimeException {
        Fail(String error) {
            super(error);
        }
    }

    /** A paired device of an account. */
    private static class Pairing {
        String deviceId;
        String password;
        String label;
        Account account;
        JSONObject drm;
        int problemReports;
        final Map<String, String> reports = new HashMap<>();
    }

    /** A logged-in device, named by its PHPSESSID. */
    private static class Session {
        final Pairing pairing;
        boolean pinUnlocked;
        Map<String, String> playlistQuery = Collections.emptyMap();

        Session(Pairing pairing) {
            this.pairing = pairing;
        }
    }

    /** A body that is not JSON. */
    private static class Reply {
        final String type;
        final byte[] body;

        Reply(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    private final JSONObject data;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String baseUrl;
    private final Guide guide;
    private final Vod vod;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Pairing> pairings = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final List<String> collected = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    /** Seconds that this server's clock runs ahead of the machine's. */
    private volatile long clockAhead;

    /** Argument: the port (0 = a free one). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = start(port);
        System.out.println("Stand-in for the TV service's server: API URL " + server.getBaseUrl());
    }

    public static StubServer start(int port) throws IOException {
        try {
            return new StubServer(new JSONObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)), port);
        } catch (JSONException e) {
            throw new IOException("Bad data file " + DATA_FILE, e);
        }
    }

    private StubServer(JSONObject data, int port) throws IOException {
        this.data = data;
        guide = new Guide(data);
        vod = new Vod(data.optJSONObject("vod"), this);
        JSONArray accountArray = data.optJSONArray("accounts");
        for (int i = 0; i < accountArray.length(); i++) {
            JSONObject account = accountArray.optJSONObject(i);
            accounts.put(account.optString("login"), new Account(account, guide, data.optJSONObject("pvr")));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        InetSocketAddress address = server.getAddress();
        baseUrl = "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** The URL to set as the app's API URL, ending with "/". */
    public String getBaseUrl() {
        return baseUrl;
    }

    /** The collector's POST bodies and the problem reports received so far, in order. */
    public synchronized List<String> getCollected() {
        return new ArrayList<>(collected);
    }

    /** The paths and queries of the requests received so far, in order. */
    public synchronized List<String> getCalls() {
        return new ArrayList<>(calls);
    }

    /** Moves this server's clock ahead, as time passing would. */
    public void moveClockAhead(long seconds) {
        clockAhead += seconds;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** A JSON object of the keys and values in this order; a null value leaves its key out. */
    static JSONObject json(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            put(object, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    static void put(JSONObject object, String key, Object value) {
        try {
            object.putOpt(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The objects of a JSON array, in order; none for no array. */
    static List<JSONObject> list(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        return list;
    }

    static long number(String text, String error) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new Fail(error);
        }
    }

    private static Map<String, String> query(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return query;
    }

    private String hex(int bytes) {
        byte[] randomBytes = new byte[bytes];
        random.nextBytes(randomBytes);
        return hex(randomBytes);
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        Object reply;
        try {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            synchronized (this) {
                calls.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getRawQuery());
                try {
                    reply = route(exchange, exchange.getRequestURI().getPath(), query, System.currentTimeMillis() / 1000 + clockAhead);
                } catch (Fail fail) {
                    reply = json("status", 0, "error", fail.getMessage());
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        if (reply instanceof JSONObject) {
            reply = new Reply("application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", ((Reply) reply).type);
            exchange.sendResponseHeaders(200, ((Reply) reply).body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(((Reply) reply).body);
            }
        }
        exchange.close();
    }

    private Object route(HttpExchange exchange, String path, Map<String, String> query, long now) throws IOException {
        if (path.startsWith("/api/")) {
            return api(path.substring("/api/".length()).replaceAll("/$", ""), query, exchange, now);
        }
        if (path.startsWith("/vod-api/")) {
            Account account = session(query, exchange).pairing.account;
            switch (path.substring("/vod-api/".length())) {
                case "get-category-entries":
                    return vod.categoryEntries(query, account);
                case "get-entry":
                    return vod.entry(query, account);
                case "filter-entries":
                    return vod.filterEntries(query, account);
                case "add-favorite-entry":
                    return vod.setFavorite(query, account, true);
                case "remove-favorite-entry":
                    return vod.setFavorite(query, account, false);
                case "get-event-stream":
                    return vod.eventStream(query, account);
                case "set-watched":
                    return vod.setWatched(query, account, now);
                default:
                    return null;
            }
        }
        if (path.equals("/collector") && exchange.getRequestMethod().equals("POST")) {
            collected.add(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            return json("status", 1);
        }
        if (path.startsWith("/stream/")) {
            return stream(path, query, now);
        }
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            return image(path);
        }
        if (path.equals("/home")) {
            return home(now);
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The session of the PHPSESSID query parameter, else of the cookie; none is "not logged". */
    private Session session(Map<String, String> query, HttpExchange exchange) {
        String token = query.get("PHPSESSID");
        for (String cookies : exchange.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())) {
            for (String cookie : cookies.split(";")) {
                if (token == null && cookie.trim().startsWith("PHPSESSID=")) {
                    token = cookie.trim().substring("PHPSESSID=".length());
                }
            }
        }
        Session session = token == null ? null : sessions.get(token);
        if (session == null) {
            throw new Fail("not logged");
        }
        return session;
    }

    private Pairing pairing(Map<String, String> query) {
        Pairing pairing = pairings.get(query.get("deviceId"));
        if (pairing == null || !pairing.password.equals(query.get("password"))) {
            throw new Fail("bad login");
        }
        return pairing;
    }

    private void unpair(Pairing pairing) {
        pairings.remove(pairing.deviceId);
        sessions.values().removeIf(session -> session.pairing == pairing);
    }

    private JSONObject pair(Account account, Map<String, String> query) {
        Pairing pairing = new Pairing();
        pairing.deviceId = hex(8);
        pairing.password = hex(12);
        pairing.label = query.get("product");
        pairing.account = account;
        pairings.put(pairing.deviceId, pairing);
        return json("status", 1, "deviceId", pairing.deviceId, "password", pairing.password);
    }

    private Account account(String key, String value, String error) {
        for (Account account : accounts.values()) {
            if (account.data.has(key) && account.data.optString(key).equals(value)) {
                return account;
            }
        }
        throw new Fail(error);
    }

    private JSONObject api(String call, Map<String, String> query, HttpExchange exchange, long now) {
        switch (call) {
            case "create-pairing": {
                Account account = accounts.get(query.get("username"));
                if (account == null || !account.data.optString("password").equals(query.get("password"))) {
                    throw new Fail("bad login");
                }
                List<Pairing> own = new ArrayList<>();
                for (Pairing pairing : pairings.values()) {
                    if (pairing.account == account) {
                        own.add(pairing);
                    }
                }
                int limit = account.data.optInt("deviceLimit");
                if (limit > 0 && own.size() >= limit) {
                    if ("1".equals(query.get("checkLimit"))) {
                        throw new Fail("device limit reached");
                    }
                    unpair(own.get(0));
                }
                return pair(account, query);
            }
            case "create-demo-pairing":
                return pair(account("demo", "true", "bad login"), query);
            case "finish-pairing":
                return pair(account("pairingCode", query.get("pin"), "bad pin"), query);
            case "device-login": {
                String token = hex(13);
                sessions.put(token, new Session(pairing(query)));
                exchange.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + token + "; Path=/");
                return json("status", 1, "PHPSESSID", token);
            }
            case "delete-pairing":
                unpair(pairing(query));
                return json("status", 1);
            default:
                break;
        }
        Session session = session(query, exchange);
        Account account = session.pairing.account;
        switch (call) {
            case "time":
                return json("status", 1, "time", Guide.format(now, Guide.MINUTES));
            case "keepalive":
                return json("status", 1);
            case "report":
                session.pairing.reports.put(query.get("key"), query.get("value"));
                return json("status", 1);
            case "playlist":
                if (account.data.optBoolean("notAllowed")) {
                    throw new Fail("not allowed");
                }
                if (!"chromecast".equals(query.get("cast"))) {
                    session.playlistQuery = query;
                }
                return playlist(session, query);
            case "pin-lock":
                session.pinUnlocked = false;
                return playlist(session, session.playlistQuery);
            case "pin-unlock": {
                String pin = account.data.optString("pin", null);
                if (pin == null) {
                    throw new Fail("no pin");
                }
                if (!pin.equals(query.get("pin"))) {
                    throw new Fail("bad pin");
                }
                session.pinUnlocked = true;
                return playlist(session, session.playlistQuery);
            }
            case "is-pin-locked":
                return json("status", 1, "pinLocked", session.pinUnlocked ? 0 : 1);
            case "get-stream-qualities":
                return json("status", 1, "qualities", data.optJSONArray("qualities"));
            case "get-user-info":
                return userInfo(session.pairing);
            case "register-for-drm":
                return registerForDrm(session.pairing, query.get("type"));
            case "unregister-from-drm":
                session.pairing.drm = null;
                return json("status", 1);
            case "epg":
                return guide.epg(query, account, now);
            case "epg-search":
                return guide.search(query, account, now);
            case "event-timeshift":
                return eventTimeShift(query, account, now);
            case "record-timeshift":
                return recordTimeShift(query, account, now);
            case "get-pvr":
                return account.pvr(now);
            case "record-event":
                return json("status", 1, "recordId", account.recordEvent(query.get("eventId"), now));
            case "create-rule":
                return json("status", 1, "ruleId", account.createRule(query.get("eventId"), now));
            case "delete-rule":
                account.deleteRule(query.get("ruleId"), now);
                return json("status", 1);
            case "activate-rule":
                account.activateRule(query.get("ruleId"), now);
                return json("status", 1);
            case "delete-record":
                account.deleteRecord(query.get("recordId"));
                return json("status", 1);
            case "prolong-record":
                account.prolongRecord(query.get("recordId"));
                return json("status", 1);
            case "problem-report":
                collected.add(json("problemReport", query.get("type"), "deviceId", query.get("deviceId"),
                        "version", query.get("version"), "log", query.get("log")).toString());
                session.pairing.problemReports++;
                boolean more = session.pairing.problemReports < data.optInt("problemReportLimit");
                return json("status", 1, "continue", more ? 1 : 0);
            default:
                return null;
        }
    }

    /** The address on this server of a path of the data file, which starts with "/". */
    private String url(String path) {
        return baseUrl + path.substring(1);
    }

    /** The quality asked for if it is allowed, else the first allowed one. */
    private String quality(String wanted) {
        String quality = null;
        JSONArray qualities = data.optJSONArray("qualities");
        for (int i = 0; i < qualities.length(); i++) {
            JSONObject candidate = qualities.optJSONObject(i);
            if (candidate.optString("allowed").equals("1")
                    && (quality == null || candidate.optString("id").equals(wanted))) {
                quality = candidate.optString("id");
            }
        }
        return quality;
    }

    /**
     * The URL of a stream path of the data file, in the format ("m3u8" or "vlc"), quality and cast
     * of the query; from and to (epoch seconds, or seconds of a VOD event) bound a stream that
     * has an end.
     */
    String streamUrl(String path, Map<String, String> query, Long from, Long to) {
        StringBuilder url = new StringBuilder(url(path))
                .append("vlc".equals(query.get("format")) ? ".ts" : ".m3u8")
                .append("?quality=").append(quality(query.get("quality")));
        if (from != null) {
            url.append("&from=").append(from).append("&to=").append(to);
        }
        if ("chromecast".equals(query.get("cast"))) {
            url.append("&cast=chromecast");
        }
        return url.toString();
    }

    /** Flat channel objects, "status" first; PIN channels are unlocked in an unlocked session. */
    private JSONObject playlist(Session session, Map<String, String> query) {
        boolean hls = !"vlc".equals(query.get("format"));
        JSONArray channels = new JSONArray();
        for (JSONObject channel : guide.channels()) {
            String id = channel.optString("id");
            String locked = channel.optString("locked", "none");
            if (locked.equals("pin") && session.pinUnlocked) {
                locked = "none";
            }
            channels.put(json("id", id,
                    "name", channel.optString("name"),
                    "type", channel.optString("type"),
                    "url", streamUrl(channel.optString("url"), query, null, null),
                    "streamType", hls ? "hls" : "progressive",
                    "logoUrl", baseUrl + "img/" + id + ".png",
                    "whiteLogoUrl", "1".equals(query.get("whitelogo")) ? baseUrl + "img/" + id + "-white.png" : null,
                    "locked", locked,
                    "lockedMessage", locked.equals("none") ? null : channel.optString("lockedMessage", null),
                    "timeshiftBeforeEvent", channel.optInt("timeshiftBeforeEvent"),
                    "timeshiftAfterEvent", channel.optInt("timeshiftAfterEvent"),
                    "drm", 0,
                    "audio", channel.optString("audio"),
                    "availability", channel.optString("availability"),
                    "group", channel.optString("group", null)));
        }
        return json("status", 1, "channels", channels);
    }

    private JSONObject userInfo(Pairing pairing) {
        JSONObject user = pairing.account.data;
        JSONObject services = user.optJSONObject("services");
        JSONObject collector = data.optJSONObject("collector");
        return json("status", 1,
                "email", user.optString("email"),
                "fullName", user.optString("fullName"),
                "id", user.optString("id"),
                "login", user.optString("login"),
                "device", json("id", pairing.deviceId, "label", pairing.label),
                "partner", user.has("partnerLogo") ? json("logo", url(user.optString("partnerLogo"))) : null,
                "drm", pairing.drm,
                "services", json("tv", json("enabled", services.optInt("tv")),
                        "radio", json("enabled", services.optInt("radio")),
                        "vod", json("enabled", services.optInt("vod")),
                        "webViewProvider", services.has("webViewProvider")
                                ? json("url", url(services.optString("webViewProvider"))) : null,
                        "collector", json("enabled", "1",
                                "httpEndpoint", baseUrl + "collector",
                                "httpsEndpoint", baseUrl + "collector",
                                "app", collector.optString("app"),
                                "clientId", pairing.deviceId,
                                "secret", collector.optString("secret"))));
    }

    private JSONObject registerForDrm(Pairing pairing, String type) {
        JSONObject drm = data.optJSONObject("drm");
        String clientKeyHash;
        try {
            clientKeyHash = hex(MessageDigest.getInstance("SHA-1").digest(pairing.deviceId.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        pairing.drm = json("type", type,
                "system", drm.optString("system"),
                "clientKeyHash", clientKeyHash,
                "registerUrl", url(drm.optString("registerPath")));
        return json("status", 1,
                "drmSystem", drm.optString("system"),
                "drmSecret", hex(16),
                "clientKey", pairing.deviceId,
                "clientKeyHash", clientKeyHash,
                "registerUrl", pairing.drm.optString("registerUrl"));
    }

    /** The programme with its margins: duration in seconds, start with seconds, the stream and the event. */
    private JSONObject timeShift(Guide.Programme programme, String availability, Map<String, String> query) {
        return json("status", 1,
                "duration", (int) programme.span(),
                "startTime", Guide.format(programme.from(), Guide.SECONDS),
                "url", streamUrl(programme.channel.optString("url"), query, programme.from(), programme.to()),
                "event", guide.event(programme, availability, true),
                "drm", 0);
    }

    private JSONObject eventTimeShift(Map<String, String> query, Account account, long now) {
        Guide.Programme programme = guide.find(query.get("eventId"));
        String availability = guide.availability(programme, account, now);
        if (availability.equals("none")) {
            throw new Fail("not allowed");
        }
        if (programme.start > now) {
            throw new Fail("no timeshift");
        }
        return timeShift(programme, availability, query);
    }

    private JSONObject recordTimeShift(Map<String, String> query, Account account, long now) {
        Account.Record record = account.record(query.get("recordId"), "bad event");
        if (!account.enabled().contains(record)) {
            throw new Fail("not allowed");
        }
        if (record.programme.from() > now) {
            throw new Fail("no source");
        }
        String availability = guide.availability(record.programme, account, now);
        return timeShift(record.programme, availability, query);
    }

    /**
     * A stream path of the data file with ".m3u8" gives an HLS playlist of ten-second segments:
     * live (the latest three) or, with from and to, the whole stretch; ".ts" gives a segment of
     * MPEG-TS null packets.
     */
    private Reply stream(String path, Map<String, String> query, long now) {
        if (path.endsWith(".ts")) {
            byte[] packets = new byte[188 * 7];
            Arrays.fill(packets, (byte) 0xFF);
            for (int i = 0; i < packets.length; i += 188) {
                packets[i] = 0x47;
                packets[i + 1] = 0x1F;
                packets[i + 3] = 0x10;
            }
            return new Reply("video/mp2t", packets);
        }
        if (!path.endsWith(".m3u8")) {
            return null;
        }
        String name = path.substring(path.lastIndexOf('/') + 1, path.length() - ".m3u8".length());
        boolean live = !query.containsKey("from");
        long length = live ? 30 : number(query.get("to"), "bad to") - number(query.get("from"), "bad from");
        long first = live ? now / 10 - 3 : 0;
        StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n")
                .append("#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
        for (long segment = 0; segment * 10 < length; segment++) {
            playlist.append("#EXTINF:").append(Math.min(10, length - segment * 10)).append(".0,\n")
                    .append(name).append('/').append(quality(query.get("quality"))).append('/')
                    .append(first + segment).append(".ts\n");
        }
        if (!live) {
            playlist.append("#EXT-X-ENDLIST\n");
        }
        return new Reply("application/vnd.apple.mpegurl", playlist.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A picture in one colour that the picture's name decides. */
    private static Reply image(String path) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode() & 0x7F7F7F | 0x303030).getRGB();
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Reply("image/png", png.toByteArray());
    }

    /** The web view's home page: what runs now on each TV channel. */
    private Reply home(long now) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><ul>");
        for (JSONObject channel : guide.channels()) {
            for (Guide.Programme programme : guide.programmes(channel, now, now + 1)) {
                if (channel.optString("type").equals("tv") && channel.optString("locked").equals("none")) {
                    html.append("<li>").append(channel.optString("name")).append(": ")
                            .append(programme.title()).append("</li>");
                }
            }
        }
        return new Reply("text/html; charset=utf-8", html.append("</ul></body></html>").toString()
                .getBytes(StandardCharsets.UTF_8));
    }
}
