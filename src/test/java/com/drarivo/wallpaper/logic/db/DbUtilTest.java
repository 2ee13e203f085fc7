/*
 * Runs the database helpers on an ActiveAndroid database that is initialized before each test and
 * disposed after it. The tests cover image-load error logs from save through JSON to delete,
 * clicked descriptions waiting to be sent, likes per picture, and the JSON cache singleton keeping
 * each kind of answer apart.
 */
package com.drarivo.wallpaper.logic.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.drarivo.wallpaper.logic.model.ImageDescDetailModel;
import com.drarivo.wallpaper.logic.model.LogDBModel;
import com.drarivo.wallpaper.logic.parser.LogJsonHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DbUtilTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ActiveAndroid.initialize(context);
    }

    @After
    public void tearDown() {
        ActiveAndroid.dispose();
    }

    @Test
    public void imageLoadErrorsAreLoggedUploadedAndDeleted() throws Exception {
        // The last argument 2 comes back in the log JSON as the type "photography", as the check
        // below shows.
        LogDbUtil.saveLog(context, "http://h/7.jpg", "timeout", "sea", 2);

        List<LogDBModel> logs = LogDbUtil.getAllLogs();
        JSONObject log = new JSONArray(LogJsonHelper.buildLogArray(logs)).getJSONObject(0);
        assertEquals("http://h/7.jpg", log.getString("imgUrl"));
        assertEquals("timeout", log.getString("failreason"));
        assertEquals("sea", log.getString("imgDesc"));
        assertEquals("photography", log.getString("imgType"));

        // Deleting the very list that was read leaves the log table empty.
        LogDbUtil.deleteLogs(logs);
        assertTrue(LogDbUtil.getAllLogs().isEmpty());
    }

    @Test
    public void clickedDescriptionsWaitUntilTheyAreSent() throws Exception {
        ImageDescDetailModel detail = new ImageDescDetailModel();
        detail.setDescId(11);
        // run() is called directly, so the work is done on the test thread before the checks.
        // Marking the same picture and description twice must still leave a single waiting row.
        new MarkClickedThread(7, detail).run();
        new MarkClickedThread(7, detail).run();

        List<ImageDescDetailModel> waiting = ImageDescDbUtil.getClickedNotReqed(7, 0);
        assertEquals(1, waiting.size());
        assertEquals(11, waiting.get(0).getDescId());

        // After the rows are marked as sent, none are waiting, but the clicked flag stays on the
        // stored row.
        new MarkReqedThread(waiting).run();
        assertTrue(ImageDescDbUtil.getClickedNotReqed(7, 0).isEmpty());
        assertTrue(ImageDescDbUtil.findImageDescDetail(7, 11, 0).isClicked());
    }

    @Test
    public void likesAreKeptPerPicture() {
        // The like is stored for picture 7 only, so picture 8 reads as not liked.
        NiceDbUtil.saveNice(context, 7);

        assertTrue(NiceDbUtil.isNice(context, 7));
        assertFalse(NiceDbUtil.isNice(context, 8));
    }

    @Test
    public void jsonCacheKeepsEachKindApart() {
        // the cache is the process's and keeps the first context: start from this test's own
        ReflectionHelpers.setStaticField(JsonCache.class, "instance", null);
        // Each kind of JSON goes into its own slot, and a slot never set reads as an empty string
        // rather than null.
        JsonCache cache = JsonCache.getInstance(context);
        cache.setJsonStr("{\"daily\":1}");
        cache.setHotContributeJsonStr("{\"hot\":1}");

        assertEquals("{\"daily\":1}", cache.getJsonStr());
        assertEquals("{\"hot\":1}", cache.getHotContributeJsonStr());
        assertEquals("", cache.getPhotoGraphyJsonStr());
    }
}
