/*
 * The player stand-ins' own helper (no library's): the ExoPlayer and IJK stand-ins decode nothing,
 * they open a stream's URL and read the length of an HLS playlist that ends.
 */
package stubmedia;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public final class StreamOpener {
    private static final int TIMEOUT_MS = 10000;

    private StreamOpener() {
    }

    /** Opens the URL and puts its length in durationMs[0]; returns what kept it from opening, or null. */
    public static IOException open(String url, long[] durationMs) {
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try (InputStream in = connection.getInputStream()) {
                durationMs[0] = playlistDurationMs(new String(in.readNBytes(1 << 20), StandardCharsets.UTF_8));
            } finally {
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }
            return null;
        } catch (IOException e) {
            return e;
        }
    }

    /** The sum of the segments of a playlist that ends; 0 for a live one or other media. */
    private static long playlistDurationMs(String playlist) {
        double seconds = 0;
        for (String line : playlist.split("\n")) {
            if (line.startsWith("#EXTINF:")) {
                seconds += Double.parseDouble(line.substring("#EXTINF:".length(), line.indexOf(',')));
            }
        }
        return playlist.contains("#EXT-X-ENDLIST") ? Math.round(seconds * 1000) : 0;
    }
}
