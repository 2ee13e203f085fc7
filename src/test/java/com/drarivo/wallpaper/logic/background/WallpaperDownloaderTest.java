/*
 * Runs the downloader against a local HTTP server that answers "/7.png" with the 1x1 picture and
 * every other path with a 404 text. The tests cover thumbnail URLs built from the screen size and
 * the display-method preference, and the app-opening path for an installed package that has no
 * launcher entry. They also cover a download that succeeds and one that fails. Downloads report to
 * a Recorder handler, and a polling loop drives the main looper until the handler has a file or a
 * failure message.
 */
package com.drarivo.wallpaper.logic.background;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.drarivo.wallpaper.logic.api.DownloadHandler;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The qualifiers give a screen of 360x640 dp at xxhdpi, a factor of 3, so 1080x1920 pixels. The
 * thumbnail numbers below rest on that size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperDownloaderTest {

    /** A 1x1 PNG. */
    static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGNgYGD4DwABBAEAX+XDSwAAAABJRU5ErkJggg==");

    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, so base is built from the port that was
        // actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/7.png");
            byte[] body = found ? PICTURE : "no such picture".getBytes();
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        AppPreferences.getInstance(context).setIgnoreDownloadAlert(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, so no server is left running after each test.
        server.stop(0);
    }

    @Test
    public void thumbnailUrlsCropToTheScreen() {
        ImageModel model = new ImageModel();
        model.setImgUrl("http://h/7.jpg");
        model.setWidth(2000);
        model.setHeight(3000);

        // With the default method the target is 2160x1920, twice the 1080 width by the 1920
        // height. Its aspect is 2160/1920 = 1.125, so the full 2000 width keeps 2000/1.125 =
        // 1777.7 rows, cut to 1777. The quality part comes from getImageQuality with the 1920
        // height.
        AppPreferences.getInstance(context).resetWallpaperDisplayMethod();
        assertEquals("http://h/7.jpg?imageMogr/v2/auto-orient/gravity/Center/crop/2000x1777/thumbnail/2160x1920/quality/"
                + WallpaperDownloader.getImageQuality(context, 1920), WallpaperDownloader.buildThumbnailUrl(context, model));

        // With the alternate method the target is the 1080x1920 screen. Its aspect is 0.5625, so
        // the full 3000 height keeps 3000 x 0.5625 = 1687.5 columns, cut to 1687.
        AppPreferences.getInstance(context).setWallpaperDisplayMethodAlternate();
        assertTrue(WallpaperDownloader.buildThumbnailUrl(context, model).contains("/crop/1687x3000/thumbnail/1080x1920/"));
    }

    @Test
    public void anInstalledAppWithNoLauncherEntryOpensNothing() {
        // The package is installed with no activities, so the package manager knows it but has
        // nothing to launch. The call must then start no activity at all.
        PackageInfo service = new PackageInfo();
        service.packageName = "com.example.service";
        shadowOf(context.getPackageManager()).installPackage(service);
        WallpaperDownloader.openOrInstallApp(context, "Service", base + "s.apk", "com.example.service", "Service", null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void downloadsThePictureToItsFile() throws Exception {
        // A success reports the requested URL and the target file to the handler. The file holds
        // exactly the served bytes and sits at the path WallpaperPaths gives for that URL.
        Recorder recorder = download(base + "7.png");
        assertEquals(base + "7.png", recorder.url);
        assertArrayEquals(PICTURE, Files.readAllBytes(recorder.file.toPath()));
        assertEquals(new File(WallpaperPaths.getDownloadFilePath(context, base + "7.png")), recorder.file);
    }

    @Test
    public void aFailedDownloadReportsTheFailureAndLeavesNoFile() throws Exception {
        // "/8.png" gets the server's 404. The handler receives the failure text and no file is
        // left at that URL's download path.
        Recorder recorder = download(base + "8.png");
        assertEquals("Download failed", recorder.message);
        assertFalse(new File(WallpaperPaths.getDownloadFilePath(context, base + "8.png")).exists());
    }

    private Recorder download(String url) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        WallpaperDownloader.download(activity, new Handler(Looper.getMainLooper()), url, recorder);
        // The loop runs at most 500 rounds of 10 ms, about 5 seconds. Each round idles the main
        // looper so callbacks posted to the handler reach the recorder, and it stops early once a
        // file or a message has arrived.
        for (int i = 0; i < 500 && recorder.file == null && recorder.message == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // lets the delete of a failed file finish
        Thread.sleep(50);
        return recorder;
    }

    /**
     * Records the last URL, file and failure message the downloader reports. reset does nothing,
     * so earlier values are kept.
     */
    static class Recorder extends DownloadHandler {
        String url;
        File file;
        String message;

        @Override
        public void loadImageTo(String imageUrl, File targetFile, boolean force) {
            url = imageUrl;
            file = targetFile;
        }

        @Override
        public void onLoadFailed(String message) {
            this.message = message;
        }

        @Override
        public void reset() {
        }
    }
}
