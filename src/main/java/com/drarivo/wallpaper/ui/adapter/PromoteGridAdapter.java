/*
 * Base adapter for image grids. It holds the ImageModel list, derives cell and thumbnail sizes
 * from the screen, keeps a parallel list of thumbnail URL keys, and plays the like-icon flight
 * animation. The constructor sets contentWidth to the screen width and contentHeight to two thirds
 * (tablet) or eight ninths of it; updateSizes then takes 30 or 40 percent of each for thumbnails.
 * setImages and appendImages change imageModels, rebuild imageUrls with buildUrls and notify the
 * view. Subclasses supply getView and bind cells with attachTouchListener, bindClickListener and
 * animateFromAnchor.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.OvershootInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.background.WallpaperPaths;
import com.drarivo.wallpaper.logic.db.PromoteDbUtil;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.PromoteGridModel;
import com.drarivo.wallpaper.logic.share.TextFormatter;
import com.drarivo.wallpaper.ui.view.ContributeCallback;
import com.zuiapps.suite.utils.device.DeviceUtil;
import com.zuiapps.suite.utils.file.FileUtil;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class PromoteGridAdapter extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected ImageLoader imageLoader;
    protected DisplayImageOptions imageOptions;
    /**
     * Keyed by URL; recycleBitmaps removes entries by key and recycles their bitmaps.
     */
    protected Map<String, Bitmap> bitmapCache = new LinkedHashMap<>();
    protected List<ImageModel> imageModels;
    /**
     * After buildUrls, entry i is the key for imageModels entry i, so getUrlsBetween can map
     * visible positions to keys.
     */
    protected List<String> imageUrls = new LinkedList<>();
    protected boolean touchMoved;
    protected Handler handler = new Handler();
    protected Point touchStart = new Point();
    /**
     * A pixel distance from ViewConfiguration; isTouchMoved reports a move once either axis
     * exceeds it.
     */
    protected int touchSlop;
    protected ItemClickListener itemClickListener;
    protected com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator fileNameGenerator;
    protected int imageWidth, imageHeight, screenWidth, screenHeight;
    protected int contentWidth, contentHeight;
    protected int horPadding;
    protected int spacePadding;
    protected boolean selectionMode = false;
    /**
     * Set once from toString() and placed in front of every imageUrls key.
     */
    protected String cacheKeyPrefix;
    protected ItemFadeOutListener fadeOutListener = null;
    protected DisplayImageOptions avatarOptions;
    protected PromoteGridModel gridModel;
    /**
     * When true, playEntranceAnimation builds its animators but neither shows the view nor starts
     * them.
     */
    boolean animationsDisabled = false;

    /**
     * Returns step squared times endY divided by steps squared. For example, step=2, steps=4,
     * endY=3 gives 4 * 3 / 16 = 0.75.
     */
    private float parabolaY(float step, int steps, int endY) {
        return step * parabolaFactor(steps, endY) * step;
    }

    /**
     * offsetX is the horizontal start offset and also the keyframe count, so it must be positive.
     * Zero gives a division by zero in fractionStep and an empty keyframe array.
     */
    private void playEntranceAnimation(final View view, int offsetX, int offsetY, final ContributeCallback callback) {
        Keyframe keyframes[] = new Keyframe[offsetX];
        float fractionStep = 1.0F / offsetX;
        float fraction = fractionStep;
        for (int k = 0; k < offsetX; k++) {
            // Steps translationX from 1 up to offsetX in offsetX equal fractions. For example,
            // offsetX=3 gives keyframes at 1/3, 2/3 and 1 with values 1, 2 and 3.
            keyframes[k] = Keyframe.ofFloat(fraction, k + 1);
            fraction += fractionStep;
        }

        PropertyValuesHolder translationXHolder = PropertyValuesHolder.ofKeyframe(
                "translationX",
                keyframes
        );
        // The same keyframe array is reused for translationY, with values following a parabola
        // that reaches offsetY at the last frame. This must happen after the translationX holder
        // is built from the previous values.
        fraction = fractionStep;
        for (int k = 0; k < offsetX; k++) {
            // For example, offsetX 3 and offsetY 9 give translationY values of 1, 4 and 9 at
            // fractions 1/3, 2/3 and 1.
            keyframes[k] = Keyframe.ofFloat(fraction, parabolaY(k + 1, offsetX, offsetY));
            fraction += fractionStep;
        }

        ObjectAnimator scaleIn = ObjectAnimator.ofPropertyValuesHolder(
                view, new PropertyValuesHolder[]{
                        PropertyValuesHolder.ofFloat("scaleX", new float[]{0.0F, 1.0F}),
                        PropertyValuesHolder.ofFloat("scaleY", new float[]{0.0F, 1.0F})
        });
        // Tension 3 makes the scale pass 1 before settling back, giving a pop-in that lasts 300
        // ms.
        scaleIn.setInterpolator(new OvershootInterpolator(3F));
        scaleIn.setDuration(300L);
        ObjectAnimator scaleOut = ObjectAnimator.ofPropertyValuesHolder(
                view, new PropertyValuesHolder[]{
                        PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0F, 0.0F}),
                        PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0F, 0.0F})
        });
        PropertyValuesHolder translationYHolder = PropertyValuesHolder.ofKeyframe(
                "translationY",
                keyframes
        );
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator pathMove = ObjectAnimator.ofPropertyValuesHolder(
                view, new PropertyValuesHolder[]{
                        translationYHolder, translationXHolder
        });
        pathMove.setDuration(500L);
        scaleOut.setDuration(500L);
        // scaleIn and the 300 ms delay both start with the set, so the path move and the scale-out
        // begin together after 300 ms and finish at 800 ms.
        animatorSet.play(pathMove).with(scaleOut).after(300L).after(scaleIn);
        animatorSet.addListener(new RevealAnimationListener
        (
            this, callback, view, offsetX,
            offsetY
        ));
        // The view is made opaque, shrunk to zero and shown only right before the set starts, so
        // the scale-in grows it from nothing.
        if (!animationsDisabled) {
            view.setAlpha(1.0F);
            view.setScaleX(0.0F);
            view.setScaleY(0.0F);
            view.setVisibility(View.VISIBLE);
            animatorSet.start();
        }
    }

    /**
     * Returns endY divided by steps squared. A steps of zero divides by zero.
     */
    private float parabolaFactor(int steps, int endY) {
        return (float) endY / (steps * steps);
    }

    public PromoteGridAdapter(Context context, ImageLoader imageLoader) {

        this.context = context;

        imageModels = new LinkedList<>();
        cacheKeyPrefix = this.toString();

        inflater = LayoutInflater.from(context);

        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();

        // Thumbnails show a plain colour while loading or on failure, are cached in memory and on
        // disk, honour EXIF orientation and scale exactly to the target view.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.color.loading_grid_bg_color)
                .showImageOnLoading(R.color.loading_grid_bg_color)
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .build();

        // Avatars use the same settings, with the default user icon as the placeholder and the
        // failure image.
        avatarOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.default_user_icon)
                .showImageOnLoading(R.drawable.default_user_icon)
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .build();

        this.imageLoader = imageLoader;

        fileNameGenerator = new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator();

        screenWidth = DeviceUtil.getScreenWidth(context);
        screenHeight = DeviceUtil.getScreenHeight(context);

        horPadding = context.getResources().getDimensionPixelSize(R.dimen.grid_hor_padding);

        spacePadding = context.getResources().getDimensionPixelSize(R.dimen.grid_space_padding);

        contentWidth = screenWidth;

        // For example, a 1080-pixel phone gives a 1080 by 960 cell, and a 1200-pixel tablet gives
        // 1200 by 800.
        if (DeviceUtil.isTablet(context))
            contentHeight = (int) (contentWidth * 2.0f / 3.0f);
        else
            contentHeight = (int) (contentWidth * 8.0f / 9.0f);

        // updateSizes reads contentWidth and contentHeight, so it must run after they are set.
        updateSizes();
    }

    public ImageModel getImageModel(int position) {
        return imageModels.get(position);
    }

    public int getCount() {
        return imageModels == null ? 0 : imageModels.size();
    }

    public Object getItem(int position) {
        return getImageModel(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns keys at indices strictly above firstVisibleItem, up to lastVisibleItem inclusive;
     * first 2 and last 5 give entries 3, 4 and 5. A null imageUrls gives null, and an exception
     * mid-loop returns the keys gathered so far.
     */
    public List<String> getUrlsBetween(int firstVisibleItem, int lastVisibleItem) {
        if (imageUrls == null) {
            return null;
        }

        List<String> urls = new LinkedList<>();

        try {
            for (int i = 0, size = imageUrls.size(); i < size; ++i) {
                if (i > firstVisibleItem && i <= lastVisibleItem) {
                    urls.add(imageUrls.get(i));
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return urls;
    }

    /**
     * Thumbnail size in pixels. A 1080 by 960 phone cell at 40 percent gives 432 by 384, and a
     * 1200 by 800 tablet cell at 30 percent gives 360 by 240.
     */
    protected void updateSizes() {
        if (DeviceUtil.isTablet(context)) {
            imageWidth = (int) ((contentWidth) * 0.3f);
            imageHeight = (int) (contentHeight * 0.3f);
        } else {
            imageWidth = (int) ((contentWidth) * 0.4f);
            imageHeight = (int) (contentHeight * 0.4f);
        }
    }

    /**
     * A null view is ignored; otherwise each call installs a new GridTouchListener for this
     * adapter.
     */
    protected void attachTouchListener(View view) {
        if (view == null) {
            return;
        }

        view.setOnTouchListener(new GridTouchListener(this));
    }

    /**
     * Computes the start offset as the distance from an anchor point cx, cy to the cell centre,
     * then hands it to playEntranceAnimation. cx adds a fixed margin, the text width and half the
     * icon width.
     */
    protected void animateFromAnchor(View view, ImageView itemUpIcon, TextView itemUpText, ContributeCallback callback) {
        float cx;
        float cy;

        if (DeviceUtil.isTablet(context)) {
            cx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 38.0f, context.getResources().getDisplayMetrics()
            ) + itemUpText.getWidth() + itemUpIcon.getWidth() / 2;

            cy = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 38.0f, context.getResources().getDisplayMetrics()
            );
        } else {
            cx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16.0f, context.getResources().getDisplayMetrics()
            ) + itemUpText.getWidth() + itemUpIcon.getWidth() / 2;

            cy = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20.0f, context.getResources().getDisplayMetrics()
            );
        }

        // For example, on a 3x-density phone with a 100-pixel text and a 60-pixel icon, cx is 48 +
        // 100 + 30 = 178 and cy is 60. A 1080 by 960 cell then gives startX 362 and startY 420, so
        // the path uses 362 keyframes. A negative startX makes the keyframe array allocation throw
        // NegativeArraySizeException.
        float startX = contentWidth / 2.0f - cx;
        float startY = contentHeight / 2.0f - cy;

        playEntranceAnimation(view, (int) startX, (int) startY, callback);
    }

    protected void bindClickListener(final View view, final ImageModel model) {
        view.setOnClickListener(new ImageClickListener(this, model));
    }

    /**
     * Matches by id, not by object, and raises the up count of the first match by one; a null list
     * or no match changes nothing.
     */
    public void onNiceSuccess(final ImageModel model, final View view, final TextView itemUpText, final ImageView itemUpIcon, final ImageView itemUpIconHover, int position) {
        if (imageModels == null) {
            return;
        }

        for (int i = 0, size = imageModels.size(); i < size; ++i) {
            if (model.getId() == imageModels.get(i).getId()) {
                ImageModel image = imageModels.get(i);
                image.setUpTimes(image.getUpTimes() + 1);

                break;
            }
        }
    }

    public void setItemFadeOutListener(ItemFadeOutListener fadeOutListener) {
        this.fadeOutListener = fadeOutListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Each call starts a new BitmapRecycleThread, given this adapter and the callback.
     */
    public void startLoad(ContributeCallback callback) {
        BitmapRecycleThread thread = new BitmapRecycleThread(this, callback);
        thread.start();
    }

    public void setImages(List<ImageModel> models) {
        setImagesWithPromote(models, null);
    }

    /**
     * Clears the list, then copies models into it, so later changes to the caller's list do not
     * affect the adapter. models must not be null, since addAll throws on null. buildUrls runs
     * before notifyDataSetChanged, so the keys match the new list when cells rebind.
     */
    public void setImagesWithPromote(List<ImageModel> models, PromoteGridModel gridModel) {
        if (imageModels == null) {
            imageModels = new LinkedList<>();
        }

        this.gridModel = PromoteDbUtil.getPromoteGrid(context);

        imageModels.clear();
        imageModels.addAll(models);

        buildUrls();

        notifyDataSetChanged();
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * For example, with touchSlop 24, a 25-pixel horizontal move counts as moved, while 24 pixels
     * on both axes does not.
     */
    protected boolean isTouchMoved(Point start, Point end) {
        return Math.abs(start.x - end.x) > touchSlop || Math.abs(start.y - end.y) > touchSlop;
    }

    public List<ImageModel> getImages() {
        return imageModels;
    }

    /**
     * Looks under the images directory for the disk file that the hash-code generator names for
     * url, so url must be the same string the file was saved under.
     */
    protected boolean isCached(String url) {
        return FileUtil.exists(WallpaperPaths.getImagesPath(context) + File.separator + fileNameGenerator.generate(url));
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void buildUrls() {
        if (imageModels == null) {
            return;
        }

        if (imageUrls == null) {
            imageUrls = new LinkedList<>();
        }

        imageUrls.clear();

        for (int i = 0, size = imageModels.size(); i < size; ++i) {
            String url;

            url = imageModels.get(i).getImgUrl()
                    + TextFormatter.format("?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/80", imageWidth, imageHeight);

            // A key is cacheKeyPrefix, an underscore, the image URL and
            // ?imageMogr/v2/auto-orient/thumbnail/432x384/quality/80 on a 1080-pixel phone.
            imageUrls.add(cacheKeyPrefix + "_" + url);
        }
    }

    /**
     * Adds the models to the end of the list, then rebuilds every key, not just the new ones.
     */
    public void appendImages(List<ImageModel> models) {
        if (imageModels == null) {
            imageModels = new LinkedList<>();
        }

        imageModels.addAll(models);

        buildUrls();

        notifyDataSetChanged();
    }

    /**
     * Empties the list but leaves imageUrls as it was until the next buildUrls.
     */
    public void clearItems() {
        if (imageModels == null) {
            imageModels = new LinkedList<>();
        }
        imageModels.clear();

        notifyDataSetChanged();
    }

    /**
     * A null list is ignored. Keys not in bitmapCache are skipped, and bitmaps already recycled
     * are not recycled again. Recycled bitmaps must no longer be drawn.
     */
    public void recycleBitmaps(List<String> removedUrls) {
        if (removedUrls == null) {
            return;
        }

        for (int i = 0, size = removedUrls.size(); i < size; ++i) {
            if (bitmapCache != null) {
                Bitmap bitmap = bitmapCache.remove(removedUrls.get(i));
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }


}
