/*
 * Stores a promote feed through PromoteParser, builds an ExitPromoteView over a bare FrameLayout,
 * and checks which entry loadPromote picks and where a tap on it leads. The feed must be stored
 * before loadPromote runs, because the view reads the parsed config at that point. The app-store
 * test also installs one market package and registers a resolver entry with the package manager
 * before the click.
 */
package com.drarivo.wallpaper.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.FrameLayout;

import com.drarivo.wallpaper.logic.parser.PromoteParser;
import com.drarivo.wallpaper.logic.share.DateHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Which of the config's exit promotions the exit dialog offers (one whose days run now), and where
 * an app-store promotion opens (the config's market list).
 */
@RunWith(RobolectricTestRunner.class)
public class ExitPromoteViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds one app_quit entry that started startDaysAgo days before now and runs for days days.
     * The id also fixes the package name and the title, so promotion(2, …) is titled "App 2". A
     * negative startDaysAgo puts the start in the future: -1 means tomorrow.
     */
    private static String promotion(long id, int startDaysAgo, int days) {
        // 86400000 ms is one day. The L suffix makes the product a long.
        String start = DateHelper.formatTime(System.currentTimeMillis() - startDaysAgo * 86400000L);
        return "{\"id\":" + id + ",\"promot_start\":\"" + start + "\",\"days2promot\":" + days
                + ",\"package_name\":\"com.example.app" + id + "\",\"title\":\"App " + id
                + "\",\"download_priority\":\"appstore_download\"}";
    }

    private static void store(String... promotions) {
        // The market list names market1 before market2. Every entrance list other than app_quit is
        // empty, so only the given promotions can be chosen.
        PromoteParser.parsePromoteFeed(RuntimeEnvironment.getApplication(), "{\"result\":1,\"data\":{\"app_recommend\":{"
                + "\"app_store\":[{\"package_name\":\"com.example.market1\"},{\"package_name\":\"com.example.market2\"}],"
                + "\"entrance\":{\"app_quit\":[" + String.join(",", promotions) + "],\"wp_category\":[],\"wp_home\":[],\"wp_detail\":[],\"app_feed\":[],\"app_open\":[]}}}}");
    }

    private boolean offered(String... promotions) {
        store(promotions);
        ExitPromoteView view = new ExitPromoteView(new FrameLayout(context), context);
        boolean offered = view.loadPromote();
        // In every call that expects an offer, promotion 2 is the only one running, so the title
        // check confirms that the in-window entry was picked.
        if (offered) {
            assertEquals("App 2", view.promote.getTitle());
        }
        return offered;
    }

    @Test
    public void onlyAPromotionWithinItsDaysIsOffered() {
        // ended three days ago; starts tomorrow
        assertFalse(offered(promotion(1, 10, 7), promotion(3, -1, 7)));
        // Promotion 2 started one day ago and runs seven days, so it is the one current entry and
        // is offered.
        assertTrue(offered(promotion(1, 10, 7), promotion(2, 1, 7), promotion(3, -1, 7)));
    }

    @Test
    public void anAppStorePromotionOpensInTheFirstInstalledMarketOfTheConfigsList() {
        store(promotion(2, 1, 7));
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        PackageInfo market = new PackageInfo();
        market.packageName = "com.example.market2";
        // Only market2 is installed, so it is the first installed market in the list even though
        // market1 comes before it.
        packages.installPackage(market);
        Intent details = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app2"));
        details.setPackage("com.example.market2");
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example.market2";
        handler.activityInfo.name = "Details";
        // This resolver entry lets the details intent aimed at market2 resolve, so the view has an
        // activity to start there.
        packages.addResolveInfoForIntent(details, handler);

        ExitPromoteView view = new ExitPromoteView(new FrameLayout(context), context);
        assertTrue(view.loadPromote());
        view.show();
        view.promoteBox.performClick();
        // The shadow application records started activities, so the intent can be read back
        // without any activity actually running.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.app2", opened.getDataString());
        assertEquals("com.example.market2", opened.getPackage());
    }
}
