package com.drarivo.wallpaper.ui.view;

import static com.drarivo.wallpaper.ui.activity.WallpaperActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.api.BaseApi;
import com.drarivo.wallpaper.ui.activity.WallpaperActivity;
import com.drarivo.wallpaper.ui.everyday.BaseGridFragment;
import com.drarivo.wallpaper.standin.StandInServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GridControllerTest {

    private StandInServer server;

    private void startServer() throws Exception {
        server = StandInServer.start(0, new File("stubs/standin-images"));
        System.setProperty("wallpaper.server", server.url());
        BaseApi.toServer(null);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("wallpaper.server");
        if (server != null) {
            server.stop();
        }
    }

    private static GridController grid(WallpaperActivity activity) {
        return (GridController) ((ViewGroup) activity.findViewById(R.id.grid_container)).getChildAt(0);
    }

    /** Opens the grid with the main screen's grid button, as a user does. */
    private static GridController openGrid(WallpaperActivity activity) {
        activity.findViewById(R.id.grid_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return grid(activity);
    }

    private static ImagePagerController pager(WallpaperActivity activity) {
        return (ImagePagerController) ((ViewGroup) activity.findViewById(R.id.pager_container)).getChildAt(0);
    }

    private static ListView list(BaseGridFragment fragment) {
        return ((PullToRefreshListView) fragment.getView().findViewById(R.id.list_view)).getRefreshableView();
    }

    private static String footer(BaseGridFragment fragment) {
        ListView list = list(fragment);
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            if (list.getChildAt(i) instanceof TextView) {
                return ((TextView) list.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    private static int size(BaseGridFragment fragment) {
        return fragment.getImages() == null ? 0 : fragment.getImages().size();
    }

    @Test
    public void everyDayTabListsTheServerWallpapersAndATapOpensOneInThePager() throws Exception {
        startServer();
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        assertEquals(View.GONE, grid(activity).getVisibility());
        final GridController grid = openGrid(activity);
        assertEquals(View.VISIBLE, grid.getVisibility());
        await(() -> size(grid.getEveryDayFragment()) == 5);
        ListView list = list(grid.getEveryDayFragment());
        list.layout(0, 0, 360, 4000);
        await(() -> list.getChildCount() > 2);
        assertEquals(activity.getString(R.string.grid_no_more_str), footer(grid.getEveryDayFragment()));

        Thread.sleep(1100);
        list.getChildAt(list.getHeaderViewsCount() + 2).findViewById(R.id.grid_content_box).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(ImagePagerController.TYPE_EVERY_DAY, pager(activity).getCurrImageType());
        assertEquals(3, pager(activity).getCurrModel().getId());

        // the grid button brings the grid back; back leaves it standing (the grid consumes back)
        openGrid(activity);
        assertEquals(View.VISIBLE, grid.getVisibility());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertTrue(grid.everyDayText.isSelected());
    }

    @Test
    public void tabsSwitchByTapAndBySwipeAndLoadTheirLists() throws Exception {
        startServer();
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        final GridController grid = openGrid(activity);
        grid.hotContributeText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, grid.getCurrItem());
        assertTrue(grid.hotContributeText.isSelected());
        await(() -> size(grid.getHotContributeFragment()) == 1);

        grid.contentPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(grid.photographyText.isSelected());
        await(() -> size(grid.getPhotographyFragment()) == 2);
    }

    @Test
    public void categoriesPanelShowsTheServerCategoriesRetriesAfterAnErrorAndOpensOne() throws Exception {
        startServer();
        StandInServer down = server;
        server = null;
        down.stop();
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        final GridController grid = openGrid(activity);
        final String error = activity.getString(R.string.grid_error_data_str);
        await(() -> grid.emptyTextView.getText().toString().equals(error));

        startServer();
        Thread.sleep(600);
        grid.emptyTextView.performClick();
        final ViewGroup first = (ViewGroup) grid.findViewById(R.id.controller_grid_category_first_box);
        final ViewGroup second = (ViewGroup) grid.findViewById(R.id.controller_grid_category_second_box);
        await(() -> first.getChildCount() == 2);
        assertEquals(View.GONE, grid.emptyTextView.getVisibility());
        assertEquals(2, second.getChildCount());

        first.getChildAt(0).performClick();
        final GridCategoryChildViewController child = grid.categoryChildController;
        assertEquals("Nature", ((TextView) child.getTitleView()).getText().toString());
        await(() -> child.getImages() != null && child.getImages().size() == 3);
    }
}
