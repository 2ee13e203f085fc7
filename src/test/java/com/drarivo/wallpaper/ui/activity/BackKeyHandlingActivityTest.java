package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brixd.wallpaper.R;
import com.drarivo.wallpaper.TestServer;
import com.drarivo.wallpaper.standin.StandInServer;
import com.drarivo.wallpaper.ui.ConfigPromotionsTest;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

/**
 * Back on the main screen, the exit dialog with the config's house promotion, and exit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BackKeyHandlingActivityTest {

    private StandInServer server;
    private ActivityController<WallpaperActivity> controller;
    private WallpaperActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        controller = Robolectric.buildActivity(WallpaperActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WallpaperActivity.class)).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        // Destroyed before the handler is cleared, so callbacks posted while tearing down are
        // removed too.
        controller.pause().stop().destroy();
        // a finished app leaves its process 500 ms later: the tests' process stays
        ((Handler) ReflectionHelpers.getField(activity, "handler")).removeCallbacksAndMessages(null);
        TestServer.stop(server);
        // the image loader is the process's; the next test's app sets it up for its own folders
        ImageLoader.getInstance().destroy();
    }

    /** A press of the back key, past the exit dialog's 350 ms double-press guard (within 2 s of the last). */
    private void back() throws Exception {
        Thread.sleep(400);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backClosesPreviewThenLoginBoxThenShareThenWarnsThenLeaves() throws Exception {
        // Waits for the list's five images before using the buttons.
        WallpaperActivityTest.await(() -> activity.imageController.getPager().getAdapter().getCount() == 5);
        activity.findViewById(R.id.preview_btn).performClick();
        assertTrue(activity.previewLayer.isPreviewShown());
        back();
        assertFalse(activity.previewLayer.isPreviewShown());

        // signed out, Share asks for a login first; back closes the login box and the share panel is back
        activity.findViewById(R.id.share_btn).performClick();
        // Lets a second of main-looper time pass before checking which layer shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.loginLayer.isLoginVisible());
        assertFalse(activity.shareLayer.isShareShown());
        back();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.loginLayer.isLoginVisible());
        // The overlay goes away together with the login box.
        assertEquals(View.GONE, activity.overlayView.getVisibility());
        assertTrue(activity.shareLayer.isShareShown());
        back();
        assertFalse(activity.shareLayer.isShareShown());

        // No promotion and no ad: the exit dialog has nothing to show and the "press again" toast stands in
        back();
        // An empty container means the dialog has nothing to show, so the first back only warns.
        assertEquals(0, activity.exitContainer.getChildCount());
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(activity.getString(R.string.exit_warn), toast.getText().toString());
        // The first back only warns; the next one, within 2 s, finishes the activity.
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogShowsTheConfigPromotionWhichDownloadsAndSureClosesTheApp() throws Exception {
        // the list's reload cancels its first request, whose retry moves the test clock on by 1.5 s: done
        // before "sure" arms the exit 500 ms ahead
        WallpaperActivityTest.await(() -> activity.imageController.getPager().getAdapter().getCount() == 5);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The config is stored only after the list has settled, as the note above requires.
        ConfigPromotionsTest.storeConfig(activity);

        // With the config stored, back opens the exit dialog instead of the toast.
        back();
        assertEquals(View.VISIBLE, activity.exitContainer.getVisibility());
        // back again closes the exit dialog once it has faded out; the next back opens it again
        back();
        // 400 ms of looper time covers the fade-out before the dialog is checked as closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, activity.overlayView.getVisibility());
        assertEquals(0, activity.exitContainer.getChildCount());
        back();
        // One child again: the dialog's view is added afresh on each open.
        assertEquals(1, activity.exitContainer.getChildCount());
        // the house promotion's cover arrives from the server
        WallpaperActivityTest.await(() -> activity.findViewById(R.id.exit_wallpaper_promote_box1).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.exit_wallpaper_promote_box).performClick();
        // The tap first asks for confirmation, naming the app.
        AlertDialog warn = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(warn).getMessage().toString().contains("Stand-in app"));
        warn.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WallpaperActivityTest.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // A non-empty file shows the server's APK body was written out.
        assertTrue(new File(installer.getData().getPath()).length() > 0);

        // the exit dialog's "sure" reaches every activity through the finish broadcast
        activity.findViewById(R.id.exit_wallpaper_sure_btn).performClick();
        // Idles so the broadcast is delivered and the activity finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
