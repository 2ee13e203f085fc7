/*
 * Runs the daily wallpaper change end to end, the way the system would trigger it. AlarmScheduler
 * schedules an alarm whose pending intent starts DailyChangeWallpaperActivity. Screen-on
 * broadcasts reach a ScreenOnReceiver that the application registers only when the daily change is
 * enabled, and a boot broadcast schedules the alarm again. Two WallpaperApplication subclasses
 * write preferences before super.onCreate, so start-up sees them. Each test starts from an empty
 * JsonCache, a run count of 0, Wi-Fi-only on and a Wi-Fi connection, with a TestServer serving
 * images.
 */
package com.drarivo.wallpaper.ui.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.background.AlarmScheduler;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.logic.db.JsonCache;
import com.drarivo.wallpaper.TestServer;
import com.drarivo.wallpaper.standin.StandInServer;
import com.drarivo.wallpaper.ui.activity.DailyChangeWallpaperActivity;
import com.drarivo.wallpaper.ui.activity.SplashScreenActivity;
import com.drarivo.wallpaper.ui.app.WallpaperApplication;
import com.drarivo.wallpaper.ui.appwidget.DateDescAppWidgetProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.Callable;

/** The daily change of wallpaper as the system runs it: alarm, screen on, boot. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWallpaperManager.class)
public class AutoChangeTest {

    /** The app as started in a process where the user had turned the daily change on. */
    public static class DailyChangeOnApp extends WallpaperApplication {
        @Override
        public void onCreate() {
            // These values are written before super.onCreate, so start-up sees the change enabled.
            // An alarm time of 0 is in the past, so a screen-on counts as coming after a missed
            // alarm.
            AppPreferences.getInstance(this).setEveryDayUpdateEnabled(true);
            AppPreferences.getInstance(this).setEveryDayAlarmTime(0);
            AppPreferences.getInstance(this).setEveryDayScreenOnDate(0);
            super.onCreate();
        }
    }

    /** The same with the daily change off. */
    public static class DailyChangeOffApp extends WallpaperApplication {
        @Override
        public void onCreate() {
            // Written before super.onCreate, so start-up finds the change off and registers no
            // ScreenOnReceiver, as the test below checks.
            AppPreferences.getInstance(this).setEveryDayUpdateEnabled(false);
            super.onCreate();
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = AppPreferences.getInstance(context);
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Clears any image list that another test left in the shared cache.
        JsonCache.getInstance(context).setJsonStr("");
        prefs.setEveryDayUpdateRunCount(0);
        prefs.setEveryDayOnlyWifi(true);
        prefs.setSetPaperDesktopLock(0);
        network(ConnectivityManager.TYPE_WIFI);
        RecordingWallpaperManager.wallpaper = null;
    }

    @After
    public void tearDown() throws Exception {
        TestServer.stop(server);
    }

    /**
     * Makes the shadow ConnectivityManager report a connected network of the given type, which the
     * Wi-Fi-only setting is tested against.
     */
    private void network(int type) {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Polls up to 250 times, each pass advancing the main looper 50 ms and sleeping 20 ms for
     * background work, until the condition holds; on timeout it just returns.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /** Fires the app's next alarm as the system would: its activity starts. */
    private void fireAlarm() {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        Intent started = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(DailyChangeWallpaperActivity.class.getName(), started.getComponent().getClassName());
        // Only create runs, so the change is expected to start from the activity's onCreate.
        Robolectric.buildActivity(DailyChangeWallpaperActivity.class, started).create();
    }

    @Test
    public void theFiredAlarmSetsTheNewestWallpaperAndTheTappedWidgetOpensTheApp() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // The widget exists before the alarm fires, so the same change that sets the wallpaper
        // also updates its description.
        final int id = widgets.createWidget(DateDescAppWidgetProvider.class, R.layout.appwidget_date_desc);
        new AlarmScheduler(context).scheduleDaily();

        fireAlarm();
        // Waits for both the wallpaper and the widget text, since the two are set separately.
        await(() -> RecordingWallpaperManager.wallpaper != null && "Morning over the lake".equals(
                ((TextView) widgets.getViewFor(id).findViewById(R.id.appwidget_desc_text)).getText().toString()));
        // The bytes set as wallpaper match the served image file in length.
        assertEquals(new File("stubs/standin-images/1.jpg").length(), RecordingWallpaperManager.wallpaper.length);
        assertEquals("Morning over the lake", ((TextView) widgets.getViewFor(id).findViewById(R.id.appwidget_desc_text)).getText().toString());

        // A tap on the widget's box starts the splash screen.
        widgets.getViewFor(id).findViewById(R.id.appwidget_date_desc_box).performClick();
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf((Application) context).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(application = DailyChangeOnApp.class)
    public void screenOnAfterAMissedAlarmChangesTheWallpaper() throws Exception {
        // Sent through the context, so it reaches only receivers that the application registered
        // during start-up.
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        await(() -> RecordingWallpaperManager.wallpaper != null);
        assertNotNull(RecordingWallpaperManager.wallpaper);
    }

    @Test
    @Config(application = DailyChangeOffApp.class)
    public void withTheDailyChangeOffScreenOnIsNotListenedTo() {
        for (ShadowApplication.Wrapper wrapper : shadowOf((Application) context).getRegisteredReceivers()) {
            assertFalse(wrapper.getBroadcastReceiver() instanceof ScreenOnReceiver);
        }
    }

    @Test
    public void onMobileDataAWifiOnlyChangeWaitsForTheNextTry() throws Exception {
        // With mobile data and Wi-Fi-only on, the fired alarm counts a try, from 0 to 1, and sets
        // no wallpaper.
        network(ConnectivityManager.TYPE_MOBILE);
        new AlarmScheduler(context).scheduleDaily();
        fireAlarm();
        await(() -> prefs.getEveryDayUpdateRunCount() == 1);
        assertEquals(1, prefs.getEveryDayUpdateRunCount());
        assertNull(RecordingWallpaperManager.wallpaper);
    }

    @Test
    public void theDailyAlarmIsAtEightOnThePhonesClockAndIsSetAgainAfterBoot() {
        // The default zone is swapped and restored in finally. The Calendar is created while that
        // zone is set, so the hour it reads, 8, is local to that zone.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        Calendar alarm = Calendar.getInstance();
        try {
            new AlarmScheduler(context).scheduleDaily();
            alarm.setTimeInMillis(prefs.getEveryDayAlarmTime());
            assertEquals(8, alarm.get(Calendar.HOUR_OF_DAY));
        } finally {
            TimeZone.setDefault(zone);
        }
        long time = prefs.getEveryDayAlarmTime();
        // Clears the scheduled alarms, so the alarm read after the boot broadcast must be one that
        // boot scheduled, with the same stored trigger time.
        ShadowAlarmManager.reset();

        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(time, alarms().getNextScheduledAlarm().getTriggerAtMs());
    }
}
