/*
 * Runs the app's real launch path under Robolectric with native graphics on a 360×640 dp xhdpi
 * screen. start() brings up the server through TestServer, uses launch() to follow the chain of
 * started activities, prints what visibleTexts finds on the final screen and writes the
 * screenshot; the server is stopped in finally even when a step throws.
 */
package com.drarivo.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivo.wallpaper.standin.StandInServer;
import com.drarivo.wallpaper.ui.receiver.RecordingWallpaperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a user would: the stand-in server, then the manifest's launcher activity; the
 * app's own code runs (splash, then the main screen), the visible texts are printed and a
 * screenshot is written to target/start-screen.png.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = RecordingWallpaperManager.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = TestServer.start();
        try {
            Activity screen = launch();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            for (String text : visibleTexts(screen.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
            File png = new File("target/start-screen.png");
            screenshot(screen, png);
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            TestServer.stop(server);
        }
    }

    /**
     * Starts the launcher activity and follows the activities it starts while the app's own
     * handlers and requests run, for a few seconds.
     */
    static Activity launch() throws Exception {
        // The launcher intent names its activity class explicitly, which start() needs.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = start(intent);
        System.out.println("Launcher: " + activity.getClass().getSimpleName());
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        // Always runs 200 rounds: each advances the looper clock 50 ms and sleeps 50 ms of real
        // time so request threads can progress, about 10 s of each in all.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
            // Any activity started since the last check replaces the current one, so the method
            // returns the last screen reached.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = start(next);
            }
        }
        return activity;
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; an implicit intent has none and fails here with a
        // NullPointerException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume to a visible window.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<String>();
        // isShown is false when the view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown()) {
            return texts;
        }
        // Buttons and other TextView subclasses count too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out: a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(png);
        try {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
