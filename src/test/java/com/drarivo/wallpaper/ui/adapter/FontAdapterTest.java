/*
 * Tests the font list adapter, which lays fonts out two to a row, so three fonts fill two rows and
 * the second row's right card is hidden. One font is marked as downloaded by creating an empty
 * .meta file under the font root, named by the MD5 of its download URL. That marker changes the
 * font's label from a download prompt with its size to a use prompt. The test registers itself on
 * the Otto bus to catch the FontSelectedEvent posted when that font's card is tapped, then checks
 * that the font's key was saved to preferences.
 */
package com.drarivo.wallpaper.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.ui.bus.event.FontSelectedEvent;
import com.drarivo.wallpaper.ui.event.BusProvider;
import com.squareup.otto.Subscribe;
import com.torberio.download.DownloadTask;
import com.torberio.fontsdk.FontConfig;
import com.torberio.fontsdk.bean.Font;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FontAdapterTest {
    /**
     * Holds the last event delivered to onFontSelected; it stays null if nothing is posted, and
     * the later assertSame then throws.
     */
    private FontSelectedEvent selected;

    @Subscribe
    public void onFontSelected(FontSelectedEvent event) {
        selected = event;
    }

    /**
     * Builds a font from the JSON fields its constructor reads. A font_size of 2048 is expected to
     * read as 2.05 kB, so the size is shown in units of 1000 bytes, rounded to two places.
     */
    private static Font font(String id) throws Exception {
        return new Font(new JSONObject().put("font_id", id).put("font_name", "Font " + id).put("font_key", "key" + id)
                .put("font_size", 2048).put("download_url", "http://127.0.0.1:9/fonts/" + id + ".zip"));
    }

    @Test
    public void fontsSitTwoToARowAndTappingADownloadedOneSelectsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<Font> fonts = new ArrayList<Font>();
        fonts.add(font("1"));
        fonts.add(font("2"));
        fonts.add(font("3"));
        // mkdirs has to run first, or createNewFile fails on a missing parent directory; the empty
        // file for the second font is what turns its label into the use prompt.
        new File(FontConfig.fontRootDir).mkdirs();
        new File(FontConfig.fontRootDir, DownloadTask.md5(fonts.get(1).getDownloadUrl()) + ".meta").createNewFile();
        FontAdapter adapter = new FontAdapter(context, fonts);
        // Three fonts at two per row round up to two rows.
        assertEquals(2, adapter.getCount());

        View row = adapter.getView(0, null, new FrameLayout(context));
        assertEquals("Font 1", ((TextView) row.findViewById(R.id.txt_typeface_left)).getText().toString());
        assertEquals("Tap to download（2.05 kB）", ((TextView) row.findViewById(R.id.txt_info_left)).getText().toString());
        assertEquals("Tap to use", ((TextView) row.findViewById(R.id.txt_info_right)).getText().toString());
        // Row 1 holds only the third font, so its right card is GONE.
        assertEquals(View.GONE, adapter.getView(1, null, new FrameLayout(context)).findViewById(R.id.card_right).getVisibility());

        // The test object is registered only around the click and unregistered in finally, so the
        // shared bus instance does not keep delivering to it in later tests.
        BusProvider.getInstance().register(this);
        try {
            // The right card of row 0 holds the second font, the downloaded one. The event is
            // checked right after performClick returns, so it is expected to be posted during the
            // click.
            row.findViewById(R.id.card_right).performClick();
        } finally {
            BusProvider.getInstance().unregister(this);
        }
        assertSame(fonts.get(1), selected.font);
        assertEquals("key2", AppPreferences.getInstance(context).getSelectedFontKey());
    }
}
