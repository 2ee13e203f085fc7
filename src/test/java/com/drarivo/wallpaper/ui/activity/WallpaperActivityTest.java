package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.logic.db.JsonCache;
import com.drarivo.wallpaper.logic.db.LogDbUtil;
import com.drarivo.wallpaper.logic.parser.LogJsonHelper;
import com.drarivo.wallpaper.TestServer;
import com.drarivo.wallpaper.standin.StandInServer;
import com.drarivo.wallpaper.ui.receiver.ScreenOnReceiver;
import com.drarivo.wallpaper.ui.widget.HelpDialog;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A fixed 360x640 dp screen, so the pager, grid and drawer are laid out at the same size in every
 * test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WallpaperActivityTest {

    /**
     * Each test gets a fresh root, deleted afterwards. dailyImages makes its "images" folder under
     * it, and newFolder throws if that folder already exists, so dailyImages can run only once per
     * test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Null until startServer runs. It is handed to TestServer.stop in tearDown in whatever state
     * it is in, including null when a test has already stopped it and cleared it.
     */
    private StandInServer server;

    private void startServer(File images) throws Exception {
        // the cached list and the settings are the process's, kept from an earlier test's application
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
        ReflectionHelpers.setStaticField(JsonCache.class, "instance", null);
        server = TestServer.start(images);
    }

    /**
     * Every controller made by start(), or added by hand in a test, so tearDown can run each one
     * through pause, stop and destroy.
     */
    private final List<ActivityController<WallpaperActivity>> screens = new ArrayList<ActivityController<WallpaperActivity>>();

    /** A main screen, started by the given intent (or none). */
    private WallpaperActivity start(Intent intent) {
        // setup() runs create, start, postCreate, resume and visible in turn. A null intent gives
        // the activity Robolectric's default one.
        ActivityController<WallpaperActivity> screen = Robolectric.buildActivity(WallpaperActivity.class, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    @After
    public void tearDown() throws Exception {
        // destroyed, the screens leave the process's event bus to the next test's
        for (ActivityController<WallpaperActivity> screen : screens) {
            // Lifecycle order matters here: destroy is reached only through pause and stop, as on
            // a device.
            screen.pause().stop().destroy();
        }
        TestServer.stop(server);
        // the image loader is the process's; the next test's app sets it up for its own folders
        ImageLoader.getInstance().destroy();
    }

    /**
     * Polls the condition up to 300 times. Each round runs main-looper tasks due within the next
     * 50 ms of looper time, then sleeps 20 ms of real time so the server and loader threads can
     * progress. The wait is therefore at most about 15 s of looper time and 6 s of real time. The
     * final assertTrue re-checks the condition and fails the test if it is still false. It is
     * public and static so the social tests can share it.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    private static String text(WallpaperActivity activity, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A folder for the stand-in server with the given number of daily wallpapers, newest first.
     */
    private File dailyImages(int count) throws Exception {
        File dir = folder.newFolder("images");
        // Every listed entry points at this one picture, so entries differ only in date and
        // description.
        Files.copy(new File("stubs/standin-images/1.jpg").toPath(), new File(dir, "1.jpg").toPath());
        Files.copy(new File("stubs/standin-images/user.jpg").toPath(), new File(dir, "user.jpg").toPath());
        // Dates are taken in GMT+8. Entry i is i-1 days before today there, so with count 3 the
        // entries are dated today, yesterday and the day before, newest first.
        LocalDate day = LocalDate.now(ZoneId.of("GMT+8"));
        FileWriter out = new FileWriter(new File(dir, "images.properties"));
        for (int i = 1; i <= count; i++) {
            // One properties line per wallpaper. For example, i = 2 gives key image.2, with file
            // 1.jpg, yesterday's date, type daily and description "Wallpaper 2".
            out.write("image." + i + "=1.jpg|" + day.minusDays(i - 1) + "|daily|1|270|480|A|Wallpaper " + i + "\n");
        }
        out.write("user.photo=user.jpg\n");
        // Closing flushes the writer, so the whole listing is on disk before the server reads it.
        out.close();
        return dir;
    }

    @Test
    public void launcherShowsSplashThenTheEveryDayWallpapersFromTheServer() throws Exception {
        startServer(new File("stubs/standin-images"));
        // The launcher intent is resolved from the manifest, so this checks which activity the app
        // actually opens with.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // Advancing the clock by the splash duration runs the splash's delayed hand-off to the
        // main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreenActivity.SPLASH_DURATION));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WallpaperActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        final WallpaperActivity activity = start(next);
        // the help shows on a first start and goes with a tap on its box, not to come again
        HelpDialog help = (HelpDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        help.findViewById(R.id.help_dialog_box).performClick();
        assertFalse(help.isShowing());
        // A second screen; only one dialog ever shown means the first dismissal was remembered and
        // the help did not return.
        start(null);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The shared stub folder gives a list of five wallpapers.
        await(() -> activity.imageController.getPager().getAdapter().getCount() == 5);
        assertEquals(1, activity.imageController.getCurrModel().getId());
        assertEquals("Morning over the lake", text(activity, R.id.image_desc_text));
        assertEquals("12", text(activity, R.id.image_day_text));
        // the main screen fetched the global config: the daily list's ad settings are kept
        await(() -> AppPreferences.getInstance(activity).getWallpaperListGdtJsonString().contains("interval_wallpaper_count"));
        // The first picture must be ready before paging, so the description flip below starts from
        // a loaded page.
        await(() -> activity.imageController.getCurrImageFragment() != null
                && activity.imageController.getCurrImageFragment().isImageReady());

        // the next page: its date at once, its description as the old one has flipped over
        activity.imageController.getPager().setCurrentItem(1, false);
        assertEquals("11", text(activity, R.id.image_day_text));
        assertEquals("Morning over the lake", text(activity, R.id.image_desc_text));
        // 700 ms of looper time lets the flip finish and show the back text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_desc_back_text).getVisibility());
        assertEquals("Lights of the old town", text(activity, R.id.image_desc_back_text));
    }

    @Test
    public void aWallpaperThatFailsToLoadIsLoggedAndTheLogSentAsTheAppNextStarts() throws Exception {
        // A one-entry listing, whose picture is then moved out of the server's folder so loading
        // it fails.
        File images = dailyImages(1);
        File picture = new File(images, "1.jpg");
        File away = new File(folder.getRoot(), "1.jpg");
        Files.move(picture.toPath(), away.toPath());
        startServer(images);
        start(null);
        await(() -> !LogDbUtil.getAllLogs().isEmpty());
        // The stored logs are serialized with the same helper used to send them, and the first
        // entry is checked.
        JSONObject log = new JSONArray(LogJsonHelper.buildLogArray(LogDbUtil.getAllLogs())).getJSONObject(0);
        assertEquals("daily", log.getString("imgType"));
        assertEquals("Wallpaper 1", log.getString("imgDesc"));

        // the picture is back; the next start sends the log, which the server takes, and it is let go
        Files.move(away.toPath(), picture.toPath());
        // A new screen starts, and it is the one that sends the kept log; the table empties once
        // the server has taken it.
        start(null);
        await(() -> LogDbUtil.getAllLogs().isEmpty());
    }

    @Test
    public void nearTheLastWallpaperTheNextPageIsAppended() throws Exception {
        // 35 wallpapers, of which the first answer holds 30, so the remaining 5 must come as an
        // appended page.
        startServer(dailyImages(35));
        final WallpaperActivity activity = start(null);
        await(() -> activity.imageController.getPager().getAdapter().getCount() == 30);
        activity.imageController.getPager().setCurrentItem(20, false);
        // Position 20 is not near enough to the end: after a second of looper time the count is
        // still 30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(30, activity.imageController.getPager().getAdapter().getCount());

        activity.imageController.getPager().setCurrentItem(27, false);
        // Position 27 is near the end, so the next page of 5 is appended, giving 35 entries.
        await(() -> activity.imageController.getPager().getAdapter().getCount() == 35);
        // Index 30 is the first appended entry, the 31st in the listing.
        assertEquals(31, activity.imageController.getEveryDayList().get(30).getId());
        assertEquals(27, activity.imageController.getPager().getCurrentItem());
        // With all 35 listed there is nothing further to fetch.
        assertTrue(!activity.everyDayHasNext());
    }

    @Test
    public void theCachedListIsShownFirstAndAStaleOneIsReplacedFromTheServer() throws Exception {
        startServer(new File("stubs/standin-images"));
        // A cached list dated yesterday in GMT+8, which the screen treats as stale.
        cache(9, "From the cache", LocalDate.now(ZoneId.of("GMT+8")).minusDays(1));

        final WallpaperActivity activity = start(null);
        // Right after setup only the single cached wallpaper is shown, before any server answer.
        assertEquals(1, activity.imageController.getPager().getAdapter().getCount());
        assertEquals("From the cache", text(activity, R.id.image_desc_text));

        await(() -> activity.imageController.getPager().getAdapter().getCount() == 5);
        assertEquals("Morning over the lake", text(activity, R.id.image_desc_text));
    }

    /** A cached daily list of one wallpaper, as a list answer from the server leaves it. */
    private void cache(int id, String description, LocalDate day) {
        JsonCache.getInstance(RuntimeEnvironment.getApplication()).setJsonStr("{\"result\":1,\"data\":{\"base_url\":\""
                + server.url() + "/images/\",\"has_next\":false,\"images\":[{\"id\":" + id + ",\"image_url\":\"1.jpg\",\"width\":270,"
                + "\"height\":480,\"description\":\"" + description + "\",\"pub_time\":\"" + day + "\"}]}}");
    }

    @Test
    public void aListCachedAfterOnCreateIsShownWhenTheHiddenGridFirstFills() throws Exception {
        startServer(new File("stubs/standin-images"));
        // Today's date, so this cached list is not stale.
        cache(9, "From the cache", LocalDate.now(ZoneId.of("GMT+8")));
        // Only onCreate runs here, so the cache can be rewritten before the rest of the lifecycle.
        ActivityController<WallpaperActivity> screen = Robolectric.buildActivity(WallpaperActivity.class).create();
        screens.add(screen);
        // an earlier screen's list answer lands before this one's grid has filled its tabs
        cache(10, "From another screen", LocalDate.now(ZoneId.of("GMT+8")));
        // The remaining lifecycle steps, in the order setup() would run them.
        WallpaperActivity activity = screen.start().postCreate(null).resume().visible().get();
        // The description comes from the second write, so the list is read again when the grid
        // fills rather than kept from onCreate.
        await(() -> "From another screen".equals(text(activity, R.id.image_desc_text)));
    }

    @Test
    public void aRestartKeepsTheListAndThePosition() throws Exception {
        startServer(new File("stubs/standin-images"));
        final WallpaperActivity first = start(null);
        ActivityController<WallpaperActivity> controller = screens.get(0);
        await(() -> first.imageController.getPager().getAdapter().getCount() == 5);
        // Position 3 holds the wallpaper with id 4.
        first.imageController.getPager().setCurrentItem(3, false);
        // With the server stopped, the recreated screen cannot refetch, so its list and position
        // must come from saved state.
        server.stop();
        // Cleared so tearDown does not stop the same server a second time.
        server = null;

        final WallpaperActivity restored = controller.recreate().get();
        assertNotNull(restored.imageController.getEveryDayList());
        assertEquals(5, restored.imageController.getPager().getAdapter().getCount());
        assertEquals(3, restored.imageController.getPager().getCurrentItem());
        assertEquals(4, restored.imageController.getCurrModel().getId());
    }

    @Test
    public void theDrawersSwitchesSetAndCancelTheDailyChangeAndAboutOpens() throws Exception {
        startServer(new File("stubs/standin-images"));
        WallpaperActivity activity = start(null);
        assertEquals("Settings", text(activity, R.id.drawer_handle));
        activity.findViewById(R.id.drawer_handle).performClick();
        // A second of looper time lets the drawer's opening animation complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SlidingDrawer drawer = (SlidingDrawer) activity.findViewById(R.id.drawer);
        assertTrue(drawer.isOpened());
        // the open panel hides the button row and Grid beside it
        assertFalse(activity.findViewById(R.id.preview_btn).isShown() || activity.findViewById(R.id.grid_btn).isShown());

        CompoundButton daily = (CompoundButton) activity.findViewById(R.id.daily_change_switch);
        assertFalse(daily.isChecked());
        // Turning the switch on schedules an alarm and registers a screen-on receiver; the alarm's
        // target is read from its PendingIntent's saved intent.
        daily.performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        assertEquals(DailyChangeWallpaperActivity.class.getName(), shadowOf(alarms.getNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());
        assertTrue(screenOnListened(activity));
        // Turning it off again cancels the alarm, unregisters the receiver and clears the stored
        // preference.
        daily.performClick();
        assertNull(alarms.getNextScheduledAlarm());
        assertFalse(screenOnListened(activity));
        assertFalse(AppPreferences.getInstance(activity).isEveryDayUpdate());

        // A single tap leaves the Wi-Fi-only preference false.
        activity.findViewById(R.id.wifi_only_switch).performClick();
        assertFalse(AppPreferences.getInstance(activity).isEveryDayOnlyWifi());
        activity.findViewById(R.id.about_btn).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // back closes the drawer, and the buttons come back
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(drawer.isOpened());
        assertTrue(activity.findViewById(R.id.preview_btn).isShown() && activity.findViewById(R.id.grid_btn).isShown());
    }

    /**
     * True if any receiver registered on the application is a ScreenOnReceiver. The loop ORs over
     * every entry rather than stopping at the first match, and an empty list gives false.
     */
    private static boolean screenOnListened(WallpaperActivity activity) {
        boolean screenOn = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
            screenOn |= wrapper.getBroadcastReceiver() instanceof ScreenOnReceiver;
        }
        return screenOn;
    }
}
