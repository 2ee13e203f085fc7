/*
 * Checks under Robolectric how the description adapter renders rows and handles selection. Two
 * models are loaded through updateItems. The first row is expected to show a report prompt in
 * place of a view count, while the second row shows its count. Selecting the second item twice is
 * expected to mark only that item as selected and to raise its view count once, from 4 to 5.
 */
package com.drarivo.wallpaper.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.model.ImageDescDetailModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DescriptionAdapterTest {

    /**
     * Builds a model whose user name comes from its id, so id 2 gives user2, with the given text
     * and view count.
     */
    private static ImageDescDetailModel desc(long id, String text, int views) {
        ImageDescDetailModel model = new ImageDescDetailModel();
        model.setDescId(id);
        model.setDescription(text);
        model.setUserName("user" + id);
        model.setViewTimes(views);
        return model;
    }

    @Test
    public void firstRowWarnsAndSelectingARowCountsItsFirstView() {
        Context context = RuntimeEnvironment.getApplication();
        DescriptionAdapter adapter = new DescriptionAdapter(context);
        List<ImageDescDetailModel> models = new ArrayList<ImageDescDetailModel>();
        models.add(desc(1, "own", 0));
        models.add(desc(2, "other", 4));
        adapter.updateItems(true, models);

        // The first row's count field holds a text prompt rather than its view count of 0, while
        // row 1 shows its plain count of 4.
        assertEquals("Report a wrong description", ((TextView) adapter.getView(0, null, new FrameLayout(context))
                .findViewById(R.id.desc_num_text)).getText().toString());
        assertEquals("4", ((TextView) adapter.getView(1, null, new FrameLayout(context))
                .findViewById(R.id.desc_num_text)).getText().toString());

        // Selection goes by description id, not list position: id 2 is the model at index 1.
        // Selecting it a second time still leaves the count at 5, so only an item's first
        // selection adds a view.
        adapter.selectItem(2);
        adapter.selectItem(2);
        assertTrue(adapter.getItemAt(1).isSelected());
        assertFalse(adapter.getItemAt(0).isSelected());
        assertEquals(5, adapter.getItemAt(1).getViewTimes());
    }
}
