/*
 * Checks how promotions from the test server's config reach the UI. Before each test the server is
 * started and storeConfig fetches the config through ConfigApi, parses it with PromoteParser and
 * pumps the main looper until the success callback has run. The tests then read ads back through
 * JsonCache and PromoteDbUtil. They cover the grid adapter's promote card, the main screen's
 * top-bar button in both of its modes, and NewAdDialog for an app ad and an account ad. After each
 * test the server is stopped and the process-wide image loader is destroyed.
 */
package com.drarivo.wallpaper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.sdk.download.ApkDownloader;
import com.drarivo.wallpaper.logic.api.ConfigApi;
import com.drarivo.wallpaper.logic.api.JsonResponseHandler;
import com.drarivo.wallpaper.logic.db.JsonCache;
import com.drarivo.wallpaper.logic.db.PromoteDbUtil;
import com.drarivo.wallpaper.logic.model.NewAdModel;
import com.drarivo.wallpaper.logic.parser.PromoteParser;
import com.drarivo.wallpaper.TestServer;
import com.drarivo.wallpaper.standin.StandInServer;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.activity.WallpaperActivity;
import com.drarivo.wallpaper.ui.activity.WallpaperActivityTest;
import com.drarivo.wallpaper.ui.ad.SecondaryGdtAgent;
import com.drarivo.wallpaper.ui.adapter.GridAdapter;
import com.drarivo.wallpaper.ui.widget.NewAdDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The promotions of the stand-in server's config: the grid's promote row and the ads of the grid's
 * bottom-left box and the category tip, which open in their dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigPromotionsTest {

    /**
     * Started before each test and stopped after it; theCategoryTipAppAdDownloadsItsApk builds the
     * expected apk address from its url.
     */
    private StandInServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Taken after storeConfig has run, so it holds the fetched config's ad lists that the tests
     * pick ads from.
     */
    private JsonCache cache;

    /** Fetches the config from the server as the grid's pull-down does, and stores it. */
    public static void storeConfig(final Context context) throws Exception {
        // A one-element array, so the anonymous handler can set the flag that the wait loop below
        // reads.
        final boolean[] stored = {false};
        ConfigApi.fetchLabConfig(context, new AsyncHttpClient(), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response, Object model) {
                // Only success sets the flag; a failure leaves it false, so the loop runs out and
                // the assert below fails.
                stored[0] = true;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, String response, Object model) {
            }

            @Override
            protected Object parseResponse(String response, boolean isFailure) {
                // Turns the response body into the promote feed with PromoteParser, using the
                // test's context.
                return PromoteParser.parsePromoteFeed(context, response);
            }
        });
        // Waits at most 200 rounds of 20 ms, about 4 s of real time. The sleep gives the HTTP
        // client's thread time to answer, and idling the paused main looper runs whatever it has
        // posted there.
        for (int i = 0; i < 200 && !stored[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(stored[0]);
    }

    @Before
    public void fetchConfig() throws Exception {
        // The server must be up before storeConfig fetches from it, and the cache is read only
        // after the fetch has succeeded.
        server = TestServer.start();
        storeConfig(context);
        cache = JsonCache.getInstance(context);
    }

    @After
    public void tearDown() throws Exception {
        // Stopped after every test, so each test starts a fresh server.
        TestServer.stop(server);
        // the image loader is the process's; the next test's app sets it up for its own folders
        ImageLoader.getInstance().destroy();
    }

    @Test
    public void theEveryDayGridCarriesThePromoteCardAndNoAdRowWithoutAds() {
        // The ad agent is loaded, yet every row is expected to keep its ad box GONE.
        SecondaryGdtAgent ads = new SecondaryGdtAgent(context);
        ads.loadAd();
        GridAdapter adapter = new GridAdapter(context, ImageLoader.getInstance(), ads);
        List<ImageModel> images = new ArrayList<ImageModel>();
        // Twenty images with ids 1 to 20, all with the same publication time.
        for (int i = 1; i <= 20; i++) {
            ImageModel image = new ImageModel();
            image.setId(i);
            image.setPubTime("2026-12-12");
            images.add(image);
        }
        // The second argument is null, and the loop below still expects the promote card at
        // position 2.
        adapter.setImagesWithPromote(images, null);

        ListView list = new ListView(context);
        // For each position, the promote box holds one child only at position 2 and none
        // elsewhere; for example, positions 0 and 19 both have 0 children.
        for (int position = 0; position < images.size(); position++) {
            View row = adapter.getView(position, null, list);
            ViewGroup card = (ViewGroup) row.findViewById(R.id.viewStub_ad_box);
            assertEquals(position == 2 ? 1 : 0, card.getChildCount());
            assertEquals(View.GONE, row.findViewById(R.id.gdt_ad_box).getVisibility());
        }
        // A fresh view for position 2 carries the card's title and button texts from the config.
        View card = adapter.getView(2, null, list);
        assertEquals("Share a photo", ((TextView) card.findViewById(R.id.ad_title_text)).getText().toString());
        assertEquals("Share", ((TextView) card.findViewById(R.id.ad_ok_text)).getText().toString());
    }

    /** The grid's top-bar button of a main screen started now, the activity destroyed after the tap. */
    private static TextView topBarOf(ActivityController<WallpaperActivity> screen) {
        // Looked up on each call because every setup builds a new activity with its own views.
        return (TextView) screen.get().findViewById(R.id.grid_support_btn);
    }

    @Test
    public void theGridsTopBarCopiesTheWeChatIdOrListsThePromotedAppsToDownload() throws Exception {
        // setup takes the activity through create, start and resume; the config stored before the
        // test decides the button's mode.
        ActivityController<WallpaperActivity> screen = Robolectric.buildActivity(WallpaperActivity.class).setup();
        assertEquals("WeChat", topBarOf(screen).getText().toString());
        topBarOf(screen).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The tap copies the account id to the clipboard.
        assertEquals("standin_wallpaper", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Destroyed before the second screen is built with the changed cache.
        screen.pause().stop().destroy();

        // without the WeChat account it lists the promoted apps, and a chosen one is downloaded
        cache.setXiaoMeiWxJson("{\"is_show\":false,\"wx_list\":[]}");
        // Built again so that it reads the account JSON with is_show false and lists the apps
        // instead.
        screen = Robolectric.buildActivity(WallpaperActivity.class).setup();
        assertEquals("Stand-in apps", topBarOf(screen).getText().toString());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the downloader is the process's and keeps the first context: this test's app gets its own
        ReflectionHelpers.setStaticField(ApkDownloader.class, "instance", null);
        // The tap opens a list dialog. Its first item is chosen, the looper is idled so the next
        // dialog appears, and that dialog's positive button starts the download.
        topBarOf(screen).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the install intent, which is started once the download has finished.
        WallpaperActivityTest.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The installer is opened with the apk MIME type.
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // its notification carries the app's name
        Notification done = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // get(0) is the first notification posted; its title is the app's name.
        assertEquals("Stand-in app", String.valueOf(done.extras.getCharSequence(Notification.EXTRA_TITLE)));
        screen.pause().stop().destroy();
    }

    @Test
    public void theCategoryTipAppAdDownloadsItsApk() {
        // One ad drawn at random from the category-tip list; the assertions below expect an app
        // ad.
        NewAdModel ad = PromoteDbUtil.getRandomNewAd(context, cache.getAdCategoryRight());
        NewAdDialog dialog = new NewAdDialog(context, ad);
        dialog.show();
        assertEquals(ad.getTitle(), ((TextView) dialog.findViewById(R.id.title_txt)).getText().toString());
        TextView confirm = (TextView) dialog.findViewById(R.id.confirm_btn);
        // An app ad's confirm button reads Open.
        assertEquals("Open", confirm.getText().toString());

        // Confirming dismisses the dialog and enqueues exactly one download request.
        confirm.performClick();
        assertTrue(!dialog.isShowing());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        // getRequest looks a request up by its id; if the single request did not get id 0, it is
        // read under id 1.
        if (request == null) {
            request = downloads.getRequest(1);
        }
        // The request points at the apk path on the test server.
        assertEquals(server.url() + "/apps/standin.apk", shadowOf(request).getUri().toString());
    }

    @Test
    public void aWeChatAdShowsItsAvatarAndCopiesTheId() {
        // Drawn from the grid's bottom-left box list, which here holds an account ad: its avatar
        // is shown, and confirming copies the id to the clipboard.
        NewAdModel ad = PromoteDbUtil.getRandomNewAd(context, cache.getAdWallpaperListBottomLeft());
        NewAdDialog dialog = new NewAdDialog(context, ad);
        dialog.show();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.avatar_img).getVisibility());

        dialog.findViewById(R.id.confirm_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("standin_wallpaper", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
