package com.drarivo.wallpaper.ui.everyday;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.db.LogDbUtil;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.view.ImagePagerController;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.io.File;

/**
 * One full-screen wallpaper page. The image is fitted to the screen height and may be wider than
 * the screen; the extra width is panned by the home-screen preview and can be zoomed.
 */
public class ImageFragment extends BaseImageFragment {

    /**
     * Pages of the home-screen preview; swiping across them pans the image from left to right.
     */
    static final int PREVIEW_PAGES = 5;

    protected ImageView imageView;
    protected View progressView;
    protected Bitmap bitmap;
    protected int currentPosition;
    /**
     * Kept in 0..1 even while no view or bitmap exists, so the pan can be applied again once the
     * image arrives.
     */
    protected float panOffset;

    public static ImageFragment newInstance(ImageModel model, int position, int imageType, boolean singleShown) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putSerializable("model", model);
        args.putInt("position", position);
        args.putInt("curr_image_type", imageType);
        args.putBoolean("is_single_shown", singleShown);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_image, container, false);
        imageView = (ImageView) root.findViewById(R.id.image_view);
        progressView = root.findViewById(R.id.image_progress);
        // Sized to imageWidth by imageHeight, which may be wider than the screen. That extra width
        // is what updateState pans across.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));
        imageLoader.displayImage(imageUrl, imageView, displayOptions, new ImagePageLoadListener(this));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending load from delivering into a view being discarded. A null imageView makes
        // updateState and setTransform skip the view.
        imageLoader.cancelDisplayTask(imageView);
        imageView = null;
    }

    void onImageLoaded(Bitmap loaded) {
        bitmap = loaded;
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        // Applies the kept offset again, as setPageOffset may have run before the bitmap came.
        updateState(panOffset, FragmentState.NONE);
    }

    /**
     * The failure is kept in the error log (sent as the main screen next starts), with the list
     * it came from: daily, contribute or photography.
     */
    void onImageFailed(String imageUri, FailReason failReason) {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        // 0 daily, 1 contribute, 2 photography, -1 for any other image type.
        int logType = imageType == ImagePagerController.TYPE_EVERY_DAY ? 0
                : imageType == ImagePagerController.TYPE_HOT_CONTRIBUTE ? 1
                : imageType == ImagePagerController.TYPE_PHOTOGRAPHY ? 2 : -1;
        // An empty description is stored when no model is set.
        LogDbUtil.saveLog(getContext(), imageUri, String.valueOf(failReason.getType()),
                imageModel == null ? "" : imageModel.getDesc(), logType);
    }

    public ImageModel getImageModel() {
        return imageModel;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isImageReady() {
        // A recycled bitmap counts as not ready.
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * The loaded image as kept in the image loader's disk cache.
     */
    public File getLocalFile() {
        return imageLoader.getDiskCache().get(imageUrl);
    }

    /**
     * Left edge, in bitmap pixels, of the part of the image now on screen.
     */
    public int getCropWidth() {
        if (!isImageReady() || imageWidth <= 0) {
            return 0;
        }
        // Maps the pan from view pixels to bitmap pixels. For example, offset 0.5, extraWidth 400,
        // bitmap width 2160 and imageWidth 1440 give 0.5*400*2160/1440 = 300. The guard above also
        // keeps imageWidth from being 0 here.
        return (int) (panOffset * extraWidth * bitmap.getWidth() / imageWidth);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Pans the image: offset 0 shows its left edge, 1 its right edge.
     */
    public void updateState(float offset, FragmentState state) {
        // Clamped, so an overshooting pager offset never pans past either edge.
        panOffset = Math.max(0f, Math.min(1f, offset));
        if (imageView != null) {
            // A negative shift moves the image left and brings its right part into view.
            imageView.setTranslationX(-panOffset * extraWidth);
        }
    }

    /**
     * Follows the home-screen preview: each preview page shows its share of the extra width.
     */
    public void setPageOffset(int position, float positionOffset) {
        currentPosition = position;
        // With 5 pages the sum is divided by 4. Position 2 with offset 0 gives 0.5, position 4
        // gives 1, and anything past that is clamped to 1.
        updateState((position + positionOffset) / (PREVIEW_PAGES - 1), FragmentState.PREVIEW);
    }

    /**
     * Scales the image by 1 + scale around its center; NONE with 0 shows it unscaled.
     */
    public void setTransform(float scale, ImageTransformMode mode) {
        if (imageView != null) {
            // Both axes get the same factor. Scale 0 is 1x and 0.5 is 1.5x, around the view's
            // pivot, which is its center by default.
            imageView.setScaleX(1f + scale);
            imageView.setScaleY(1f + scale);
        }
    }
}
