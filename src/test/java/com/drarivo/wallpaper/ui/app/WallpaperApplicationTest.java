/*
 * Checks that starting the application wires up its process-wide pieces: the app singleton, the
 * initialised image loader, the font center holding the app, and a CrashHandler installed as the
 * default uncaught-exception handler.
 */
package com.drarivo.wallpaper.ui.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.drarivo.wallpaper.ui.handler.CrashHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torberio.fontsdk.FontCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperApplicationTest {

    @Test
    public void startingTheAppSetsUpImagesFontsAndTheCrashHandler() {
        assertSame(RuntimeEnvironment.getApplication(), WallpaperApplication.getInstance());
        assertTrue(ImageLoader.getInstance().isInited());
        assertSame(RuntimeEnvironment.getApplication(), FontCenter.getInstance().getApplication());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }
}
