/*
 * Hosts a single WebView built in code and filled from the intent extras; each extra is optional.
 */
package com.drarivo.wallpaper.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the web page given by the "URL" extra under the "Title" extra.
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("Title");
        if (title != null) {
            setTitle(title);
        }
        WebView webView = new WebView(this);
        // A WebViewClient keeps link navigation inside this view instead of handing it to an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("URL");
        // Without the URL extra, the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
