/*
 * Tests one daily image row of the grid adapter. A model with an id, description, publish time and
 * like count is set as the only image. The row is expected to split the publish time into day,
 * month and weekday texts and to show the description and the count. A listener then records what
 * a tap on the like box passes back.
 */
package com.drarivo.wallpaper.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GridAdapterTest {
    /**
     * Filled by the listener. tappedCount keeps the int argument the adapter passes, which for
     * this like tap is expected to be 3, the model's like count, rather than the row position 0.
     */
    private ImageModel tapped;
    private int tappedCount;

    @Test
    public void aDailyRowShowsItsDateDescriptionAndLikesAndReportsALikeTap() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        ImageModel model = new ImageModel();
        model.setId(7);
        model.setDesc("Sea at dawn");
        model.setPubTime("2026-12-07");
        model.setUpTimes(3);
        // ImageLoader.getInstance() is used as the application set it up at start, which
        // WallpaperApplicationTest checks is initialised.
        GridAdapter adapter = new GridAdapter(context, ImageLoader.getInstance(), null);
        adapter.setImages(Collections.singletonList(model));
        adapter.setItemClickListener(new ItemClickListener() {
            public void onItemClick(View container, TextView titleView, ImageView iconView, ImageView foregroundView,
                                    ImageModel m, int position) {
                tapped = m;
                tappedCount = position;
            }
        });

        View row = adapter.getView(0, null, new FrameLayout(context));
        // The day keeps two digits with its leading zero, and the weekday text is derived from the
        // publish time.
        assertEquals("07", ((TextView) row.findViewById(R.id.day_text)).getText().toString());
        assertEquals("十二月", ((TextView) row.findViewById(R.id.month_text)).getText().toString());
        assertEquals("Monday", ((TextView) row.findViewById(R.id.week_text)).getText().toString());
        assertEquals("Sea at dawn", ((TextView) row.findViewById(R.id.desc_text)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.nice_click_text)).getText().toString());

        // ClickThrottle ignores a tap within 500 ms of any earlier one, in this test run too
        Thread.sleep(500);
        // num_box is the like area, and its tap goes to the item click listener with the tapped
        // model.
        row.findViewById(R.id.num_box).performClick();
        assertSame(model, tapped);
        assertEquals(3, tappedCount);
    }
}
