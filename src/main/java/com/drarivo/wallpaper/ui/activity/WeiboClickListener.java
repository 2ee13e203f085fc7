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
        // Clicks within 1000 ms of the last accepted one are ignored.
        if(System.currentTimeMillis() - activity.lastClickTime <= 1000L)
            return;
        activity.lastClickTime = System.currentTimeMillis();
        try
        {
        	String packageName = "com.sina.weibo";
            String dialogClass = "com.sina.weibo.ProfileInfoActivity";
            String uid = "1000000001";
            Intent intent = new Intent("android.intent.action.VIEW");
            // A missing app or an intent that cannot resolve throws, which sends control to the
            // web fallback. So does any Exception from startActivity.
            if(!PackageInfoUtils.isPackageInstalled(activity.getApplicationContext(), packageName))
                throw new Exception();
            ComponentName componentname = new ComponentName(packageName, dialogClass);
            intent.setData(Uri.parse((new StringBuilder()).append("http://weibo.cn/qr/userinfo/?uid=").append(uid).toString()));
            // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(0x10000000);
            intent.setComponent(componentname);
            if(!IntentUtils.isIntentAvailable(activity.getApplicationContext(), intent))
                throw new Exception();
            activity.startActivity(intent);
        }
        catch(Exception exception)
        {
            // The fallback opens WebViewActivity. It reads the "URL" and "Title" extras.
            Intent intent1 = new Intent(activity, WebViewActivity.class);
            intent1.putExtra("URL", "http://weibo.com/exampleprofile");
            intent1.putExtra("Title", activity.getString(R.string.about_weibo));
            activity.startActivity(intent1);
        }
    }

    WeiboClickListener(AboutActivity aboutActivity)
    {
        activity = aboutActivity;
    }
}
