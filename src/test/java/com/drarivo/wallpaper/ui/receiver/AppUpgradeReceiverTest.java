/*
 * Tests the receiver that handles an upgrade broadcast carrying an APK URL, change notes and a
 * version code. On an ordinary activity it shows a non-cancelable dialog with the notes, and the
 * negative button stores that version code as the one to ignore. On the splash screen it shows no
 * dialog. A third test sends the broadcast from the main screen, presses the positive button and
 * polls until an install activity is started with an APK downloaded from a local TestServer.
 */
package com.drarivo.wallpaper.ui.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.logic.background.WallpaperPaths;
import com.drarivo.wallpaper.TestServer;
import com.drarivo.wallpaper.standin.StandInServer;
import com.drarivo.wallpaper.ui.activity.SplashScreenActivity;
import com.drarivo.wallpaper.ui.activity.WallpaperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppUpgradeReceiverTest {

    /**
     * The receiver reads these three extras for the download URL, the dialog text and the version
     * code to skip.
     */
    private static Intent upgrade() {
        return new Intent("UpgradeApp_com.brixd.rcjoq").putExtra("apk_url", "http://127.0.0.1:9/app.apk")
                .putExtra("update_desc", "Faster\nSmaller").putExtra("last_ver_code", 42);
    }

    @Test
    public void thePromptShowsTheChangesAndNextTimeSkipsThatVersion() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        new AppUpgradeReceiver().onReceive(activity, upgrade());

        // getLatestDialog is read right after onReceive returns, so the dialog is expected to be
        // shown during the call.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Faster\nSmaller", ((TextView) dialog.findViewById(R.id.upgrade_text)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // The negative button stores 42 as the ignored version code. Idling lets any work the
        // click posted run before preferences are read.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42, AppPreferences.getInstance(activity).getIgnoreVersionCode());
    }

    @Test
    public void theSplashScreenShowsNoPrompt() {
        // get() returns the activity without running its lifecycle. The receiver decides from the
        // context it is handed, and a splash screen context leads to no dialog.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).get();
        new AppUpgradeReceiver().onReceive(splash, upgrade());
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void anUpgradeBroadcastOnTheMainScreenDownloadsTheNewApkFromTheServer() throws Exception {
        StandInServer server = TestServer.start();
        // the downloader is a process-wide singleton: start with one made for this test's application
        org.robolectric.util.ReflectionHelpers.setStaticField(com.drarivo.sdk.download.ApkDownloader.class, "instance", null);
        // setup() runs create, start and resume, so the screen can receive the broadcast sent
        // below through sendBroadcast, not by a direct onReceive call.
        org.robolectric.android.controller.ActivityController<WallpaperActivity> screen = Robolectric.buildActivity(WallpaperActivity.class).setup();
        try {
            WallpaperActivity activity = screen.get();
            // Only the URL extra is swapped for the test server's path; its file name,
            // wallpaper.apk, is the name later checked under apksDir.
            activity.sendBroadcast(upgrade().putExtra("apk_url", server.url() + "/apps/wallpaper.apk"));
            shadowOf(Looper.getMainLooper()).idle();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            Intent install = null;
            // The download finishes asynchronously. The loop polls up to 300 times, about 6
            // seconds of sleeps, running main-looper work until an activity start is recorded.
            for (int i = 0; i < 300 && install == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                install = shadowOf(activity.getApplication()).getNextStartedActivity();
            }
            // The started intent carries the APK MIME type, and the downloaded file must be
            // non-empty.
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(new File(WallpaperPaths.apksDir, "wallpaper.apk").length() > 0);
        } finally {
            // destroyed, the screen leaves the process's event bus to the next test's
            screen.pause().stop().destroy();
            TestServer.stop(server);
        }
    }
}
