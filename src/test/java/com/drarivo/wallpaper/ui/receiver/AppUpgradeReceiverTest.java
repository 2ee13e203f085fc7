package com.drarivo.wallpaper.ui.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.ui.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppUpgradeReceiverTest {

    private static Intent upgrade() {
        return new Intent("UpgradeApp_com.brixd.rcjoq").putExtra("apk_url", "http://127.0.0.1:9/app.apk")
                .putExtra("update_desc", "Faster\nSmaller").putExtra("last_ver_code", 42);
    }

    @Test
    public void thePromptShowsTheChangesAndNextTimeSkipsThatVersion() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        new AppUpgradeReceiver().onReceive(activity, upgrade());

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Faster\nSmaller", ((TextView) dialog.findViewById(R.id.upgrade_text)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42, AppPreferences.getInstance(activity).getIgnoreVersionCode());
    }

    @Test
    public void theSplashScreenShowsNoPrompt() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).get();
        new AppUpgradeReceiver().onReceive(splash, upgrade());
        assertNull(ShadowAlertDialog.getLatestDialog());
    }
}
