/*
 * Opens WebViewActivity with a URL extra and a title from the about_web string when clicked,
 * passing the owning activity's shared lastClickTime through a 1000 ms guard.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.view.View;

import com.wallpaper.app.R;

class AboutClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutClickListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    @Override
    public void onClick(View v) {
        // Example: with an accepted click at 5000 ms, a click at 5600 is dropped and one at 6001
        // opens the page and becomes the new reference.
        if (System.currentTimeMillis() - activity.lastClickTime > 1000) {
            activity.lastClickTime = System.currentTimeMillis();
            try {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("URL", "http://www.studio.example/?utm_source=wallpaper&utm_campaign=referral&utm_medium=android");
                intent.putExtra("Title", activity.getString(R.string.about_web));
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }
}
