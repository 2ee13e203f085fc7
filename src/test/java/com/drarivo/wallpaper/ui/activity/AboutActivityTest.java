/*
 * Drives AboutActivity under a plain Application. A tap on the web entry starts WebViewActivity,
 * which is then built from that same intent and checked for its title and loaded URL. The Weibo
 * entry and the app entry are tapped in turn after that.
 */
package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brixd.rcjoq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AboutActivityTest {

    @Test
    public void aboutOpensTheWebPageAndTheWeiboPageInTheAppsWebView() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        about.findViewById(R.id.about_web_btn).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        // The captured intent is replayed into WebViewActivity. The first child of its content
        // view is the WebView, whose last loaded URL must equal the intent's URL extra.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals(about.getString(R.string.about_web), page.getTitle());
        assertEquals(web.getStringExtra("URL"), shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0))
                .getLastLoadedUrl());

        // Weibo is not installed: its page opens on the web
        Thread.sleep(1001);
        about.findViewById(R.id.about_weibo_btn).performClick();
        Intent weibo = shadowOf(about).getNextStartedActivity();
        // With no app installed for it, the entry opens WebViewActivity with its title extra.
        assertEquals(WebViewActivity.class.getName(), weibo.getComponent().getClassName());
        assertEquals(about.getString(R.string.about_weibo), weibo.getStringExtra("Title"));

        // no download address for the "Nice" app in the online settings: the tap does nothing
        Thread.sleep(1001);
        about.findViewById(R.id.about_nice_app_btn).performClick();
        // No activity is started at all.
        assertNull(shadowOf(about).getNextStartedActivity());
    }
}
