/*
 * Turns a click on an ad into an action chosen by the ad's type. An app ad launches the app if
 * installed, or else sends the user to a download, link or store page. A wechat ad copies an ID
 * and opens that app, and a web ad opens a link. For an uninstalled app, the download priority
 * string chooses between the download manager, a plain URL, the Play Store or openAppStore.
 * openAppStore tries store packages one after another until one can resolve its intent.
 */
package com.drarivo.wallpaper.logic.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.wallpaper.app.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zuiapps.suite.utils.app.MarketIntents;
import com.zuiapps.suite.utils.app.PackageInfoUtils;
import com.zuiapps.suite.utils.device.DeviceVendor;
import com.zuiapps.suite.utils.intent.IntentUtils;
import com.zuiapps.suite.utils.clipboard.ClipboardUtils;
import com.drarivo.sdk.download.providers.ZMDownloadManager;
import com.drarivo.sdk.download.utils.ToastUtil;
import com.drarivo.wallpaper.logic.model.NewAdModel;
import com.drarivo.wallpaper.ui.activity.WebViewActivity;

public class AdActionHandler {

    public static void handleAdClick(Context context, NewAdModel newAdModel) {
        // An ad without a type is ignored, but newAdModel itself must not be null.
        if (newAdModel.getAdType() == null) {
            return;
        }

        switch (newAdModel.getAdType()) {
            case app:
                String downloadPriority = newAdModel.getDownloadPriority();
                boolean isInstalled = PackageInfoUtils.isPackageInstalled(context, newAdModel.getPackageName());
                // An installed app is only launched, when it has a launcher entry; the download
                // handling below is for an app not installed.
                if (isInstalled) {
                    Intent launchIntent = PackageInfoUtils.getLaunchIntent(context, newAdModel.getPackageName());
                    if (launchIntent != null) {
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(launchIntent);
                    }
                    break;
                }

                // A switch on a null String throws NullPointerException, so an uninstalled app ad
                // needs a non-null download priority. An unknown value is handled like link_open.
                switch (downloadPriority) {
                    case "direct_download":
                        // The numeric ad ID becomes a String to serve as the download's primary
                        // key.
                        downloadApkFile(context, newAdModel.getTitle(), newAdModel.getDownloadUrl(), newAdModel.getAdverId() + "");
                        break;
                    case "link_open":
                        MarketIntents.openUrl(context, newAdModel.getLinkUrl());
                        break;
                    case "googleplay_download":
                        MarketIntents.openInPlayStore(context, newAdModel.getDownloadUrl());
                        break;
                    case "appstore_download":
                        openAppStore(context, newAdModel.getPackageName());
                        break;
                    default:
                        MarketIntents.openUrl(context, newAdModel.getLinkUrl());
                }
                break;

            case wechat:
                // The app is registered with the SDK before isWXAppInstalled and openWXApp are
                // called. The ID is copied and the toast shown even when the app is not installed.
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                api.registerApp("YOUR_WECHAT_APP_ID");
                ClipboardUtils.copyText(newAdModel.getWxId(), context);
                ToastUtil.showToast(context, context.getString(R.string.clip_weixin_succ));
                if (api.isWXAppInstalled()) {
                    api.openWXApp();
                }
                break;
            case web:
                MarketIntents.openUrl(context, newAdModel.getLinkUrl());
                break;
            default:
        }
    }


    private static void openAppStore(Context context, String pkgName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + pkgName));
        String currentAppMarket = MarketIntents.getStorePackage(PackageInfoUtils.getMetaDataValue(context, "UMENG_CHANNEL"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(currentAppMarket)) {
            if ("com.amazon.venezia".equals(currentAppMarket)) {
                intent.setData(Uri.parse("amzn://apps/android?p=" + pkgName));
                intent.setPackage("com.amazon.venezia");
                if (IntentUtils.canResolveIntent(context, intent)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                } else {
                    intent.setData(Uri.parse("market://details?id=" + pkgName));
                }
            }

            if (PackageInfoUtils.isPackageInstalled(context, currentAppMarket)) {
                intent.setPackage(currentAppMarket);
                if (IntentUtils.canResolveIntent(context, intent)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
            }
        }

        if (DeviceVendor.isXiaomi(context)) {
            intent.setPackage("com.xiaomi.market");
            if (IntentUtils.canResolveIntent(context, intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
        }

        if (DeviceVendor.isMeizu()) {
            intent.setData(Uri.parse("mstore:http://app.meizu.com/phone/apps/" + pkgName));
            intent.setPackage("com.meizu.mstore");
            if (IntentUtils.canResolveIntent(context, intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            } else {
                intent.setData(Uri.parse("market://details?id=" + pkgName));
            }
        }

        // Any Throwable from here on, including an error from startActivity, is caught and
        // dropped, so the click then ends with no message. The channel and vendor steps above sit
        // outside this try.
        try {
            if (PackageInfoUtils.isPackageInstalled(context, "com.xiaomi.market")) {
                intent.setPackage("com.xiaomi.market");
                if (IntentUtils.canResolveIntent(context, intent)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
            }

            if (PackageInfoUtils.isPackageInstalled(context, "com.wandoujia.phoenix2")) {
                intent.setPackage("com.wandoujia.phoenix2");
                if (IntentUtils.canResolveIntent(context, intent)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
            }

            if (PackageInfoUtils.isPackageInstalled(context, "com.tencent.android.qqdownloader")) {
                intent.setPackage("com.tencent.android.qqdownloader");
                if (IntentUtils.canResolveIntent(context, intent)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
            }

            intent.setPackage(null);
            if (IntentUtils.canResolveIntent(context, intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("URL", "http://apps.example/app/1808/?platform=2");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        } catch (Throwable throwable) {
        }
    }

    /**
     * Builds a download request for the APK URL, shown in the downloads UI under the ad title and
     * saved under the public Downloads directory, and hands it to handleEnqueue. A new
     * ZMDownloadManager is created on every call.
     */
    private static void downloadApkFile(Context context, String title, String url, String primaryKey) {
        ZMDownloadManager downloadManager = new ZMDownloadManager(context, context.getContentResolver(), context.getPackageName());
        Uri srcUri = Uri.parse(url);
        ZMDownloadManager.Request request = new ZMDownloadManager.Request(srcUri);
        request.setVisibleInDownloadsUi(true);
        request.setTitle(title);
        request.setPrimaryKey(primaryKey);
        request.setAllowedNetworkTypes(3);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/");
        request.setIsPostData(true);
        downloadManager.handleEnqueue(context, request);
    }

}
