package com.drarivo.wallpaper.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.brixd.rcjoq.R;

/**
 * The about screen: the studio's web page, its Weibo profile and the "Nice" app. Taps within a
 * second of the last one are ignored.
 */
public class AboutActivity extends Activity {

    /**
     * Zero until set, so the first tap is never within a second of it.
     */
    long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.about_web_btn).setOnClickListener(new AboutClickListener(this));
        findViewById(R.id.about_weibo_btn).setOnClickListener(new WeiboClickListener(this));
        findViewById(R.id.about_nice_app_btn).setOnClickListener(new NiceAppClickListener(this));
    }
}
