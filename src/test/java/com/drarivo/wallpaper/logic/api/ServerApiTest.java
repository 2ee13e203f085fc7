/*
 * Exercises the app's API classes end to end against the StandInServer that TestServer starts
 * before each test and stops after it. Each call goes through one AsyncHttpClient with an Answer
 * that runs one of the app's parsers on the raw text, and the test then polls Answer.await while
 * idling the main looper. ActiveAndroid is set up before the server starts and disposed after it
 * stops, and configsAreStored reads back what the parsers stored.
 */
package com.drarivo.wallpaper.logic.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.activeandroid.ActiveAndroid;
import com.drarivo.wallpaper.logic.background.WallpaperDownloader;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.logic.db.JsonCache;
import com.drarivo.wallpaper.logic.db.PromoteDbUtil;
import com.drarivo.wallpaper.logic.model.CategoryModel;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.logic.model.NewAdModel;
import com.drarivo.wallpaper.logic.model.UserInfoModel;
import com.drarivo.wallpaper.logic.parser.DescParser;
import com.drarivo.wallpaper.logic.parser.DiggParser;
import com.drarivo.wallpaper.logic.parser.ImageListLoader;
import com.drarivo.wallpaper.logic.parser.ImageListParser;
import com.drarivo.wallpaper.logic.parser.JsonParser;
import com.drarivo.wallpaper.logic.parser.LogJsonHelper;
import com.drarivo.wallpaper.logic.parser.PromoteParser;
import com.drarivo.wallpaper.logic.parser.ResultParser;
import com.drarivo.wallpaper.logic.parser.UserInfoParser;
import com.drarivo.wallpaper.logic.share.DateHelper;
import com.drarivo.wallpaper.TestServer;
import com.drarivo.wallpaper.standin.StandInServer;
import com.loopj.android.http.AsyncHttpClient;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The app's API calls, sent through the wallpaper.server setting to the stand-in server in stubs/. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServerApiTest {

    /**
     * The Robolectric application, shared by the API calls, the parsers and the stores they fill.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One client for all calls of a test; JUnit makes a new test instance, and so a new client,
     * for each test.
     */
    private final AsyncHttpClient client = new AsyncHttpClient();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        ActiveAndroid.initialize(context);
        server = TestServer.start();
    }

    @After
    public void stopServer() throws Exception {
        TestServer.stop(server);
        ActiveAndroid.dispose();
    }

    /** A handler whose parse step is one of the app's parsers. */
    private static class Answer extends JsonResponseHandler {
        /**
         * Turns the raw answer text into the value the test checks.
         */
        final Function<String, Object> parser;
        /**
         * Set by either callback: the parsed value on success, the Throwable on failure.
         */
        Object result;
        boolean done;

        Answer(Function<String, Object> parser) {
            this.parser = parser;
        }

        @Override
        protected Object parseResponse(String raw, boolean isFailure) {
            // A failed request is not parsed, so onFailure gets null as its parsed value.
            return isFailure ? null : parser.apply(raw);
        }

        @Override
        public void onSuccess(int status, Header[] headers, String raw, Object parsed) {
            result = parsed;
            done = true;
        }

        @Override
        public void onFailure(int status, Header[] headers, Throwable t, String raw, Object parsed) {
            result = t;
            done = true;
        }

        /**
         * Waits up to 200 × 25 ms, about 5 s, idling the main looper so callbacks posted there can
         * run. It returns null on timeout and a Throwable after a failure, so a test's cast or use
         * of the result then fails rather than a plain assertion.
         */
        Object await() throws InterruptedException {
            for (int i = 0; i < 200 && !done; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            return result;
        }
    }

    private List<ImageModel> images(Object parsed) {
        return ((ImageModelList) parsed).getList();
    }

    @Test
    public void everyDayListPagesBackByDay() throws Exception {
        // Timestamp 0 asks for the newest page; with page size 3 the first page is full and
        // reports more.
        Answer first = new Answer(json -> ImageListLoader.parse(context, json, false));
        WallpaperApi.getLatestWallpapers(context, 0, 3, client, first);
        ImageModelList page1 = (ImageModelList) first.await();
        assertEquals(3, page1.getList().size());
        assertTrue(page1.isHasNext());
        // Image addresses point at the server's own /images/ path, which shows the
        // wallpaper.server setting took effect.
        assertTrue(page1.getList().get(0).getImgUrl().startsWith(server.url() + "/images/"));

        String last = page1.getList().get(2).getPubTime();
        Answer second = new Answer(json -> ImageListLoader.parse(context, json, false));
        // The next page starts from the last item's publish time, converted to a timestamp.
        WallpaperApi.getLatestWallpapers(context, DateHelper.toTimestamp(last), 3, client, second);
        ImageModelList page2 = (ImageModelList) second.await();
        assertEquals(2, page2.getList().size());
        assertFalse(page2.isHasNext());
        // Page two holds the remaining two items, all older; pubTime strings are compared as text,
        // which orders them by time only while they share one fixed format.
        assertTrue(page2.getList().get(0).getPubTime().compareTo(last) < 0);
    }

    @Test
    public void categoriesAndTheOtherListsPageByNumber() throws Exception {
        Answer tags = new Answer(JsonParser::parseCategories);
        WallpaperApi.getTagHomeList(context, client, tags);
        // The first category of the home list is expected to be Nature, and its id then selects
        // the category list.
        List<CategoryModel> categories = (List<CategoryModel>) tags.await();
        assertEquals("Nature", categories.get(0).getCategoryName());

        Answer category = new Answer(JsonParser::parseImageList);
        WallpaperApi.getCategoryTagList(context, categories.get(0).getCategoryId(), 1, 30, client, category);
        // Page 1 with size 30 returns all three images of that category.
        assertEquals(3, images(category.await()).size());

        Answer photography = new Answer(json -> ImageListParser.parse(2, json));
        WallpaperApi.getPhotographyList(context, 2, 1, "0", client, photography);
        ImageModelList page2 = (ImageModelList) photography.await();
        // Page 2 of the photography list starts with the entry "The last ferry" and is the last
        // page.
        assertEquals("The last ferry", page2.getList().get(0).getDesc());
        assertFalse(page2.isHasNext());

        Answer random = new Answer(JsonParser::parseImageList);
        WallpaperApi.getRandomWallpapers(context, 2, client, random);
        // The random list returns exactly the count asked for, 2.
        assertEquals(2, images(random.await()).size());
    }

    @Test
    public void likeIsCountedInTheList() throws Exception {
        Answer dig = new Answer(DiggParser::parseDiggResult);
        WallpaperApi.digWallpaper(context, 3, client, dig);
        assertEquals(true, dig.await());

        Answer list = new Answer(JsonParser::parseImageList);
        WallpaperApi.getLatestWallpapers(context, 0, 3, client, list);
        // Index 2, the third entry on the newest page, is expected to be wallpaper 3, now showing
        // the one like just given.
        assertEquals(1, images(list.await()).get(2).getUpTimes());
    }

    @Test
    public void addedDescriptionCanBeViewed() throws Exception {
        Answer add = new Answer(ResultParser::parseResult);
        WallpaperApi.addDesc(context, 2, 1, "Hello sky", client, add);
        assertEquals(true, add.await());

        Answer view = new Answer(DescParser::parseDescs);
        WallpaperApi.viewDesc(context, "1000,5", client, view); // the server's first new id is 1000; 5 is unknown
        // Ids the server does not know are left out, so only the new description is in the map.
        assertEquals(1, ((Map<?, ?>) view.await()).size());
    }

    @Test
    public void signUpThenProfile() throws Exception {
        Answer signUp = new Answer(json -> UserInfoParser.parseLoginResult("QQ", json));
        // The platform name given to signUp is passed to the parser as well.
        UserApi.signUp(context, "QQ", "42", "token", "3600", client, signUp);
        UserInfoModel user = (UserInfoModel) signUp.await();
        assertTrue(user.getUserId() > 0);

        Answer update = new Answer(UserInfoParser::parseUserProfile);
        UserApi.updateProfile(context, user.getUserId(), "Lan", "lan", client, update);
        // Its result is not checked; waiting only makes sure the update is stored before the
        // profile is read back.
        update.await();
        Answer info = new Answer(UserInfoParser::parseUserProfile);
        UserApi.getUserInfo(context, user.getUserId(), client, info);
        assertEquals("Lan", ((UserInfoModel) info.await()).getUserName());
    }

    @Test
    public void publishedPhotoHeadsHotContributions() throws Exception {
        Answer auth = new Answer(ResultParser::parseResult);
        WallpaperApi.authPhoto(context, 0, client, auth);
        assertEquals(true, auth.await());

        Answer publish = new Answer(ResultParser::parseResult);
        WallpaperApi.publishPhoto(context, 0, "images/contribute/2026/12/12/a_270x480.jpg", "Mine", "1", client, publish);
        assertEquals(true, publish.await());

        Answer hot = new Answer(json -> ImageListParser.parse(1, json));
        WallpaperApi.getFriendsWallpapers(context, 1, 30, "0", client, hot);
        // The photo just published is expected at the head of the hot list's first page.
        assertEquals("Mine", images(hot.await()).get(0).getDesc());
    }

    @Test
    public void configsAreStored() throws Exception {
        Answer lab = new Answer(json -> PromoteParser.parsePromoteFeed(context, json));
        ConfigApi.fetchLabConfig(context, client, lab);
        // The parsed lab config is checked only as text for the pulldown_items key.
        assertTrue(String.valueOf(lab.await()).contains("pulldown_items"));
        // Parsing the lab config also stored the splash ads and the promote data, which are read
        // back from the local stores here.
        NewAdModel splash = PromoteDbUtil.getRandomNewAd(context, JsonCache.getInstance(context).getAdSplash());
        assertEquals(NewAdModel.AdType.web, splash.getAdType());
        assertNotNull(PromoteDbUtil.getPromote(context));

        Answer global = new Answer(json -> PromoteParser.parseNiceWallpaperAd(context, json));
        ConfigApi.fetchGlobalConfig(context, client, global);
        // Only the stored preference is checked, not the parsed result.
        global.await();
        assertTrue(AppPreferences.getInstance(context).getWallpaperListGdtJsonString().contains("request_ad_count"));
    }

    @Test
    public void logsAreUploaded() throws Exception {
        Answer upload = new Answer(LogJsonHelper::parseResult);
        // A one-entry JSON log array is enough for the server to answer with success.
        LogUploadApi.uploadLog(context, "[{\"tp\":\"error_log\"}]", client, upload);
        assertEquals(true, upload.await());
    }

    @Test
    public void downloaderTakesAWholeImageAtOnce() throws Exception {
        Answer list = new Answer(JsonParser::parseImageList);
        WallpaperApi.getLatestWallpapers(context, 0, 1, client, list);
        // The download address is built from the first image of a one-item page.
        String url = WallpaperDownloader.buildThumbnailUrl(context, images(list.await()).get(0));

        File file = new File(context.getCacheDir(), "1.jpg");
        final File[] loaded = new File[1];
        final boolean[] verified = new boolean[1];
        // new Handler() binds to the current thread's looper; overriding sendMessageAtTime notes
        // any message sent through it.
        Handler handler = new Handler() {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                verified[0] = true; // only the fallback after a short or unmeasured download posts here
                return super.sendMessageAtTime(msg, uptimeMillis);
            }
        };
        DownloadHandler callback = new DownloadHandler() {
            public void loadImageTo(String imageUrl, File targetFile, boolean force) {
                // Records where the downloader handed the finished file; the loop below waits for
                // it.
                loaded[0] = targetFile;
            }

            public void onLoadFailed(String message) {
            }

            public void reset() {
            }
        };
        WallpaperDownloader.startDownload(client, handler, context, url, file, callback);
        // Polls for up to about 5 s, idling the main looper each round.
        for (int i = 0; i < 200 && loaded[0] == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // The file handed on must be as long as the server's 1.jpg in the stubs image folder.
        assertEquals(new File("stubs/standin-images/1.jpg").length(), loaded[0].length());
        // The handler stayed silent, so the whole image arrived in one pass.
        assertFalse(verified[0]);
    }
}
