/*
 * Checks that the lock-screen factory picks a setter class from the device manufacturer string,
 * matched in the case each string is given, and falls back to the base class for any other maker.
 * It also checks that lock-screen availability follows that choice. One vendor's setter is run on
 * an activity, and the test checks the chooser it starts, which wraps an intent to that vendor's
 * gallery lock screen with the picture as a file URI.
 */
package com.drarivo.wallpaper.logic.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LockWallpaperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachVendorGetsItsLockScreenSetter() {
        // Three manufacturer strings, in mixed case, each map to their own subclass. Availability
        // is checked while the last of them is set.
        ShadowBuild.setManufacturer("samsung");
        assertEquals(LockWallpaperSamsung.class, LockWallpaper.Create(context).getClass());
        ShadowBuild.setManufacturer("Meizu");
        assertEquals(LockWallpaperMeizu.class, LockWallpaper.Create(context).getClass());
        ShadowBuild.setManufacturer("smartisan");
        assertEquals(LockWallpaperSmartisan.class, LockWallpaper.Create(context).getClass());
        assertTrue(LockWallpaperHelper.isLockScreenAvailable(context));

        // Any other maker gets the base class, and the lock screen is reported as not available.
        ShadowBuild.setManufacturer("Google");
        assertEquals(LockWallpaper.class, LockWallpaper.Create(context).getClass());
        assertFalse(LockWallpaperHelper.isLockScreenAvailable(context));
    }

    @Test
    public void samsungHandsThePictureToTheGalleryLockScreen() {
        ShadowBuild.setManufacturer("samsung");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The setter posts its work to the main-looper handler, so the looper is idled before the
        // started activity is read.
        LockWallpaper.Create(context).setLockWallpaper(activity, "/sdcard/a.jpg", true, new Handler(Looper.getMainLooper()));
        ShadowLooper.idleMainLooper();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.sec.android.gallery3d.app.LockScreen", target.getComponent().getClassName());
        assertEquals("file:///sdcard/a.jpg", target.getDataString());
    }
}
