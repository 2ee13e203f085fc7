/*
 * Checks the smaller answer parsers and the config parser on an ActiveAndroid database opened for
 * each test. Success answers give plain values, and refusals give an ErrorModel with the reason or
 * null. A config answer stores the daily promotion card and the ads per slot, and returns the
 * setting_config object as text. A second config shows that a promotion with no start date and an
 * ad slot that is absent do not stop the rest of the config from being stored.
 */
package com.drarivo.wallpaper.logic.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.drarivo.wallpaper.logic.db.JsonCache;
import com.drarivo.wallpaper.logic.db.PromoteDbUtil;
import com.drarivo.wallpaper.logic.model.ErrorModel;
import com.drarivo.wallpaper.logic.model.NewAdModel;
import com.drarivo.wallpaper.logic.model.UserInfoModel;
import com.drarivo.wallpaper.logic.share.DateHelper;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServerAnswerParserTest {

    /** The server's refusal, as the list parser's test has it. */
    static final String ERROR = ImageListParserTest.ERROR;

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
    public void smallAnswers() {
        assertEquals(true, DiggParser.parseDiggResult("{\"result\":1,\"data\":{\"digged\":true}}"));
        Map<?, ?> descs = (Map<?, ?>) DescParser.parseDescs("{\"result\":1,\"data\":{\"descs\":[{\"desc_id\":5,\"description\":\"Sea\"}]}}");
        // Descriptions are keyed by desc_id as a long, hence 5L.
        assertEquals("Sea", descs.get(5L));
        // The login type is not in the answer; it is the first argument, copied into the user
        // model.
        UserInfoModel user = UserInfoParser.parseLoginResult("QQ", "{\"result\":1,\"data\":{\"uid\":9,\"nick\":\"ann\"}}");
        assertEquals(9, user.getUserId());
        assertEquals("QQ", user.getLoginType());
    }

    @Test
    public void errorAnswers() {
        assertEquals("busy", ((ErrorModel) DiggParser.parseDiggResult(ERROR)).getReason());
        assertEquals("busy", ((ErrorModel) DescParser.parseDescs(ERROR)).getReason());
        assertEquals("busy", UserInfoParser.parseLoginResult("QQ", ERROR).getReason());
        assertTrue(TagParser.parseTags(ERROR) instanceof ErrorModel);
        // A refused config gives null rather than an ErrorModel.
        assertNull(PromoteParser.parsePromoteFeed(context, ERROR));
        // "is_show" without an id list leaves the list null.
        assertNull(PromoteParser.parseXiaoMeiWeiXin(context, "{\"is_show\":true}").getWeixinIdLis());
    }

    @Test
    public void configFillsTheDailyCardAndAds() {
        // Both dates are taken relative to now, starting one day back and ending seven days ahead,
        // so the promotion window always covers the moment the test runs.
        String yesterday = DateHelper.formatTime(System.currentTimeMillis() - 86400000L);
        String nextWeek = DateHelper.formatTime(System.currentTimeMillis() + 7 * 86400000L);
        String ads = "[{\"adver_id\":3,\"ad_type\":\"web\",\"title\":\"Ad\",\"download_priority\":\"link_open\",\"link_url\":\"http://h/\"}]";
        String everyDay = "{\"position\":2,\"promote_data\":[{\"type\":\"web\",\"title\":\"Card\",\"enable\":true,"
                + "\"promote_start\":\"" + yesterday + "\",\"promote_end\":\"" + nextWeek + "\"}]}";
        // The every_day value is itself JSON text, so it is quoted to sit inside the config as a
        // string.
        String config = "{\"result\":1,\"data\":{\"app_recommend\":{\"entrance\":{"
                + "\"wp_category\":[],\"wp_home\":" + ads + ",\"wp_detail\":[],\"app_feed\":[],\"app_open\":[]}},"
                + "\"promote_feed\":{\"objects\":[{\"module\":\"promote_feed_info\",\"key\":\"every_day\",\"value\":" + org.json.JSONObject.quote(everyDay) + "}]},"
                + "\"setting_config\":{\"pulldown_items\":[]}}}";

        // The return value is just the setting_config object as text; the stored card and ads
        // below come from the same call.
        assertEquals("{\"pulldown_items\":[]}", PromoteParser.parsePromoteFeed(context, config));

        assertEquals("Card", PromoteDbUtil.getPromoteGrid(context).getTitle());
        // The ad is looked up through the slot key that the config parse left in JsonCache.
        NewAdModel ad = PromoteDbUtil.getRandomNewAd(context, JsonCache.getInstance(context).getAdWallpaperBottomRight());
        assertEquals(NewAdModel.AdType.web, ad.getAdType());
        assertEquals(3, ad.getAdverId());
    }

    @Test
    public void anUndatedPromotionAndAMissingAdSlotLeaveTheRestOfTheConfigStored() {
        String yesterday = DateHelper.formatTime(System.currentTimeMillis() - 86400000L);
        // The first app_quit entry has no start date, and the second starts a day ago and runs 7
        // days. There is no promote_feed, and only one ad slot is given, empty.
        String config = "{\"result\":1,\"data\":{\"app_recommend\":{\"entrance\":{\"app_quit\":[{\"id\":1,\"title\":\"Undated\"},"
                + "{\"id\":2,\"title\":\"Exit app\",\"promot_start\":\"" + yesterday + "\",\"days2promot\":7}],\"wp_home\":[]}},"
                + "\"setting_config\":{}}}";
        assertEquals("{}", PromoteParser.parsePromoteFeed(context, config));
        // The stored exit promotion is the dated one, "Exit app", even though the undated entry
        // comes first.
        assertEquals("Exit app", PromoteDbUtil.getPromote(context).getTitle());
    }
}
