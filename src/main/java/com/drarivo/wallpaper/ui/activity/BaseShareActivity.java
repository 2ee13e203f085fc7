package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.view.ImagePagerController;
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
    protected Handler mainHandler = handler;

    protected ImagePagerController imageController;

    /**
     * The views made by the subclass's initViews are set up by the initView chain.
     */
    @Override
    protected void initViews() {
        initView();
    }

    protected void initView() {
    }

    protected void shareToSinaWeibo(ImageModel model, String text, String imagePath) {
        shareImage("com.sina.weibo", model, imagePath);
    }

    protected void shareToWechat(ImageModel model, String text, String imagePath) {
        shareImage("com.tencent.mm", model, imagePath);
    }

    protected void shareToWechatMoments(ImageModel model, String text, String imagePath) {
        shareImage("com.tencent.mm", model, imagePath);
    }

    protected void shareToQzone(ImageModel model, String text, String imagePath) {
        shareImage("com.qzone", model, imagePath);
    }

    protected void shareToOther(ImageModel model, String text, String imagePath) {
        shareImage(null, model, imagePath);
    }

    /**
     * Sends the image to the platform's app when it is installed, else lets the user pick one.
     */
    private void shareImage(String packageName, ImageModel model, String imagePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        intent.putExtra(Intent.EXTRA_TEXT, model.getDesc());
        if (packageName != null && PackageInfoUtils.isPackageInstalled(getApplicationContext(), packageName)) {
            intent.setPackage(packageName);
            startActivity(intent);
        } else {
            startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
        }
    }
}
