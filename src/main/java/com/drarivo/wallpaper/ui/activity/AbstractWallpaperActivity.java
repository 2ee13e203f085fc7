/*
 * Base activity that turns the image on the current pager page into a desktop or lock screen
 * wallpaper, a saved gallery file or a share. Each action looks up the current ImageFragment and
 * ImageModel through imageController and quietly returns unless both exist and the image is ready.
 * Slow work runs on helper threads and download callbacks, which post their results back through
 * handler. previewBitmap is shared state: LoadImageThread fills it with a composed share bitmap,
 * and several paths free it whenever the current page is not displaying it. progressDialog is
 * created in initView, so the actions assume initView has already run.
 */
package com.drarivo.wallpaper.ui.activity;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.wallpaper.app.R;
import com.zuiapps.suite.utils.device.DeviceUtil;
import com.zuiapps.suite.utils.LogHelper;
import com.zuiapps.suite.utils.text.StringUtil;
import com.drarivo.wallpaper.logic.api.JsonResponseHandler;
import com.drarivo.wallpaper.logic.background.WallpaperDownloader;
import com.drarivo.wallpaper.logic.background.WallpaperPaths;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.logic.db.ImageDescDbUtil;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.share.GallerySaver;
import com.drarivo.wallpaper.logic.share.Toaster;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaper;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaperMeizu;
import com.drarivo.wallpaper.ui.ad.PrimaryGdtAgent;
import com.drarivo.wallpaper.ui.ad.NativeAdProvider;
import com.drarivo.wallpaper.ui.customview.CustomAlertDialog;
import com.drarivo.wallpaper.ui.everyday.ImageFragment;
import com.drarivo.wallpaper.ui.view.ImagePagerController;
import com.drarivo.wallpaper.ui.widget.GdtAdDialog;
import com.drarivo.wallpaper.ui.widget.LoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

public abstract class AbstractWallpaperActivity extends BaseShareActivity {

    /**
     * Created in initView and shared with the helper classes; WallpaperDialogCancelListener and
     * CancelDownloadThread read the task attached to it.
     */
    protected LoadingDialog progressDialog;

    /**
     * Composed share bitmap written by LoadImageThread on a background thread. It must never be
     * recycled while it is the bitmap the current fragment displays, which is why every release
     * site compares it with currFragment.getBitmap() first.
     */
    protected Bitmap previewBitmap;
    /**
     * Set only by showOriginWarning; dismissDialogs and cancelDialogs cancel it when it exists.
     */
    private GdtAdDialog adDialog;
    /**
     * Created lazily by getDataProvider and kept for the activity's lifetime.
     */
    private NativeAdProvider dataProvider;

    /**
     * Hands the absolute path, this activity and handler to the LockWallpaper instance chosen for
     * the context. SetWallpaperThread calls this from a background thread.
     */
    void setLockWallpaper(Context context, File file) {
        LockWallpaper lockWallpaper = LockWallpaper.Create(context);
        lockWallpaper.setLockWallpaper(this, file.getAbsolutePath(), false, handler);
    }

	/**
	 * Prefers the ad dialog over the text warning, but only once the provider holds loaded items;
	 * otherwise the origin warning is shown with task attached to progressDialog.
	 */
	void showOriginWarning(JsonResponseHandler task) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if(getDataProvider() != null && !getDataProvider().getItems().isEmpty()){
			adDialog = new GdtAdDialog(this, getDataProvider());
			adDialog.show();
		} else {
			progressDialog.showMessageWithTask(getString(R.string.download_paper_origin_warn_str), task);
		}
    }

    /**
     * Frees the composed bitmap unless the current page is showing it.
     */
    void destroyBitmap() {
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            ImageFragment currFragment = getCurrImageFragment();
            if (currFragment == null || currFragment.getBitmap() != previewBitmap) {
                previewBitmap.recycle();
            }
        }
        // The field is cleared even when the bitmap survives, so afterwards the fragment alone
        // references it.
        previewBitmap = null;
    }

    /**
     * Called from SetWallpaperThread after the desktop wallpaper has been applied; the broadcasts
     * are sent from a separate thread.
     */
    void broadcastWidgetUpdate(ImageModel currModel) {
        new WidgetBroadcastThread(this, currModel).start();
    }

    /**
     * Uses buildThumbnailUrl, unlike the buildThumbnailUrlAlt used by setWallpaper, and binds the
     * result to the given fragment through OriginDownloadCallback.
     */
    private void loadOriginalImage(ImageFragment currFragment,ImageModel currModel){
        WallpaperDownloader.download(this, handler, WallpaperDownloader.buildThumbnailUrl(getApplicationContext(), currModel), new OriginDownloadCallback(this, currFragment));
    }

    /**
     * Suggests dimensions first and then streams the file to WallpaperManager. Example: on a
     * 1080x1920 screen, with the default display method on and isMeizu() false, it asks for
     * 2160x1920; every other case asks for 1080x1920. An IOException from opening the file or from
     * setStream reaches the caller, where SetWallpaperThread turns it into the failure toast.
     */
    void applyWallpaper(Context context, File file) throws IOException {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        if (AppPreferences.getInstance(getApplicationContext()).isDefaultWallpaperDisplayMethod()) {
            if (LockWallpaperMeizu.isMeizu()) {
                wallpaperManager.suggestDesiredDimensions(DeviceUtil.getScreenWidth(getApplicationContext()), DeviceUtil.getScreenHeight(getApplicationContext()));
            } else {
                wallpaperManager.suggestDesiredDimensions(DeviceUtil.getScreenWidth(getApplicationContext()) * 2, DeviceUtil.getScreenHeight(getApplicationContext()));
            }
        } else {
            wallpaperManager.suggestDesiredDimensions(DeviceUtil.getScreenWidth(getApplicationContext()), DeviceUtil.getScreenHeight(getApplicationContext()));

        }
        // Closed in finally so that a failing setStream does not leave the file handle open.
        FileInputStream inputStream = new FileInputStream(file.getAbsolutePath());
        try {
            wallpaperManager.setStream(inputStream);
        } finally {
            inputStream.close();
        }
    }

    private void showProgressMessage(String message) {
        if (progressDialog != null) {
            progressDialog.showMessage(message);
        }
    }

    /**
     * Starts loading ads when the view is set up, so that items may already be available when
     * showOriginWarning checks for them.
     */
    private void loadDataProvider() {
        getDataProvider().loadAd();
    }

    /**
     * dismiss() does not fire the dialog's OnCancelListener, so unlike cancelDialogs this leaves
     * any download task attached to progressDialog running.
     */
    void dismissDialogs() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if(adDialog != null){
        	adDialog.cancel();
        }
    }

    /**
     * Runs on SetWallpaperThread after each successful set. The alert is posted only when the new
     * count exactly equals the remote threshold, the remote flag is true and the everyday update
     * is off. Example: stored count 2 becomes 3; with a threshold of "3" and a flag of "true", the
     * alert is posted once, and the next success, at 4, posts nothing. If the threshold does not
     * parse, the flag is never read and stays false, so no alert is shown.
     */
    void checkAndShowRateAlert() {
        int setPaperSuccCount = AppPreferences.getInstance(getApplicationContext()).getSetPaperSuccCount() + 1;
        boolean everyDayUpdateOn = AppPreferences.getInstance(getApplicationContext()).isAlreadySettingEveryDayUpdate();
        int paperSuccCountToShow = 3;
        boolean setPaperIsShownToShow = false;
        try {
            paperSuccCountToShow = Integer.parseInt(MobclickAgent.getConfigParams(getApplicationContext(), "set_paper_succ_count_to_show_alert"));
            setPaperIsShownToShow = Boolean.parseBoolean(MobclickAgent.getConfigParams(getApplicationContext(), "set_paper_isShown_to_show_alert"));
        } catch (Exception e) {
            paperSuccCountToShow = 3;
        }

        if (setPaperSuccCount == paperSuccCountToShow && setPaperIsShownToShow && everyDayUpdateOn == false) {
            // Posted through handler because the caller is a background thread.
            handler.post(new ShowAlertRunnable(this));
        }

        // The incremented count is stored whether or not the alert was shown.
        AppPreferences.getInstance(getApplicationContext()).setSetPaperSuccCount(setPaperSuccCount);
    }

    /**
     * cancel() fires WallpaperDialogCancelListener, so a pending DownloadHandler attached to
     * progressDialog is also aborted.
     */
    void cancelDialogs() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        if(adDialog != null){
        	adDialog.cancel();
        }
    }

    /**
     * Path for sharing the original image with nothing drawn on it; LoadImageThread handles
     * composed images instead.
     */
    protected void startShareThread(ImageFragment currFragment,ImageModel currModel,String shareType){
        new ImageLoadThread(this, currModel, currFragment, shareType).start();
    }


    /**
     * Frees previewBitmap only when a current fragment exists and shows a different bitmap. A null
     * fragment keeps it, which differs from destroyBitmap. Dispatch compares exact platform
     * strings, and any other string shares nothing. Each share gets empty text.
     */
    protected void shareToPlatform(String platForm, ImageModel model, String imagePath) {
    	dismissDialogs();
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            ImageFragment currFragment = (ImageFragment) imageController.executeMethod("getCurrImageFragment");
            if (currFragment != null && currFragment.getBitmap() != previewBitmap) {
                LogHelper.debug("loadImageData by shareNone");
                previewBitmap.recycle();
                previewBitmap = null;
            }
        }
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("imageId", "" + model.getId());
        data.put("imageDesc", model.getDesc());
        if (platForm.equals("SinaWeibo")) {
            shareToSinaWeibo(model, "", imagePath);
        } else if (platForm.equals("Wechat")) {
            shareToWechat(model, "", imagePath);
        } else if (platForm.equals("WechatMoments")) {
            shareToWechatMoments(model, "", imagePath);
        } else if (platForm.equals("other")) {
            shareToOther(model, "", imagePath);
        } else if (platForm.equals("qzone")) {
            shareToQzone(model, "", imagePath);
        }
    }

    /**
     * Release of the preview bitmap and the analytics event are each wrapped in a catch-all, so a
     * failing reflective lookup cannot stop the download itself. The outcome is reported as a
     * toast through DownloadResultCallback.
     */
    protected void downloadWallpaper(String imgUrl, String filePath, String txt) {
        dismissDialogs();
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            try {
                ImageFragment currFragment = (ImageFragment) imageController.executeMethod("getCurrImageFragment");
                if (currFragment != null && currFragment.getBitmap() != previewBitmap) {
                    LogHelper.debug("", "loadImageData downloadFileByNone");
                    previewBitmap.recycle();
                    previewBitmap = null;
                }
            } catch (Throwable e) {
                //do nothing
            }
        }
        try {
            ImageModel currModel = (ImageModel) imageController.executeMethod("getCurrModel");
            if (currModel != null) {
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("imageId", "" + currModel.getId());
                data.put("imageDesc", currModel.getDesc());
                MobclickAgent.onEvent(getApplicationContext(), "download_wallpaper", data);
            } else {
                MobclickAgent.onEvent(getApplicationContext(), "download_wallpaper");
            }
        } catch (Throwable e) {
            //do nothing
        }
        // An empty path posts the failure toast and starts no download.
        if (!StringUtil.isNotEmpty(filePath)) {
            handler.post(new DownloadFailToastRunnable(this));
        } else {
            GallerySaver.download(getApplicationContext(), imgUrl, txt, filePath, imageController.getCurrImageType(), new DownloadResultCallback(this));
        }
    }

    protected void shareWallpaper(String platform) {
        ImageFragment currFragment = getCurrImageFragment();
        ImageModel currModel = getCurrModel();

        // Nothing happens, and no feedback is shown, until the page's image is ready.
        if (currFragment == null || currModel == null || !currFragment.isImageReady()) {
            return;
        }
        if (previewBitmap != null && !previewBitmap.isRecycled()
                && currFragment.getBitmap() != previewBitmap) {
            LogHelper.debug("loadImageData by onShareWallpaperEvent");
            previewBitmap.recycle();
            previewBitmap = null;
        }

        // Shows the progress dialog with an empty message while the share image is prepared.
        showProgressMessage("");
        // the original image is shared when nothing is to be drawn on it
        if (imageController.getCurrImageType() == ImagePagerController.TYPE_HOT_CONTRIBUTE || imageController.getCurrImageType() == ImagePagerController.TYPE_PHOTOGRAPHY || imageController.getCurrImageType() == ImagePagerController.TYPE_CATEGORY) {
            if(!AppPreferences.getInstance(getApplicationContext()).isShareOrDownloadPicWithTxt()){
                startShareThread(currFragment, currModel, platform);
            } else {
                new LoadImageThread(this, currModel, currFragment, platform).start();
            }
            return;
        } else {
            // TYPE_EVERY_DAY shares the original only when both the date and the description
            // overlays are off. Every other type not handled above always goes through
            // LoadImageThread.
            if(imageController.getCurrImageType() == ImagePagerController.TYPE_EVERY_DAY && !AppPreferences.getInstance(getApplicationContext()).isShareOrDownloadPicWithDate() && !AppPreferences.getInstance(getApplicationContext()).isShareOrDownloadPicWithDesc()){
                startShareThread(currFragment, currModel, platform);
            } else {
                new LoadImageThread(this, currModel, currFragment, platform).start();
            }
        }
    }


    @Override
    protected void initView() {
        // progressDialog must exist before loadDataProvider and any action that uses it.
        super.initView();

        progressDialog = new LoadingDialog(this, R.style.dialog_style, false);

        // Ties a user or programmatic cancel of the dialog to cancelling the pending download.
        progressDialog.setOnCancelListener(new WallpaperDialogCancelListener(this));
        loadDataProvider();
    }


    /**
     * The lookup is reflective; any Throwable, including a failed cast, yields null, which callers
     * treat as not ready.
     */
    protected ImageFragment getCurrImageFragment() {
        ImageFragment currFragment = null;
        try {
            currFragment = (ImageFragment) imageController.executeMethod("getCurrImageFragment");
        } catch (Throwable e) {
        }
        return currFragment;
    }

    protected ImageModel getCurrModel() {
        ImageModel currModel = null;
        try {
            currModel = (ImageModel) imageController.executeMethod("getCurrModel");
        } catch (Throwable e) {
        }
        return currModel;
    }

    /**
     * Logs the event and then downloads from buildThumbnailUrlAlt. SetWallpaperThread later falls
     * back to localFile when the download gives no usable file.
     */
    protected void setWallpaper() {
        ImageFragment currFragment = getCurrImageFragment();
        ImageModel currModel = getCurrModel();

        if (currFragment == null || currModel == null || !currFragment.isImageReady()) {
            return;
        }
        final File localFile = currFragment.getLocalFile();
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("imageId", "" + currModel.getId());
        data.put("imageDesc", currModel.getDesc());
        MobclickAgent.onEvent(getApplicationContext(), "set_wallpaper", data);

        WallpaperDownloader.download(this, handler, WallpaperDownloader.buildThumbnailUrlAlt(getApplicationContext(), currModel), new SetWallpaperListener(this, localFile, currModel));
    }

    /**
     * Lazy and unsynchronised; the first call normally comes from initView through
     * loadDataProvider.
     */
    public NativeAdProvider getDataProvider() {
        if (dataProvider == null) {
            dataProvider = new PrimaryGdtAgent(getApplicationContext());
        }

        return dataProvider;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogHelper.debug("", "loadImageData=KEYCODE_BACK");
        // Uses cancel rather than dismiss, so a download still pending when the activity is
        // destroyed is cancelled as well.
        cancelDialogs();
    }

    /**
     * Runs on the UI thread through ShowAlertRunnable.
     */
    protected void showAlertDialog() {
        CustomAlertDialog alertDialog = new CustomAlertDialog(this, R.style.alert_dialog_style2);
        alertDialog.setListener(new RateAlertListener(this));
        alertDialog.show();
    }

    protected void prepareWallpaperDownload() {
        ImageFragment currFragment = getCurrImageFragment();
        ImageModel currModel = getCurrModel();

        if (currFragment == null || currModel == null || !currFragment.isImageReady()) {
            return;
        }
        // the original image is downloaded when nothing is to be drawn on it
        if (imageController.getCurrImageType() == ImagePagerController.TYPE_HOT_CONTRIBUTE || imageController.getCurrImageType() == ImagePagerController.TYPE_PHOTOGRAPHY || imageController.getCurrImageType() == ImagePagerController.TYPE_CATEGORY) {
                if(!AppPreferences.getInstance(getApplicationContext()).isShareOrDownloadPicWithTxt()){
                    loadOriginalImage(currFragment, currModel);
                    return;
                }
         }
        if(imageController.getCurrImageType() == ImagePagerController.TYPE_EVERY_DAY && !AppPreferences.getInstance(getApplicationContext()).isShareOrDownloadPicWithDate() && !AppPreferences.getInstance(getApplicationContext()).isShareOrDownloadPicWithDesc()){
            loadOriginalImage(currFragment, currModel);
        } else {
            // The same URL, description text and image type serve as the key both for the
            // already-saved check and for the mix file path.
            String imgUrl = WallpaperDownloader.buildThumbnailUrlAlt(getApplicationContext(), currModel);
            if (GallerySaver.isDownloaded(getApplicationContext(), imgUrl, ImageDescDbUtil.getDescText(getApplicationContext(), currModel), imageController.getCurrImageType()) ) {
                Toaster.showToastWithDuration(getApplicationContext(), getString(R.string.download_wallpaper_exist), Toast.LENGTH_LONG);
            } else {
                String filePath = WallpaperPaths.getMixDownloadFilePath(getApplicationContext(), imgUrl, ImageDescDbUtil.getDescText(getApplicationContext(), currModel), imageController.getCurrImageType());
                // With no mixed image made yet, the image is downloaded and composed through
                // WallpaperDownloadCallback instead.
                if (!new File(filePath).exists()) {
                    WallpaperDownloader.download(this, handler, WallpaperDownloader.buildThumbnailUrl(getApplicationContext(), currModel), new WallpaperDownloadCallback(this, currFragment, currModel));
                } else {
                    // The mixed file already exists, so it is copied out without a new download.
                    downloadWallpaper(imgUrl, filePath, ImageDescDbUtil.getDescText(getApplicationContext(), currModel));
                }
            }
        }
    }

    /**
     * Clearing runs on its own thread.
     */
    protected void clearCache() {
        new ClearCacheThread(this).start();
    }

}
