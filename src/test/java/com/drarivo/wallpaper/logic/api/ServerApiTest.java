package com.drarivo.wallpaper.logic.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.logic.db.JsonCache;
import com.drarivo.wallpaper.logic.db.PromoteDbUtil;
import com.drarivo.wallpaper.logic.model.NewAdModel;
import com.drarivo.wallpaper.logic.model.UserInfoModel;
import com.drarivo.wallpaper.logic.parser.PromoteParser;
import com.drarivo.wallpaper.logic.parser.UserInfoParser;
import com.drarivo.wallpaper.standin.StandInServer;
import com.loopj.android.http.AsyncHttpClient;

import java.io.File;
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

    private final Context context = RuntimeEnvironment.getApplication();
    private final AsyncHttpClient client = new AsyncHttpClient();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        ActiveAndroid.initialize(context);
        server = StandInServer.start(0, new File("stubs/standin-images"));
        System.setProperty("wallpaper.server", server.url());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("wallpaper.server");
        server.stop();
        ActiveAndroid.dispose();
    }

    /** A handler whose parse step is one of the app's parsers. */
    private static class Answer extends JsonResponseHandler {
        final Function<String, Object> parser;
        Object result;
        boolean done;

        Answer(Function<String, Object> parser) {
            this.parser = parser;
        }

        @Override
        protected Object parseResponse(String raw, boolean isFailure) {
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

        Object await() throws InterruptedException {
            for (int i = 0; i < 200 && !done; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            return result;
        }
    }

    @Test
    public void signUpThenProfile() throws Exception {
        Answer signUp = new Answer(json -> UserInfoParser.parseLoginResult("QQ", json));
        UserApi.signUp(context, "QQ", "42", "token", "3600", client, signUp);
        UserInfoModel user = (UserInfoModel) signUp.await();
        assertTrue(user.getUserId() > 0);

        Answer update = new Answer(UserInfoParser::parseUserProfile);
        UserApi.updateProfile(context, user.getUserId(), "Lan", "lan", client, update);
        update.await();
        Answer info = new Answer(UserInfoParser::parseUserProfile);
        UserApi.getUserInfo(context, user.getUserId(), client, info);
        assertEquals("Lan", ((UserInfoModel) info.await()).getUserName());
    }

    @Test
    public void configsAreStored() throws Exception {
        Answer lab = new Answer(json -> PromoteParser.parsePromoteFeed(context, json));
        ConfigApi.fetchLabConfig(context, client, lab);
        assertTrue(String.valueOf(lab.await()).contains("pulldown_items"));
        NewAdModel splash = PromoteDbUtil.getRandomNewAd(context, JsonCache.getInstance(context).getAdSplash());
        assertEquals(NewAdModel.AdType.web, splash.getAdType());
        assertNotNull(PromoteDbUtil.getPromote(context));

        Answer global = new Answer(json -> PromoteParser.parseNiceWallpaperAd(context, json));
        ConfigApi.fetchGlobalConfig(context, client, global);
        global.await();
        assertTrue(AppPreferences.getInstance(context).getWallpaperListGdtJsonString().contains("request_ad_count"));
    }
}
