/*
 * Tests the alarm and screen-on receivers behind the automatic wallpaper change, with
 * RecordingWallpaperManager capturing the bytes set as wallpaper. The alarm receiver fetches the
 * newest daily image from a TestServer, sets it and schedules another alarm. A failed change
 * raises a run count, and at ten tries the count goes back to 0. The screen-on receiver sends the
 * alarm broadcast when the stored alarm time has passed, and a second screen-on right after the
 * first sends nothing.
 */
package com.drarivo.wallpaper.ui.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.TestServer;
import com.drarivo.wallpaper.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWallpaperManager.class)
public class AutoChangeReceiverTest {
    /**
     * The preferences instance is shared with the code under test, so each test sets the values it
     * depends on.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = AppPreferences.getInstance(context);
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Turning Wi-Fi-only off means the change does not depend on the type of the current
        // connection.
        prefs.setEveryDayOnlyWifi(false);
        // Cleared so that each test sees only the wallpaper its own run sets.
        RecordingWallpaperManager.wallpaper = null;
    }

    @After
    public void tearDown() throws Exception {
        TestServer.stop(server);
    }

    /**
     * Polls up to 500 times, about 10 seconds of sleeps, running main-looper tasks until done
     * holds. On timeout it returns quietly and leaves the assertions after it to fail.
     */
    private void runUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private AlarmManager alarms() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    @Test
    public void theAlarmPutsTheNewestDailyImageOnTheHomeScreenAndWaitsForTomorrow() throws Exception {
        prefs.setSetPaperDesktopLock(1);
        // A count of 3 from earlier failures is expected to drop to 0 once a change succeeds.
        prefs.setEveryDayUpdateRunCount(3);
        new AlarmManagerReceiver().onReceive(context, new Intent());
        // The test treats the next alarm being scheduled as the end of the receiver's run, and
        // only then reads the wallpaper.
        runUntil(() -> shadowOf(alarms()).getNextScheduledAlarm() != null);

        assertNotNull(BitmapFactory.decodeByteArray(RecordingWallpaperManager.wallpaper, 0, RecordingWallpaperManager.wallpaper.length));
        assertEquals(0, prefs.getEveryDayUpdateRunCount());
    }

    @Test
    public void aFailedChangeIsRetriedLaterAndAfterTenTriesTomorrow() throws Exception {
        // The wallpaper.server system property redirects the fetch. With this value the change is
        // expected to fail, as the null wallpaper below shows.
        System.setProperty("wallpaper.server", "http://127.0.0.1:1");
        prefs.setEveryDayUpdateRunCount(2);
        new AlarmManagerReceiver().onReceive(context, new Intent());
        runUntil(() -> shadowOf(alarms()).getNextScheduledAlarm() != null);
        // A failed try raises the count by one, from 2 to 3, and still schedules another alarm.
        assertEquals(3, prefs.getEveryDayUpdateRunCount());
        assertNull(RecordingWallpaperManager.wallpaper);

        // At 10 tries the count resets to 0. This wait watches the count rather than the alarm,
        // because an alarm is already scheduled from the step above.
        prefs.setEveryDayUpdateRunCount(10);
        new AlarmManagerReceiver().onReceive(context, new Intent());
        runUntil(() -> prefs.getEveryDayUpdateRunCount() != 10);
        assertEquals(0, prefs.getEveryDayUpdateRunCount());
    }

    @Test
    public void screenOnAfterTheAlarmTimeStartsAChangeOncePerTenMinutes() {
        // An alarm time one second in the past makes a screen-on due.
        prefs.setEveryDayAlarmTime(System.currentTimeMillis() - 1000);
        ScreenOnReceiver receiver = new ScreenOnReceiver();
        receiver.onReceive(context, new Intent(Intent.ACTION_SCREEN_ON));
        // The second screen-on comes right after the first, inside the ten-minute window, so it
        // sends nothing.
        receiver.onReceive(context, new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        List<Intent> sent = shadowOf((Application) context).getBroadcastIntents();
        assertEquals(1, sent.size());
        // Only one broadcast was sent, and its action is the package name plus
        // _alarm_receiver_intent.
        assertEquals(context.getPackageName() + "_alarm_receiver_intent", sent.get(0).getAction());
    }
}
