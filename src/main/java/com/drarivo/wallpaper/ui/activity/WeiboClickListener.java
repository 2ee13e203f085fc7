/*
 * Opens a fixed profile in a specific installed app when that app can take the intent. Otherwise
 * it falls back to a profile web page in WebViewActivity.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brixd.wallpaper.R;
import com.zuiapps.suite.utils.app.PackageInfoUtils;
import com.zuiapps.suite.utils.intent.IntentUtils;

class WeiboClickListener
        implements android.view.View.OnClickListener
{

    final AboutActivity activity;

    @Override
    public void onClick(View view)
    {
        // Clicks within 1000 ms of the last accepted one are dropped. The time is kept on
        // AboutActivity, not in this listener.
        if(System.currentTimeMillis() - activity.lastClickTime <= 1000L)
            return;
        activity.lastClickTime = System.currentTimeMillis();
        try
        {
        	String packageName = "com.sina.weibo";
            String dialogClass = "com.sina.weibo.ProfileInfoActivity";
            String uid = "1000000001";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Each failed precondition is thrown, so the single catch sends every failing case to
            // the web page.
            if(!PackageInfoUtils.isPackageInstalled(activity.getApplicationContext(), packageName))
                throw new Exception();
            ComponentName componentName = new ComponentName(packageName, dialogClass);
            intent.setData(Uri.parse("http://weibo.cn/qr/userinfo/?uid=" + uid));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);
            // This runs after the component is set, so only the named activity counts, not any app
            // that could view the URI.
            if(!IntentUtils.isIntentAvailable(activity.getApplicationContext(), intent))
                throw new Exception();
            activity.startActivity(intent);
        }
        catch(Exception exception)
        {
            Intent webIntent = new Intent(activity, WebViewActivity.class);
            webIntent.putExtra("URL", "http://weibo.com/exampleprofile");
            webIntent.putExtra("Title", activity.getString(R.string.about_weibo));
            activity.startActivity(webIntent);
        }
    }

    WeiboClickListener(AboutActivity aboutActivity)
    {
        activity = aboutActivity;
    }
}
