package cz.garrolix.android.media.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.sun.net.httpserver.HttpServer;

import cz.garrolix.android.dependencies.modules.PlayerModule;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideChunkInfoCacheFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideDashChunkSourceFactoryFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideDataSourceFactoryFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideDefaultBandwidthMeterFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideDefaultHttpDataSourceFactoryFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideExoPlayerHandlerFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideTrackSelectorFactory;
import cz.garrolix.android.media.player.exo.DashMediaSourceFactory_Factory;
import cz.garrolix.android.media.player.exo.ExoPlayerFactoryStv;
import cz.garrolix.android.media.player.exo.ExtractorMediaSourceFactory;
import cz.garrolix.android.media.player.exo.HlsMediaSourceFactory_Factory;
import cz.garrolix.android.media.player.exo.SurfaceRenderView;
import cz.garrolix.android.media.player.ijk.MeasureHelper;
import cz.garrolix.android.util.ScheduledTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The players open stream URLs served by a local HTTP server and report what they reach.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerStreamTest {
    private HttpServer mServer;
    private final List<ModernPlayer> mPrepared = new ArrayList<>();
    private final List<Object[]> mErrors = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/live/index.m3u8", exchange -> {
            byte[] playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4,\nsegment0.ts\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, playlist.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(playlist);
            }
        });
        mServer.start();
    }

    @After
    public void stopServer() {
        mServer.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + path;
    }

    private void listenTo(ModernPlayer player) {
        player.setOnPreparedListener(mPrepared::add);
        player.setOnErrorListener((mp, what, extra) -> mErrors.add(new Object[]{mp, what, extra}));
    }

    /** The players open their sources on their own threads and report on the main looper. */
    private static void runMainLooperUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Joins an ExoPlayerStv as the application component does, from PlayerModule's bindings. */
    private static ExoPlayerStv newExoPlayerStv(Context context) {
        PlayerModule module = new PlayerModule();
        Handler handler = PlayerModule_ProvideExoPlayerHandlerFactory.proxyProvideExoPlayerHandler(module);
        DefaultBandwidthMeter meter = PlayerModule_ProvideDefaultBandwidthMeterFactory.proxyProvideDefaultBandwidthMeter(module, handler);
        DataSource.Factory dataSourceFactory = PlayerModule_ProvideDataSourceFactoryFactory.proxyProvideDataSourceFactory(module,
                PlayerModule_ProvideDefaultHttpDataSourceFactoryFactory.proxyProvideDefaultHttpDataSourceFactory(module, meter));
        return new ExoPlayerStv(context,
                new SurfaceRenderView(context, new MeasureHelper()),
                HlsMediaSourceFactory_Factory.newHlsMediaSourceFactory(dataSourceFactory, handler),
                DashMediaSourceFactory_Factory.newDashMediaSourceFactory(dataSourceFactory,
                        PlayerModule_ProvideDashChunkSourceFactoryFactory.proxyProvideDashChunkSourceFactory(module, dataSourceFactory), handler),
                new ExtractorMediaSourceFactory(dataSourceFactory, handler),
                new ExoPlayerFactoryStv(context, PlayerModule_ProvideTrackSelectorFactory.proxyProvideTrackSelector(module, meter)),
                null, // only DRM-protected DASH streams need the DRM session manager factory
                new ScheduledTask(),
                PlayerModule_ProvideChunkInfoCacheFactory.proxyProvideChunkInfoCache(module));
    }

    @Test
    public void exoPlayerPlaysStreamToPrepared() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        ExoPlayerStv player = newExoPlayerStv(context);
        player.init(new FrameLayout(context));
        listenTo(player);

        player.play(Uri.parse(url("/live/index.m3u8")), false, 0, true, null);
        runMainLooperUntil(() -> !mPrepared.isEmpty() || !mErrors.isEmpty());

        assertEquals(0, mErrors.size());
        assertEquals(1, mPrepared.size());
        assertEquals(player, mPrepared.get(0));
        assertTrue(player.isPlaying());
    }

    @Test
    public void ijkPlayerReportsSourceThatCannotBeOpened() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        IjkPlayer player = new IjkPlayer(context, parent);
        listenTo(player);

        player.play(Uri.parse(url("/live/missing.m3u8")), false, 0, true, null);
        // The player opens the stream once its render view has a surface.
        SurfaceView renderView = (SurfaceView) parent.getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(renderView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(renderView.getHolder());
        }
        runMainLooperUntil(() -> !mPrepared.isEmpty() || !mErrors.isEmpty());

        assertEquals(0, mPrepared.size());
        assertEquals(1, mErrors.size());
        assertEquals(player, mErrors.get(0)[0]);
        assertEquals(MediaPlayer.MEDIA_ERROR_UNKNOWN, mErrors.get(0)[1]);
        assertEquals(MediaPlayer.MEDIA_ERROR_IO, mErrors.get(0)[2]);
        assertTrue(player.isError());
    }
}
