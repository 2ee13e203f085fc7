/*
 * Checks two table rules on a fresh ActiveAndroid database for each test. Parsing tags replaces
 * the stored set rather than adding to it, and the clicked-but-not-requested query picks only rows
 * that are clicked and not yet requested.
 */
package com.drarivo.wallpaper.logic.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.activeandroid.ActiveAndroid;
import com.drarivo.wallpaper.logic.model.ImageDescDetailModel;
import com.drarivo.wallpaper.logic.parser.TagParser;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's tables on the ActiveAndroid stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalDbTest {

    @Before
    public void openDb() {
        ActiveAndroid.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeDb() {
        ActiveAndroid.dispose();
    }

    @Test
    public void parsedTagsReplaceStoredOnes() {
        TagParser.parseTags("{\"result\":1,\"data\":{\"tags\":[{\"id\":1,\"name\":\"sea\"},{\"id\":2,\"name\":\"sky\"}]}}");
        // The first answer holds two tags, and both are stored.
        assertEquals(2, TagDao.getAllTags().size());

        TagParser.parseTags("{\"result\":1,\"data\":{\"tags\":[{\"id\":3,\"name\":\"snow\"}]}}");
        // The second answer holds one tag and leaves one row, not three, so earlier tags are
        // dropped.
        assertEquals(1, TagDao.getAllTags().size());
    }

    @Test
    public void clickedNotReqedMatchesBooleanColumns() {
        // The three rows cover each case: clicked and not requested, clicked and requested, and
        // neither. Only the first must match.
        saveDetail(10, true, false);
        saveDetail(11, true, true);
        saveDetail(12, false, false);

        List<ImageDescDetailModel> pending = ImageDescDbUtil.getClickedNotReqed(7, 0);
        assertEquals(1, pending.size());
        assertEquals(10, pending.get(0).getDescId());
        // Row 12 is left out of the query but is still stored and can be found by its ids.
        assertNotNull(ImageDescDbUtil.findImageDescDetail(7, 12, 0));
    }

    private static void saveDetail(long descId, boolean clicked, boolean reqed) {
        ImageDescDetailModel model = new ImageDescDetailModel();
        model.setPicId(7);
        model.setDescId(descId);
        model.setType(1000);
        model.setClicked(clicked);
        model.setReqed(reqed);
        model.save();
    }
}
