package com.drarivo.sdk.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.api.BaseApi;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApkDownloaderTest {
    private HttpServer server;
    /**
     * Only its length matters to the tests: 300000 bytes, served whole at /app.apk and cut to half
     * at /gone.apk.
     */
    private final byte[] body = new byte[300000];

    @Before
    public void setUp() throws Exception {
        // BaseApi builds a Handler when its class loads, which the app does on the main thread first
        BaseApi.toServer(null);
        // Port 0 lets the system pick a free port, read back through getAddress(); backlog 0 takes
        // the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        // Exchanges are handled on the server's own thread, apart from the test thread.
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void downloadsTheApkShowingProgressThenOpensTheInstaller() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "apks");
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
        ApkDownloader.getInstance(context, dir.getPath()).download("test", url, "App", false, null);

        Intent started = null;
        // Polls for up to 500 × 20 ms, about 10 s, idling the main looper each time so messages
        // posted to it run.
        for (int i = 0; i < 500 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf((Application) context).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals("application/vnd.android.package-archive", started.getType());
        // The file is named after the URL's last segment and must hold every served byte.
        assertEquals(body.length, new File(dir, "app.apk").length());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is url.hashCode(); "android.text" is the key of its content text.
        assertEquals("Tap to install", shadowOf(manager).getNotification(url.hashCode()).extras.getString("android.text"));
    }

    @Test
    public void aRepeatedRequestWhileDownloadingOnlyTellsTheTitleAndABrokenDownloadLeavesNoFile() throws Exception {
        final CountDownLatch release = new CountDownLatch(1);
        server.createContext("/gone.apk", exchange -> {
            try {
                // Holding the answer until the latch opens keeps the first download running while
                // the second call is made.
                release.await();
            } catch (InterruptedException e) {
            }
            // half of the announced bytes, then the connection ends
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body, 0, body.length / 2);
            exchange.getResponseBody().close();
        });
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "apks");
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/gone.apk";
        ApkDownloader.getInstance(context, dir.getPath()).download("test", url, "Gone", false, null);
        ApkDownloader.getInstance(context, dir.getPath()).download("test", url, "Gone", false, null);
        // While the first download is busy, the repeat call is expected to toast only the title
        // "Gone".
        assertEquals("Gone", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText());

        release.countDown();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String text = null;
        // Stops as soon as the notification says "Download failed", otherwise after about 10 s.
        for (int i = 0; i < 500 && !"Download failed".equals(text); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            Notification shown = shadowOf(manager).getNotification(url.hashCode());
            text = shown == null ? null : shown.extras.getString("android.text");
        }
        assertEquals("Download failed", text);
        // The half-written file must be removed and no installer started.
        assertFalse(new File(dir, "gone.apk").exists());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anAddressThatIsNoUrlIsRefusedForTheBrowser() throws Exception {
        try {
            ApkDownloader.getInstance(RuntimeEnvironment.getApplication(), "/tmp").download("test", "market://x", "App", false, null);
            fail();
        } catch (IllegalArgumentException expected) {
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }
}
