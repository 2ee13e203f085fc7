/*
 * Builds NewAdDialog from NewAdModel JSON and checks its layout and what its confirm button
 * starts. For the "wechat" ad type, an icon_url shows the avatar with the default button text.
 * When there is no icon the avatar is hidden, and button_title replaces the button text. For the
 * "app" type, a package with a launcher activity is opened directly. An installed package without
 * a launcher entry starts nothing.
 */
package com.drarivo.wallpaper.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.model.NewAdModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class NewAdDialogTest {

    @Test
    public void aWechatAdShowsItsAvatarAndOffersToOpenWechat() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NewAdDialog withIcon = new NewAdDialog(context, NewAdModel.parse(new JSONObject()
                .put("ad_type", "wechat").put("title", "Daily art").put("icon_url", "http://127.0.0.1:9/a.png")));
        assertEquals(View.VISIBLE, withIcon.findViewById(R.id.avatar_img).getVisibility());
        assertEquals("Open WeChat", ((TextView) withIcon.findViewById(R.id.confirm_btn)).getText().toString());

        NewAdDialog withoutIcon = new NewAdDialog(context, NewAdModel.parse(new JSONObject()
                .put("ad_type", "wechat").put("button_title", "Follow")));
        assertEquals(View.GONE, withoutIcon.findViewById(R.id.avatar_img).getVisibility());
        assertEquals("Follow", ((TextView) withoutIcon.findViewById(R.id.confirm_btn)).getText().toString());
    }

    @Test
    public void aTapOnAnInstalledAppsAdOpensTheAppAndNothingMore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName main = new ComponentName("com.example.ad", "com.example.ad.Main");
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        // Registering the activity with a MAIN/LAUNCHER filter makes the package launchable
        // through the package manager.
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        new NewAdDialog(context, NewAdModel.parse(new JSONObject().put("ad_type", "app").put("package_name", "com.example.ad")
                .put("download_priority", "link_open").put("link_url", "http://127.0.0.1:9/ad")))
                .findViewById(R.id.confirm_btn).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(main, app.getNextStartedActivity().getComponent());
        assertNull(app.getNextStartedActivity());

        // an installed app with no launcher entry has nothing to open
        PackageInfo service = new PackageInfo();
        service.packageName = "com.example.service";
        // installPackage adds the package with no activities, so no launch intent can be resolved
        // for it.
        packages.installPackage(service);
        new NewAdDialog(context, NewAdModel.parse(new JSONObject().put("ad_type", "app").put("package_name", "com.example.service")))
                .findViewById(R.id.confirm_btn).performClick();
        // That model has no link either, so the tap leaves no started activity at all.
        assertNull(app.getNextStartedActivity());
    }
}
