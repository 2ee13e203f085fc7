package com.drarivo.wallpaper.ui.view;

import static com.drarivo.wallpaper.ui.activity.WallpaperActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.db.JsonCache;
import com.drarivo.wallpaper.ui.activity.WallpaperActivity;
import com.drarivo.wallpaper.ui.everyday.BaseGridFragment;
import com.drarivo.wallpaper.ui.everyday.EverydayGridFragment;
import com.drarivo.wallpaper.TestServer;
import com.drarivo.wallpaper.standin.StandInServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zuiapps.suite.utils.device.DeviceUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GridControllerTest {

    /**
     * Tests that stop the server themselves clear this field. tearDown passes it to
     * TestServer.stop either way.
     */
    private StandInServer server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private void startServer() throws Exception {
        // The default data serve the counts these tests expect: five every-day wallpapers, one
        // contribution, two photographs and two categories in each card box.
        startServer(new File("stubs/standin-images"));
    }

    private void startServer(File data) throws Exception {
        server = TestServer.start(data);
    }

    /**
     * Kept so tearDown can take the last started or recreated screen through pause, stop and
     * destroy.
     */
    private ActivityController<WallpaperActivity> screen;

    /** The main screen, started as the launcher starts it. */
    private WallpaperActivity start() {
        screen = Robolectric.buildActivity(WallpaperActivity.class).setup();
        return screen.get();
    }

    @After
    public void tearDown() throws Exception {
        // destroyed, the screen leaves the process's event bus to the next test's
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        TestServer.stop(server);
    }

    private static GridController grid(WallpaperActivity activity) {
        // The grid controller is the first child of grid_container. pager() takes the pager
        // controller the same way from pager_container.
        return (GridController) ((ViewGroup) activity.findViewById(R.id.grid_container)).getChildAt(0);
    }

    /** Opens the grid with the main screen's grid button, as a user does. */
    private static GridController openGrid(WallpaperActivity activity) {
        activity.findViewById(R.id.grid_btn).performClick();
        // Idling runs the work the click posted, so the grid's visibility is settled before a
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return grid(activity);
    }

    private static ImagePagerController pager(WallpaperActivity activity) {
        return (ImagePagerController) ((ViewGroup) activity.findViewById(R.id.pager_container)).getChildAt(0);
    }

    private static ListView list(BaseGridFragment fragment) {
        // The pull-to-refresh widget wraps the real ListView. Headers, footers and rows are
        // counted on that inner list.
        return ((PullToRefreshListView) fragment.getView().findViewById(R.id.list_view)).getRefreshableView();
    }

    /** The list's footer row. */
    private static TextView footerView(BaseGridFragment fragment) {
        ListView list = list(fragment);
        int count = list.getAdapter().getCount();
        // Checks only the footer positions, walking back from the last adapter row. For example, 8
        // rows with one footer checks only position 7. It returns null if no footer is a TextView.
        for (int i = count - 1; i >= count - list.getFooterViewsCount(); i--) {
            View row = list.getAdapter().getView(i, null, list);
            if (row instanceof TextView) {
                return (TextView) row;
            }
        }
        return null;
    }

    private static String footer(BaseGridFragment fragment) {
        TextView footer = footerView(fragment);
        return footer == null ? null : footer.getText().toString();
    }

    private static int size(BaseGridFragment fragment) {
        // A fragment that has not loaded yet has null images. This counts that as zero, so await
        // conditions can compare sizes from the very start.
        return fragment.getImages() == null ? 0 : fragment.getImages().size();
    }

    @Test
    public void everyDayTabListsTheServerWallpapersAndATapOpensOneInThePager() throws Exception {
        startServer();
        WallpaperActivity activity = start();
        assertEquals(View.GONE, grid(activity).getVisibility());
        final GridController grid = openGrid(activity);
        assertEquals(View.VISIBLE, grid.getVisibility());
        await(() -> size(grid.getEveryDayFragment()) == 5);
        ListView list = list(grid.getEveryDayFragment());
        awaitPicture(list);
        // All five arrive in one page, so the footer already says there is no more.
        assertEquals(activity.getString(R.string.grid_no_more_str), footer(grid.getEveryDayFragment()));

        tapRow(list, 2);
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(ImagePagerController.TYPE_EVERY_DAY, pager(activity).getCurrImageType());
        // The third row tapped is the wallpaper with id 3 in the default data. In the next test,
        // row 1 maps to id 2 in the same way.
        assertEquals(3, pager(activity).getCurrModel().getId());

        // the grid button brings the grid back at the shown tab; back closes it, the pager kept
        openGrid(activity);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertTrue(grid.everyDayText.isSelected());
        // The back key goes through the activity's onKeyDown, so the activity is what closes the
        // grid and leaves the pager as it was.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(3, pager(activity).getCurrModel().getId());
        assertTrue(activity.findViewById(R.id.info_layout).isShown());
    }

    @Test
    public void afterATurnTheEveryDayRowsShowTheirPicturesAndATapOpensOneInThePager() throws Exception {
        startServer();
        start();
        // recreate() rebuilds the activity as a configuration change does. The rest of the test
        // uses the new instance it returns.
        WallpaperActivity activity = screen.recreate().get();
        final GridController grid = openGrid(activity);
        await(() -> size(grid.getEveryDayFragment()) == 5);
        ListView list = list(grid.getEveryDayFragment());
        awaitPicture(list);
        tapRow(list, 1);
        assertEquals(2, pager(activity).getCurrModel().getId());
    }

    /** Taps the list's given row, as a user does (a second after any earlier tap). */
    private static void tapRow(ListView list, int row) throws Exception {
        // Lays the list out 4000 px tall so rows are created as child views. Without a layout,
        // getChildAt would find none.
        list.layout(0, 0, 360, 4000);
        // Waits until there are more than row + 1 children before indexing past the headers.
        await(() -> list.getChildCount() > row + 1);
        // The sleep is in wall-clock time, not looper time, so this tap lands more than a second
        // after the previous one in real time.
        Thread.sleep(1100);
        list.getChildAt(list.getHeaderViewsCount() + row).findViewById(R.id.grid_content_box).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's first row shows its picture, where a plain colour stood while it loaded. */
    private static void awaitPicture(ListView list) throws Exception {
        // Keeps polling until the first row's image holds a BitmapDrawable. Any other drawable
        // means the placeholder colour is still showing.
        await(() -> list.getChildCount() > list.getHeaderViewsCount() && ((ImageView) list.getChildAt(
                list.getHeaderViewsCount()).findViewById(R.id.content_img)).getDrawable() instanceof BitmapDrawable);
    }

    /** A copy of the stand-in data whose list (daily, contribute...) is the given number of days up to the given day. */
    private File listData(String list, int days, LocalDate newest) throws Exception {
        Properties data = new Properties();
        try (Reader reader = Files.newBufferedReader(new File("stubs/standin-images/images.properties").toPath())) {
            data.load(reader);
        }
        // Each value is pipe-separated and carries the list name as a field. Removing values that
        // contain "|list|" drops that list's rows and keeps the others.
        data.keySet().removeIf(key -> data.getProperty((String) key).contains("|" + list + "|"));
        File dir = folder.newFolder();
        for (int i = 0; i < days; i++) {
            // Row i is dated newest minus i days. For example, 31 days up to yesterday runs from
            // yesterday back to 31 days before today.
            data.setProperty("image." + (100 + i), "1.jpg|" + newest.minusDays(i) + "|" + list + "|1|270|480|Lin Qiao|Day " + i);
        }
        try (Writer writer = Files.newBufferedWriter(new File(dir, "images.properties").toPath())) {
            data.store(writer, null);
        }
        return dir;
    }

    @Test
    public void everyDayTabLoadsMoreAtItsEndAndPullsToRefreshWhenItsNewestIsNotToday() throws Exception {
        // 31 days up to yesterday: a page of 30 and more after it
        LocalDate today = LocalDate.now(ZoneId.of("GMT+8"));
        startServer(listData("daily", 31, today.minusDays(1)));
        WallpaperActivity activity = start();
        final GridController grid = openGrid(activity);
        final EverydayGridFragment everyDay = grid.getEveryDayFragment();
        // The first page holds 30 of the 31 rows, so the footer then offers to load more.
        await(() -> size(everyDay) == 30);
        await(() -> activity.getString(R.string.grid_load_more_str).equals(footer(everyDay)));

        // a tap on the footer loads the next page ("loading"), after which there is no more
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> !activity.isEveryDayLoading());
        footerView(everyDay).performClick();
        // Just after the click, before the background request returns, the footer shows the
        // loading text.
        assertEquals(activity.getString(R.string.grid_loading_str), footer(everyDay));
        await(() -> size(everyDay) > 30);
        await(() -> activity.getString(R.string.grid_no_more_str).equals(footer(everyDay)));

        // the newest is yesterday's, so a pull down reloads the list: today's wallpaper has come meanwhile
        server.stop();
        startServer(listData("daily", 1, today));
        final PullToRefreshListView pullView = (PullToRefreshListView) everyDay.getView().findViewById(R.id.list_view);
        pullDown(pullView);
        // The refresh replaces the list instead of appending to it: it ends with exactly one
        // entry, dated today.
        await(() -> size(everyDay) == 1 && everyDay.getImages().get(0).getPubTime().equals(today.toString()));
        await(() -> !pullView.isRefreshing());

        // now the newest is today's: a pull asks nothing (with the server gone a request would fail
        // and offer "load more") and the spinner closes
        server.stop();
        // With the field cleared, tearDown passes null rather than the server already stopped
        // here.
        server = null;
        pullDown(pullView);
        // The spinner opens on the pull itself, before the newest date decides that nothing is
        // fetched.
        assertTrue(pullView.isRefreshing());
        await(() -> !pullView.isRefreshing());
        assertEquals(activity.getString(R.string.grid_no_more_str), footer(everyDay));
    }

    @Test
    public void afterATurnTheContributionsTabLoadsThePageAfterTheKeptList() throws Exception {
        // 31 contributions dated up to today: page one holds 30 and page two holds the last one.
        startServer(listData("contribute", 31, LocalDate.now()));
        WallpaperActivity activity = start();
        final GridController grid = openGrid(activity);
        grid.hotContributeText.performClick();
        // Waits for both the first page and the end of loading before the footer is tapped.
        await(() -> size(grid.getHotContributeFragment()) == 30 && !activity.isHotContributeLoading());
        footerView(grid.getHotContributeFragment()).performClick();
        await(() -> size(grid.getHotContributeFragment()) == 31);
        tapRow(list(grid.getHotContributeFragment()), 1);
        assertEquals(ImagePagerController.TYPE_HOT_CONTRIBUTE, pager(activity).getCurrImageType());
        // back to an every-day wallpaper, the pager keeps the contributions list
        openGrid(activity).everyDayText.performClick();
        await(() -> size(grid.getEveryDayFragment()) > 0);
        // This tap makes the pager show an every-day wallpaper while it still holds the
        // contributions it loaded.
        tapRow(list(grid.getEveryDayFragment()), 0);

        // kept over the turn, the 31 rows are followed by the third page (none), not page 1 again
        final WallpaperActivity turned = screen.recreate().get();
        final GridController turnedGrid = openGrid(turned);
        turnedGrid.hotContributeText.performClick();
        final BaseGridFragment hot = turnedGrid.getHotContributeFragment();
        // Over the turn, the tab comes back with all 31 rows it had loaded.
        await(() -> size(hot) == 31 && !turned.isHotContributeLoading());
        footerView(hot).performClick();
        await(() -> turned.getString(R.string.grid_no_more_str).equals(footer(hot)));
        // The count stays at 31 after the footer tap: the next page brought nothing, and page one
        // was not appended again.
        assertEquals(31, size(hot));
    }

    @Test
    public void aPullDownFillsTheEveryDayListAndThePagerAfterAFirstStartWithNoNetwork() throws Exception {
        // Sets JsonCache's static instance field to null, so nothing cached by an earlier test
        // carries into this first start.
        ReflectionHelpers.setStaticField(JsonCache.class, "instance", null);
        startServer();
        // The server is started and stopped at once, so the first start gets no answer from the
        // network.
        server.stop();
        WallpaperActivity activity = start();
        final EverydayGridFragment everyDay = openGrid(activity).getEveryDayFragment();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> !activity.isEveryDayLoading());
        // With no network and no cache, the every-day list stays empty.
        assertEquals(0, size(everyDay));

        startServer();
        pullDown(everyDay.getView().findViewById(R.id.list_view));
        // One pull fills both the fragment's list and the pager's every-day list with the five
        // wallpapers.
        await(() -> size(everyDay) == 5 && pager(activity).getEveryDayList() != null
                && pager(activity).getEveryDayList().size() == 5);
    }

    /** A finger drawn down the list from its top, slowly enough to pass the pull's states. */
    private static void pullDown(View view) {
        // Every event keeps the same down time, and each move adds 16 ms of event time, about one
        // frame.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 180, 100, 0));
        // Moves from y=110 to y=600 in 10 px steps, 50 moves in all, before lifting at 600.
        for (int y = 110; y <= 600; y += 10) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time += 16, MotionEvent.ACTION_MOVE, 180, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 16, MotionEvent.ACTION_UP, 180, 600, 0));
    }

    @Test
    public void tabsSwitchByTapAndBySwipeAndLoadTheirLists() throws Exception {
        startServer();
        WallpaperActivity activity = start();
        final GridController grid = openGrid(activity);
        grid.hotContributeText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Item 1 is the contributions tab. Item 2, photography, is reached below by setting the
        // pager's page, which stands in for a swipe.
        assertEquals(1, grid.getCurrItem());
        assertTrue(grid.hotContributeText.isSelected());
        await(() -> size(grid.getHotContributeFragment()) == 1);

        grid.contentPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(grid.photographyText.isSelected());
        await(() -> size(grid.getPhotographyFragment()) == 2);
    }

    @Test
    public void categoriesPanelShowsTheServerCategoriesRetriesAfterAnErrorAndOpensOneThenAnotherByBack() throws Exception {
        startServer();
        // The server is held in a local and the field is cleared before stopping it, so tearDown
        // never gets this stopped instance.
        StandInServer down = server;
        server = null;
        down.stop();
        WallpaperActivity activity = start();
        final GridController grid = openGrid(activity);
        // a drag to the right across the every-day tab slides the categories panel in
        drag(grid.contentPager, 40, 300);
        assertTrue(grid.isLeftShown());
        final String error = activity.getString(R.string.grid_error_data_str);
        // With no server, the panel's empty text shows the data-error string, and a tap on it
        // retries.
        await(() -> grid.emptyTextView.getText().toString().equals(error));

        startServer();
        Thread.sleep(600);
        grid.emptyTextView.performClick();
        final ViewGroup first = (ViewGroup) grid.findViewById(R.id.controller_grid_category_first_box);
        final ViewGroup second = (ViewGroup) grid.findViewById(R.id.controller_grid_category_second_box);
        // Two category cards in the first box and two in the second mean the retry loaded the
        // data. The empty text is hidden after that.
        await(() -> first.getChildCount() == 2);
        assertEquals(View.GONE, grid.emptyTextView.getVisibility());
        assertEquals(2, second.getChildCount());

        // The first card of the first box opens a child list titled Nature that holds three
        // images.
        first.getChildAt(0).performClick();
        final GridCategoryChildViewController child = grid.categoryChildController;
        assertEquals("Nature", ((TextView) child.getTitleView()).getText().toString());
        await(() -> child.getImages() != null && child.getImages().size() == 3);
        awaitPicture((ListView) child.findViewById(R.id.grid_category_child_list));

        // its back control leads to the cards again, where a second category opens
        child.findViewById(R.id.grid_category_child_back).performClick();
        // 500 ms of looper time lets the child view slide away before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(child.isCategoryListShown());
        // When closed, the child view rests translated by a full screen width.
        assertEquals(DeviceUtil.getScreenWidth(activity), child.getTranslationX(), 0);
        second.getChildAt(1).performClick();
        assertEquals("City", ((TextView) child.getTitleView()).getText().toString());
        // The second card of the second box is City, whose first image has id 2.
        await(() -> child.getImages().size() == 3 && child.getImages().get(0).getId() == 2);

        // a drag to the left over the panel slides it out again
        drag(grid, 300, 40);
        // A scroll offset of zero means the panel has slid out and the grid is back at its start.
        assertEquals(0, grid.getScrollX());
    }

    /**
     * Sends a down, one move straight to toX 50 ms later and an up at 100 ms, all at y=300. Then
     * it runs 400 ms of looper time so the slide can settle.
     */
    private static void drag(View view, int fromX, int toX) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, toX, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }
}
