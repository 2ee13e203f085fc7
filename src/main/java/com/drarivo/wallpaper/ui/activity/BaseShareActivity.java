package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.share.Toaster;
import com.drarivo.wallpaper.ui.view.ImagePagerController;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zuiapps.suite.utils.app.PackageInfoUtils;

import java.io.File;

/**
 * Base activity that holds the wallpaper pager and hands a prepared image file to a share target.
 */
public abstract class BaseShareActivity extends BaseActivity {

    /**
     * Both run on the main thread; background threads post their results through them.
     */
    protected Handler handler = new Handler();
    /**
     * This is the same Handler object under a second name, so a post to either one lands in the
     * same queue.
     */
    protected Handler mainHandler = handler;

    protected ImagePagerController imageController;

    /**
     * The views made by the subclass's initViews are set up by the initView chain.
     */
    @Override
    protected void initViews() {
        // Subclasses override initView and call super first, so each level sets up its own views
        // in order.
        initView();
    }

    /**
     * Does nothing by default.
     */
    protected void initView() {
    }

    protected void shareToSinaWeibo(ImageModel model, String text, String imagePath) {
        shareImage("com.sina.weibo", R.string.share_weibo, model, imagePath);
    }

    protected void shareToWechat(ImageModel model, String text, String imagePath) {
        shareImage("com.tencent.mm", R.string.share_wechat, model, imagePath);
    }

    protected void shareToWechatMoments(ImageModel model, String text, String imagePath) {
        // Uses the same package as WeChat. Only the name shown when it is missing differs.
        shareImage("com.tencent.mm", R.string.share_wechat_moments, model, imagePath);
    }

    protected void shareToQzone(ImageModel model, String text, String imagePath) {
        shareImage("com.qzone", R.string.share_qzone, model, imagePath);
    }

    protected void shareToOther(ImageModel model, String text, String imagePath) {
        // The null package sends this to the chooser, so nameRes 0 is never read.
        shareImage(null, 0, model, imagePath);
    }

    private boolean isInstalled(String packageName) {
        // WeChat is checked through its SDK; every other package is checked by a package lookup.
        if ("com.tencent.mm".equals(packageName)) {
            return WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false).isWXAppInstalled();
        }
        return PackageInfoUtils.isPackageInstalled(getApplicationContext(), packageName);
    }

    /**
     * Sends the image to the platform's app (WeChat's SDK tells whether WeChat is there), saying
     * so when it is not installed; without a platform the user picks the app.
     */
    private void shareImage(String packageName, int nameRes, ImageModel model, String imagePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        intent.putExtra(Intent.EXTRA_TEXT, model.getDesc());
        // EXTRA_TEXT always carries the model's description. The text argument of the share
        // methods never reaches the intent.
        if (packageName != null && isInstalled(packageName)) {
            intent.setPackage(packageName);
            startActivity(intent);
        } else if (packageName != null) {
            // The platform's name resource fills the "not installed" message, and nothing is
            // started.
            Toaster.showToast(getApplicationContext(), getString(R.string.share_app_not_installed, getString(nameRes)));
        } else {
            startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
        }
    }
}
