/*
 * Composes share and download posters by stacking layers over a wallpaper bitmap and passing them,
 * with an output path and a callback, to PosterComposer.composeAndSave. Entry points take the path
 * from WallpaperPaths and route on caller flags or AppPreferences to a full, date-only or
 * description-only layout, or to a single caption. Each layout starts with a mask layer, and text
 * layers render a TextView's text in white with the same shadow. Date, week/month and bottom
 * layers are positioned from the layer built before them, so build order matters. A null or
 * recycled bitmap skips composing and calls onComplete with an empty string.
 */
package com.drarivo.wallpaper.logic.share;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Layout;
import android.widget.TextView;

import com.brixd.android.image.poster.layer.ComposeCallback;
import com.brixd.android.image.poster.layer.ImageLayer;
import com.brixd.android.image.poster.layer.Layer;
import com.brixd.android.image.poster.layer.PosterComposer;
import com.brixd.android.image.poster.layer.TextLayer;
import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.background.WallpaperPaths;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.zuiapps.suite.utils.device.DeviceUtil;
import com.zuiapps.suite.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 海报分享构建器。负责从同一组输入（背景图 + 文字 layer）拼出最终分享图并保存。
 *
 * <ul>
 *   <li>{@link #shareFullPoster} 日期 + 描述都显示</li>
 *   <li>{@link #shareNoSubtitle} 仅显示日期</li>
 *   <li>{@link #shareMinimal} 仅显示描述</li>
 *   <li>{@link #shareSimple} 单 caption</li>
 *   <li>{@link #shareByPreferences} / {@link #shareByFlags} 路由包装</li>
 * </ul>
 */
public class SharePosterBuilder {

    /**
     * 裁剪 Bitmap 到目标宽度（按屏幕宽 / 真实高度比例）并缩放到屏幕尺寸。失败时返回原图。
     */
    public static Bitmap cropToWidth(final Context context, Bitmap originalBitmap, int startX) {
        // The input is returned from the catch, so any failure (zero height, a crop outside the
        // bitmap, out of memory) gives back the uncropped input.
        try {
            int originalH = originalBitmap.getHeight();
            AppPreferences prefs = AppPreferences.getInstance(context);
            // A stored real height of zero or less falls back to the height DeviceUtil reports for
            // the screen.
            int realH = prefs.getRealHeight();
            if (realH <= 0) {
                realH = DeviceUtil.getScreenHeight(context);
            }
            // cropW is the width that gives the bitmap the screen's aspect ratio at full bitmap
            // height. For example, screen width 1080, realH 1920 and a 3840-pixel-tall bitmap give
            // 1080 * 3840 / 1920 = 2160.
            int cropW = (int) (DeviceUtil.getScreenWidth(context) * originalH * 1.0 / realH);
            // If the window would run past the right edge, it is shifted left to end exactly at
            // the edge. A bitmap narrower than cropW gives a negative x, and the catch then
            // returns the original.
            int cropX = startX + cropW > originalBitmap.getWidth()
                    ? originalBitmap.getWidth() - cropW : startX;
            Matrix scale = new Matrix();
            // The scale maps the crop window onto the screen size. With the numbers above, sx =
            // 1080 / 2160 = 0.5 and sy = 1920 / 3840 = 0.5, which gives a 1080x1920 result, and
            // filter false skips bilinear filtering.
            float sx = DeviceUtil.getScreenWidth(context) * 1.0f / cropW;
            float sy = realH * 1.0f / originalH;
            scale.postScale(sx, sy);
            return Bitmap.createBitmap(originalBitmap, cropX, 0, cropW, originalH, scale, false);
        } catch (Throwable e) {
            e.printStackTrace();
            return originalBitmap;
        }
    }

    /**
     * Builds the mask layer at the top-left corner. Failures from decoding or scaling are caught
     * and ignored, so the layer can come back without its bitmap assigned.
     */
    private static ImageLayer createMaskLayer(Context context, int width, int height) {
        ImageLayer maskLayer = new ImageLayer();
        try {
            maskLayer.x = 0;
            maskLayer.y = 0;
            Bitmap maskOrigBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_mask);
            int maskW = maskOrigBitmap.getWidth();
            int maskH = maskOrigBitmap.getHeight();
            Matrix scaleMatrix = new Matrix();
            float scaleX = width * 1.0f / maskW;
            float scaleY = height * 1.0f / maskH;
            // The vertical factor is divided by 3, so the mask covers the full width and the top
            // third of the bitmap. A 540x960 mask over a 1080x1920 bitmap gets scales 2 and 0.667
            // and becomes 1080x640, and filter true smooths the stretch.
            scaleMatrix.postScale(scaleX, scaleY / 3f);
            maskLayer.bitmap = Bitmap.createBitmap(maskOrigBitmap, 0, 0, maskW, maskH, scaleMatrix, true);
        } catch (Throwable ignored) {
        }
        return maskLayer;
    }

    /**
     * Decodes the QR resource at its natural size on every call and places it flush with the
     * bitmap's bottom-right corner, overwriting the zero coordinates set first.
     */
    private static ImageLayer createQrLayer(Context context, Bitmap originalBitmap) {
        ImageLayer qrLayer = new ImageLayer();
        qrLayer.x = 0;
        qrLayer.y = 0;
        Bitmap qrBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.zuimei_wx_qrcode);
        // For example, a 1080x1920 bitmap and a 200x200 QR image give x = 880 and y = 1720, while
        // a QR image larger than the bitmap gives negative coordinates.
        qrLayer.x = originalBitmap.getWidth() - qrBitmap.getWidth();
        qrLayer.y = originalBitmap.getHeight() - qrBitmap.getHeight();
        qrLayer.bitmap = qrBitmap;
        return qrLayer;
    }

    /**
     * Builds the centered title layer from the view's text in white. It passes 1.0 as the font
     * size factor, data_box_left_padding as the horizontal position and 0 as the vertical one, and
     * the date layer later reads this layer's x and width.
     */
    private static TextLayer createTitleLayer(Context context, TextView textView) {
        Resources res = context.getResources();
        int leftPadding = res.getDimensionPixelSize(R.dimen.data_box_left_padding);
        TextLayer layer = PosterComposer.createTextLayer(textView,
                res.getColor(R.color.white), true,
                1.f,
                leftPadding, 0);
        layer.shadowColor = res.getColor(R.color.preview_shadow_color);
        layer.shadowDx = 1f;
        layer.shadowDy = 1f;
        layer.shadowRadius = 0.5f;
        layer.alignment = Layout.Alignment.ALIGN_CENTER;
        return layer;
    }

    /**
     * Builds the description for the description-only layout. It starts at
     * desc_no_date_padding_top, and its box is the bitmap width less both side paddings by the
     * height remaining below that top padding.
     */
    private static TextLayer createDescLayer(Context context, TextView textView, int width, int height) {
        Resources res = context.getResources();
        int topPadding = res.getDimensionPixelSize(R.dimen.desc_no_date_padding_top);
        int fontColor = res.getColor(R.color.white);
        float fontSize = 1.2f;
        int leftPadding = res.getDimensionPixelSize(R.dimen.desc_left_padding);
        int rightPadding = res.getDimensionPixelSize(R.dimen.desc_right_padding);
        TextLayer layer = PosterComposer.createTextLayer(textView, fontColor, true, fontSize, leftPadding, topPadding);
        // For example, a 1080x1920 bitmap with side paddings of 40 and a top padding of 300 gives
        // a 1000x1620 box.
        layer.width = width - rightPadding - leftPadding;
        layer.height = height - topPadding;
        layer.shadowColor = res.getColor(R.color.preview_shadow_color);
        layer.shadowDx = 1f;
        layer.shadowDy = 1f;
        layer.shadowRadius = 0.5f;
        return layer;
    }

    /**
     * The horizontal argument is the title's right edge, titleLayer.x + titleLayer.width, so a
     * title at x 40 with width 300 puts the date at 340. The vertical position 0 and the centered
     * alignment match the title.
     */
    private static TextLayer createDateLayer(Context context, TextLayer titleLayer, TextView textView) {
        Resources res = context.getResources();
        int fontColor = res.getColor(R.color.white);
        float fontSize = 1.0f;
        float leftPadding = titleLayer.x + titleLayer.width;
        TextLayer layer = PosterComposer.createTextLayer(textView, fontColor, true, fontSize, leftPadding, 0);
        layer.shadowColor = res.getColor(R.color.preview_shadow_color);
        layer.shadowDx = 1f;
        layer.shadowDy = 1f;
        layer.shadowRadius = 0.5f;
        layer.alignment = Layout.Alignment.ALIGN_CENTER;
        return layer;
    }

    /**
     * Places a description under a parent layer, the title in the full poster. It starts
     * desc_margin_top below the parent's bottom edge and fills the rest of the bitmap height
     * between the side paddings.
     */
    private static TextLayer createSubDescLayer(Context context, TextLayer parentLayer, TextView textView, int width, int height) {
        Resources res = context.getResources();
        int topPadding = res.getDimensionPixelSize(R.dimen.desc_margin_top);
        int fontColor = res.getColor(R.color.white);
        float fontSize = 1.2f;
        int leftPadding = res.getDimensionPixelSize(R.dimen.desc_left_padding);
        int rightPadding = res.getDimensionPixelSize(R.dimen.desc_right_padding);
        // For example, parent y 0 and height 200, margin 30, and a 1080x1920 bitmap with paddings
        // of 40 give a baseline of 230, a width of 1000 and a height of 1920 - 0 - 200 - 30 =
        // 1690.
        float baseline = topPadding + (parentLayer.y + parentLayer.height);
        TextLayer layer = PosterComposer.createTextLayer(textView, fontColor, true, fontSize, leftPadding, baseline);
        layer.width = width - rightPadding - leftPadding;
        // The int cast drops any fraction of the float result, and a parent reaching past the
        // bitmap bottom yields a zero or negative height.
        layer.height = (int) (height - parentLayer.y - parentLayer.height - topPadding);
        layer.shadowColor = res.getColor(R.color.preview_shadow_color);
        layer.shadowDx = 1f;
        layer.shadowDy = 1f;
        layer.shadowRadius = 0.5f;
        return layer;
    }

    /** 有描述 + 有日期：mask + 标题/日期/月周/底部 + desc + qr 全 layer。 */
    public static void shareFullPoster(Context context, Bitmap originalBitmap,
                                       TextView titleTv,
                                       TextView dateTv,
                                       TextView bottomTv,
                                       TextView weekMonthTv,
                                       TextView descTv,
                                       ComposeCallback target,
                                       String shareImgPath) {
        if (originalBitmap == null || originalBitmap.isRecycled()) {
            Logger.debug("imagePath=" + originalBitmap);
            if (target != null) target.onComplete("");
            return;
        }
        List<Layer> layers = new ArrayList<>();
        layers.add(createMaskLayer(context, originalBitmap.getWidth(), originalBitmap.getHeight()));
        // bottomTv feeds the bottom layer and weekMonthTv the week/month layer, and the week/month
        // layer chains off the date layer rather than off the bottom one.
        TextLayer titleLayer = createTitleLayer(context, titleTv);
        layers.add(titleLayer);
        TextLayer dateLayer = createDateLayer(context, titleLayer, dateTv);
        layers.add(dateLayer);
        TextLayer weekMonthLayer = createWeekMonthLayer(context, dateLayer, weekMonthTv);
        layers.add(weekMonthLayer);
        layers.add(createBottomLayer(context, weekMonthLayer, bottomTv));
        // Only this layout chains the description under the title; the description-only layout
        // starts it at a fixed top padding instead.
        layers.add(createSubDescLayer(context, titleLayer, descTv,
                originalBitmap.getWidth(), originalBitmap.getHeight()));
        // The QR corner layer is added only in this layout and goes last in the list.
        layers.add(createQrLayer(context, originalBitmap));
        Logger.debug("imagePath=" + shareImgPath);
        PosterComposer.composeAndSave(context, originalBitmap, layers, shareImgPath, target);
    }

    /** 按开关路由到 3 套 build 之一。 */
    public static void shareByFlags(Context context, String style,
                                    Bitmap originalBitmap,
                                    TextView shareFontView,
                                    TextView wallpaperDateTimeTv,
                                    TextView dayView,
                                    TextView dayWeekView,
                                    TextView shareDesView,
                                    ComposeCallback sharingListener,
                                    String shareImgPath,
                                    boolean needSubTitle, boolean needDate) {
        // Only subtitle and date together give the full poster. Date alone gives the date-only
        // layout, and every other case falls through to the description-only layout. The style
        // argument is not read.
        if (needSubTitle && needDate) {
            // Arguments map by position: shareFontView is the title, wallpaperDateTimeTv the date,
            // dayView the bottom text, dayWeekView the week/month text and shareDesView the
            // description.
            shareFullPoster(context, originalBitmap, shareFontView, wallpaperDateTimeTv,
                    dayView, dayWeekView, shareDesView,
                    sharingListener, shareImgPath);
        } else if (needDate) {
            shareNoSubtitle(context, originalBitmap, shareFontView, wallpaperDateTimeTv,
                    dayView, dayWeekView, shareDesView,
                    sharingListener, shareImgPath);
        } else {
            shareMinimal(context, originalBitmap, shareFontView, wallpaperDateTimeTv,
                    dayView, dayWeekView, shareDesView,
                    sharingListener, shareImgPath);
        }
    }

    /** 样式化分享：单 caption layer，文件名走 {@link WallpaperPaths#getMixShareFilePath}。 */
    public static void shareStyled(Context context, String imgUrl, String desc, Bitmap originalBitmap,
                                   TextView shareFontView, int imageType, ComposeCallback sharingListener) {
        // WallpaperPaths.getMixShareFilePath derives the output path from the URL, the description
        // and the image type. imgUrl and desc are forwarded, but shareSimple does not read them.
        String shareFullPath = WallpaperPaths.getMixShareFilePath(context, imgUrl, desc, imageType);
        shareSimple(context, imgUrl, desc, originalBitmap, shareFontView, sharingListener, shareFullPath);
    }

    /** 样式化分享（按偏好完整排版），文件名走 {@link WallpaperPaths#getMixShareFilePath}。 */
    public static void shareStyledWithLayout(Context context, String imgUrl, String desc, Bitmap originalBitmap,
                                             TextView shareFontView,
                                             TextView wallpaperDateTimeTv,
                                             TextView dayView,
                                             TextView dayWeekView,
                                             TextView shareDesView,
                                             int imageType, ComposeCallback sharingListener) {
        // Derives the path the same way as shareStyled, but shareByPreferences picks the layout
        // from the date and description settings.
        String shareFullPath = WallpaperPaths.getMixShareFilePath(context, imgUrl, desc, imageType);
        shareByPreferences(context, imgUrl, desc, originalBitmap,
                shareFontView, wallpaperDateTimeTv, dayView, dayWeekView, shareDesView,
                sharingListener, shareFullPath);
    }

    /** 按 preferences 开关路由。 */
    public static void shareByPreferences(final Context context, final String imgUrl, final String desc,
                                          Bitmap originalBitmap,
                                          TextView shareFontView,
                                          TextView wallpaperDateTimeTv,
                                          TextView dayView,
                                          TextView dayWeekView,
                                          TextView shareDesView,
                                          ComposeCallback sharingListener,
                                          String shareImgPath) {
        // Follows the same decision table as shareByFlags, with the date setting as needDate and
        // the description setting as needSubTitle. Both on gives the full poster, date alone the
        // date-only layout, and description alone or neither the description-only one, while
        // imgUrl and desc are not read.
        if (AppPreferences.getInstance(context).isShareOrDownloadPicWithDate()
                && AppPreferences.getInstance(context).isShareOrDownloadPicWithDesc()) {
            shareFullPoster(context, originalBitmap, shareFontView, wallpaperDateTimeTv,
                    dayView, dayWeekView, shareDesView,
                    sharingListener, shareImgPath);
        } else if (AppPreferences.getInstance(context).isShareOrDownloadPicWithDate()) {
            shareNoSubtitle(context, originalBitmap, shareFontView, wallpaperDateTimeTv,
                    dayView, dayWeekView, shareDesView,
                    sharingListener, shareImgPath);
        } else {
            shareMinimal(context, originalBitmap, shareFontView, wallpaperDateTimeTv,
                    dayView, dayWeekView, shareDesView,
                    sharingListener, shareImgPath);
        }
    }

    /** mask + 单 caption layer 分享。 */
    public static void shareSimple(Context context, String imgUrl, String desc, Bitmap originalBitmap,
                                   TextView shareFontView, ComposeCallback sharingListener, String shareImgPath) {
        // Adds the mask plus one caption from shareFontView, and unlike the other layouts the
        // empty-bitmap branch completes without logging.
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            List<Layer> layers = new ArrayList<>();
            layers.add(createMaskLayer(context, originalBitmap.getWidth(), originalBitmap.getHeight()));
            layers.add(createCaptionLayer(context, shareFontView, originalBitmap.getWidth(), originalBitmap.getHeight()));
            PosterComposer.composeAndSave(context, originalBitmap, layers, shareImgPath, sharingListener);
        } else {
            if (sharingListener != null) sharingListener.onComplete("");
        }
    }

    /**
     * Uses the same geometry and styling as createDescLayer; only the caller and the TextView
     * differ.
     */
    private static TextLayer createCaptionLayer(Context context, TextView textView, int width, int height) {
        Resources res = context.getResources();
        int topPadding = res.getDimensionPixelSize(R.dimen.desc_no_date_padding_top);
        int fontColor = res.getColor(R.color.white);
        float fontSize = 1.2f;
        int leftPadding = res.getDimensionPixelSize(R.dimen.desc_left_padding);
        int rightPadding = res.getDimensionPixelSize(R.dimen.desc_right_padding);
        TextLayer layer = PosterComposer.createTextLayer(textView, fontColor, true, fontSize, leftPadding, topPadding);
        layer.width = width - rightPadding - leftPadding;
        layer.height = height - topPadding;
        layer.shadowColor = res.getColor(R.color.preview_shadow_color);
        layer.shadowDx = 1f;
        layer.shadowDy = 1f;
        layer.shadowRadius = 0.5f;
        return layer;
    }

    /**
     * Places the week/month layer right of the date with week_month_margin_left between them, its
     * text bottom lined up with the bottom of the date's centered content.
     */
    private static TextLayer createWeekMonthLayer(Context context, TextLayer dateLayer, TextView textView) {
        Resources res = context.getResources();
        int leftMargin = res.getDimensionPixelSize(R.dimen.week_month_margin_left);
        int fontColor = res.getColor(R.color.white);
        float fontSize = 1.0f;
        // The text height is measured from the view's text, size and typeface, not from the view's
        // laid-out height.
        int textHeight = PosterComposer.measureTextHeight(textView.getText().toString(),
                textView.getTextSize(), textView.getTypeface());
        // For example, a date at x 340 with width 120 and a 16-pixel margin gives 476.
        float leftPadding = dateLayer.width + dateLayer.x + leftMargin;
        // dateLayer.height minus half its unused space is the bottom of the vertically centered
        // date content. Adding y makes it absolute, and subtracting textHeight puts this text's
        // bottom on that line. For example, date y 0, height 100 and contentHeight 80 give a
        // content bottom of 90, so a 30-pixel text starts at 60.
        float topPadding = dateLayer.height - (dateLayer.height - dateLayer.contentHeight)/2 + dateLayer.y - textHeight;
        TextLayer layer = PosterComposer.createTextLayer(textView, fontColor, true, fontSize, leftPadding, topPadding);
        layer.shadowColor = res.getColor(R.color.preview_shadow_color);
        layer.shadowDx = 1f;
        layer.shadowDy = 1f;
        layer.shadowRadius = 0.5f;
        return layer;
    }

    /** 极简：仅 desc（flag/preferences 都为假时）。 */
    public static void shareMinimal(Context context, Bitmap originalBitmap,
                                    TextView shareFontView,
                                    TextView wallpaperDateTimeTv,
                                    TextView dayView,
                                    TextView dayWeekView,
                                    TextView shareDesView,
                                    ComposeCallback sharingListener,
                                    String shareImgPath) {
        // Only shareDesView is read; shareFontView, wallpaperDateTimeTv, dayView and dayWeekView
        // are accepted to match the other layouts' parameter lists but are not used.
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            List<Layer> layers = new ArrayList<>();
            layers.add(createMaskLayer(context, originalBitmap.getWidth(), originalBitmap.getHeight()));
            layers.add(createDescLayer(context, shareDesView, originalBitmap.getWidth(), originalBitmap.getHeight()));
            PosterComposer.composeAndSave(context, originalBitmap, layers, shareImgPath, sharingListener);
        } else {
            Logger.debug("imagePath=" + originalBitmap);
            if (sharingListener != null) sharingListener.onComplete("");
        }
    }

    /** 无描述但显示日期：标题 + 日期 + 月周 + 底部 layer（不含 desc / qr）。 */
    public static void shareNoSubtitle(Context context, Bitmap originalBitmap,
                                       TextView shareFontView,
                                       TextView wallpaperDateTimeTv,
                                       TextView dayView,
                                       TextView dayWeekView,
                                       TextView shareDesView,
                                       ComposeCallback sharingListener,
                                       String shareImgPath) {
        // Builds the same title, date, week/month and bottom chain as shareFullPoster, but with no
        // description or QR layer, and shareDesView is not read.
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            List<Layer> layers = new ArrayList<>();
            layers.add(createMaskLayer(context, originalBitmap.getWidth(), originalBitmap.getHeight()));
            TextLayer titleLayer = createTitleLayer(context, shareFontView);
            layers.add(titleLayer);
            TextLayer dateLayer = createDateLayer(context, titleLayer, wallpaperDateTimeTv);
            layers.add(dateLayer);
            TextLayer weekMonthLayer = createWeekMonthLayer(context, dateLayer, dayWeekView);
            layers.add(weekMonthLayer);
            layers.add(createBottomLayer(context, weekMonthLayer, dayView));
            PosterComposer.composeAndSave(context, originalBitmap, layers, shareImgPath, sharingListener);
        } else {
            Logger.debug("imagePath=" + originalBitmap);
            if (sharingListener != null) sharingListener.onComplete("");
        }
    }

    /** 混合样式（下载用）：单 caption layer，文件名走 mix download 路径。 */
    public static void shareStyledForDownload(Context context, String imgUrl, String desc,
                                              Bitmap originalBitmap,
                                              TextView shareFontView,
                                              int imageType,
                                              ComposeCallback sharingListener) {
        // Differs from shareStyled only in taking the path from getMixDownloadFilePath.
        String shareFullPath = WallpaperPaths.getMixDownloadFilePath(context, imgUrl, desc, imageType);
        shareSimple(context, imgUrl, desc, originalBitmap, shareFontView, sharingListener, shareFullPath);
    }

    /** 混合样式（下载用，按偏好完整排版），文件名走 mix download 路径。 */
    public static void shareStyledForDownloadWithLayout(Context context, String imgUrl, String desc,
                                                        Bitmap originalBitmap,
                                                        TextView shareFontView,
                                                        TextView wallpaperDateTimeTv,
                                                        TextView dayView,
                                                        TextView dayWeekView,
                                                        TextView shareDesView,
                                                        int imageType,
                                                        ComposeCallback sharingListener) {
        // Download-path counterpart of shareStyledWithLayout, where shareByPreferences still picks
        // the layout.
        String shareFullPath = WallpaperPaths.getMixDownloadFilePath(context, imgUrl, desc, imageType);
        shareByPreferences(context, imgUrl, desc, originalBitmap,
                shareFontView, wallpaperDateTimeTv, dayView, dayWeekView, shareDesView,
                sharingListener, shareFullPath);
    }

    /** 底部 layer：与月周 layer 左对齐，位于其上方。 */
    private static TextLayer createBottomLayer(Context context, TextLayer weekMonthLayer, TextView textView) {
        Resources res = context.getResources();
        int fontColor = res.getColor(R.color.white);
        float fontSize = 1.0f;
        float leftPadding = weekMonthLayer.x;
        // The bottom text sits one view height above the week/month layer, so y 60 and a 40-pixel
        // view give 20. getHeight is 0 before the view is laid out, which would put both layers at
        // the same y.
        float topPadding = weekMonthLayer.y - textView.getHeight();
        TextLayer layer = PosterComposer.createTextLayer(textView, fontColor, true, fontSize, leftPadding, topPadding);
        layer.shadowColor = res.getColor(R.color.preview_shadow_color);
        layer.shadowDx = 1f;
        layer.shadowDy = 1f;
        layer.shadowRadius = 0.5f;
        return layer;
    }
}
