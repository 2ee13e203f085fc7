/*
 * Tests the date and description home-screen widget. An image list is written into JsonCache and a
 * widget is created through Robolectric's widget shadow. The test then polls until the widget's
 * description text fills in from that cache. It also checks that the day digits, month and weekday
 * are drawn as bitmaps in ImageViews.
 */
package com.drarivo.wallpaper.ui.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.db.JsonCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class DateDescAppWidgetProviderTest {

    @Test
    public void anAddedWidgetShowsTodayAndTheLatestDescription() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The cached JSON holds a single image, so its description is the one the widget is
        // expected to show.
        JsonCache.getInstance(context).setJsonStr("{\"result\":1,\"data\":{\"base_url\":\"http://127.0.0.1:9/images/\","
                + "\"has_next\":false,\"images\":[{\"id\":7,\"image_url\":\"7.jpg\",\"width\":1080,\"height\":1920,"
                + "\"description\":\"Sea at dawn\",\"pub_time\":\"2026-12-01\",\"up_times\":3}]}}");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int id = widgets.createWidget(DateDescAppWidgetProvider.class, R.layout.appwidget_date_desc);

        TextView desc = null;
        // The widget does not fill in synchronously. The loop sleeps and runs pending main-looper
        // tasks up to 250 times, about 5 seconds of sleeps, until the text is non-empty; checking
        // desc for null first keeps the first pass from throwing.
        for (int i = 0; i < 250 && (desc == null || desc.getText().length() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            desc = (TextView) widgets.getViewFor(id).findViewById(R.id.appwidget_desc_text);
        }
        assertEquals("Sea at dawn", desc.getText().toString());
        View view = widgets.getViewFor(id);
        // The month and week ids carry text in their names but are read as ImageViews, like both
        // day digits, and each must hold a bitmap drawable.
        for (int imageId : new int[]{R.id.appwidget_day1_img, R.id.appwidget_day2_img, R.id.appwidget_month_text, R.id.appwidget_week_text}) {
            assertNotNull(((BitmapDrawable) ((ImageView) view.findViewById(imageId)).getDrawable()).getBitmap());
        }
    }
}
