/*
 * Prepares one image for display. onCreate reads the model, position, image type and single-shown
 * flag from the arguments, and initData then sets up the image loader and builds imageUrl, a
 * thumbnail request appended to the model's image URL. initImageOptions runs first because both
 * URL builders read imageHeight and columnWidth from it. The saved wallpaper display method picks
 * the builder: one keeps the image's aspect ratio, and the other crops a centered, column-wide
 * strip. Each scales the requested size by a factor chosen from the screen height, and the
 * resizing builder also uses the memory class.
 */
package com.drarivo.wallpaper.ui.everyday;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.ViewConfiguration;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.zuiapps.suite.utils.LogHelper.Logger;
import com.zuiapps.suite.utils.device.DeviceUtil;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.logic.share.TextFormatter;

public abstract class BaseImageFragment extends BaseFragment {
    protected ImageModel imageModel;
    protected ImageLoader imageLoader;
    protected DisplayImageOptions displayOptions;
    protected int position;
    protected String logTag;
    protected String imageUrl;
    protected int imageWidth;
    protected int imageHeight;
    /**
     * Width beyond one column that the resized image spans; zero in cropped mode.
     */
    protected int extraWidth;
    protected int touchSlop;
    protected int columnWidth;
    protected int imageType;
    protected boolean singleShown;
    protected boolean unusedFlag;
    protected final String blurTag = "blur";
    protected final String noneTag = "none";
    protected boolean needsReload = false;
    /**
     * Fraction of the display size requested from the server; reset by whichever URL builder runs.
     */
    protected float scaleFactor = 0.8f;

    protected Point screenPoint = new Point();

    private void initImageOptions() {
        logTag = toString();
        needsReload = false;

        ViewConfiguration config = ViewConfiguration.get(getActivity());
        touchSlop = config.getScaledTouchSlop();

        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new FadeInBitmapDisplayer(500))
                .build();

        imageLoader = ImageLoader.getInstance();
        columnWidth = DeviceUtil.getColumnWidth(getContext());

        // Display height used for every size below; a stored value of zero or less falls back to
        // the screen height.
        imageHeight = AppPreferences.getInstance(getContext()).getRealHeight();

        if (imageHeight <= 0) {
            imageHeight = DeviceUtil.getScreenHeight(getContext());
        }
    }

    private void buildResizedUrl() {
        // Width at imageHeight with the aspect ratio kept, clamped to between one and two columns.
        // Example: a 1080x1920 image with imageHeight 1920 and columnWidth 540 gives 1080, so
        // extraWidth is 540. A zero model height makes the float division infinite, and the cast
        // plus min turn that into two columns.
        imageWidth = (int) (imageModel.getWidth() * imageHeight * 1.0F / imageModel
                .getHeight());
        imageWidth = Math.min(imageWidth, columnWidth * 2);
        imageWidth = Math.max(imageWidth, columnWidth);
        extraWidth = imageWidth - columnWidth;

        int memoryClass = DeviceUtil.getMemoryClass(getContext());
        Logger.debug("memoryClass=" + memoryClass);

        // Thumbnail scale depends on screen height and available memory
        if (DeviceUtil.getScreenHeight(getContext()) <= 960) {
            // This tier tests for a memory class below 64, while the taller tiers test for at most
            // 64, so exactly 64 gets 0.8 here but the lowest factor elsewhere.
            if (memoryClass < 64) {
                scaleFactor = 0.7f;
            } else {
                scaleFactor = 0.8f;
            }
        } else if (DeviceUtil.getScreenHeight(getContext()) <= 1280) {
            if (memoryClass <= 64) {
                scaleFactor = 0.6f;
            } else if (memoryClass <= 96) {
                scaleFactor = 0.7f;
            } else {
                scaleFactor = 0.8f;
            }
        } else if (DeviceUtil.getScreenHeight(getContext()) <= 1920) {
            if (memoryClass <= 64) {
                scaleFactor = 0.5f;
            } else if (memoryClass <= 128) {
                scaleFactor = 0.6f;
            } else {
                scaleFactor = 0.7f;
            }
        } else {
            scaleFactor = 0.5f;
        }

        // Continuing the example on a 1920 px screen with memory class 128: the factor is 0.6, so
        // the request is 648x1152 at quality 80.
        int width = (int) (imageWidth * scaleFactor);
        int height = (int) (imageHeight * scaleFactor);

        imageUrl = imageModel.getImgUrl()
                + TextFormatter.format(
                        "?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/80",
                        width, height);
    }

    private void buildCroppedUrl() {
        extraWidth = 0;
        imageWidth = columnWidth;

        int height = imageModel.getHeight();
        // Source width that fills one column when the full image height is shown at imageHeight.
        // Example: columnWidth 540, image height 3840 and imageHeight 1920 give a centered
        // 1080x3840 crop.
        int widthCropped = (int) (columnWidth * height * 1.0 / imageHeight);

        if (DeviceUtil.getScreenHeight(getContext()) <= 960) {
            scaleFactor = 0.8f;
        } else if (DeviceUtil.getScreenHeight(getContext()) <= 1280) {
            scaleFactor = 0.5f;
        } else if (DeviceUtil.getScreenHeight(getContext()) <= 1920) {
            scaleFactor = 0.7f;
        } else {
            scaleFactor = 0.5f;
        }

        // On a 1920 px screen the factor is 0.7, so that crop is thumbnailed to 378x1344.
        int width = (int) (columnWidth * scaleFactor);
        int heightThumbnail = (int) (imageHeight * scaleFactor);

        imageUrl = imageModel.getImgUrl()
                + TextFormatter
                        .format("?imageMogr/v2/auto-orient/gravity/Center/crop/%dx%d/thumbnail/%dx%d/quality/80",
                                widthCropped, height, width, heightThumbnail);
    }

    @Override
    protected void initData() {
        initImageOptions();
        if (AppPreferences.getInstance(getContext())
                .isDefaultWallpaperDisplayMethod()) {
            buildResizedUrl();
        } else {
            buildCroppedUrl();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the model is null, position and type are 0 and singleShown is false;
        // both URL builders dereference imageModel, so initData needs a "model" argument.
        imageModel = getArguments() != null ? (ImageModel) getArguments()
                .getSerializable("model") : null;
        position = getArguments() != null ? getArguments()
                .getInt("position") : 0;
        imageType = getArguments() != null ? getArguments()
                .getInt("curr_image_type") : 0;
        singleShown = getArguments() != null ? getArguments()
                .getBoolean("is_single_shown") : false;
    }
}
