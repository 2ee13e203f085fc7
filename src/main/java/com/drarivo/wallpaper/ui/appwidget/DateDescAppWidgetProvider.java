/*
 * Home-screen widget that shows today's date, drawn into bitmaps, together with an image's
 * description text, and opens the splash screen when tapped. Updates arrive in two ways: a custom
 * broadcast carrying a serialized ImageModel and image type, which onReceive passes to
 * updateWidgets, and the system's periodic onUpdate, which starts a BackgroundTask. updateWidgets
 * builds one RemoteViews per placed widget, filling the date images from the three create methods
 * and the description from ImageDescDbUtil. getLatestImage parses the cached image-list JSON and
 * returns its first entry. The lifecycle callbacks log analytics events for add, remove and
 * update.
 */
package com.drarivo.wallpaper.ui.appwidget;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.brixd.rcjoq.R;
import com.umeng.analytics.MobclickAgent;
import com.zuiapps.suite.utils.app.PackageInfoUtils;
import com.zuiapps.suite.utils.device.DeviceUtil;
import com.zuiapps.suite.utils.LogHelper;
import com.drarivo.wallpaper.logic.background.FontLoader;
import com.drarivo.wallpaper.logic.db.ImageDescDbUtil;
import com.drarivo.wallpaper.logic.db.JsonCache;
import com.drarivo.wallpaper.logic.share.DateHelper;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.logic.parser.ImageListLoader;
import com.drarivo.wallpaper.ui.activity.SplashScreenActivity;
import com.drarivo.wallpaper.ui.view.ImagePagerController;

import java.util.Calendar;
import java.util.List;

public class DateDescAppWidgetProvider extends AppWidgetProvider {

    private PendingIntent createLaunchIntent(Context context) {
        // The event is logged when the intent is built, which happens once per widget each time
        // updateWidgets runs, not when the user taps.
        MobclickAgent.onEvent(context, "appwidget_date_desc_click");
        Intent intent = new Intent(context, SplashScreenActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means every widget shares one PendingIntent,
        // refreshed on each update.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private String getMonthName(Context context, ImageModel image) {
        int monthNum = DateHelper.getMonth(image.getPubTime());
        String[] names = context.getResources().getStringArray(R.array.month);
        // DateHelper.getMonth is 1-based here, so month 1 maps to index 0 of the month array; the
        // array must hold all twelve names.
        return names[monthNum - 1];
    }

    private String getFirstDateChar(ImageModel image) {
        // Assumes getDayText yields at least two characters, such as "07" giving "0"; shorter text
        // makes substring throw.
        return DateHelper.getDayText(image.getPubTime()).substring(0, 1);
    }

    /**
     * Does nothing when the image is null. Every image type draws the date from the current time
     * rather than the image's publish time, and overwrites the image's publish time with it.
     */
    private void updateWidgets(final Context context, final AppWidgetManager appWidgetManager, final ImageModel image, int imageType) {

        if (image == null) {
            return;
        }

        // Looks up every placed instance of this provider rather than only the ids from a
        // broadcast, so one call refreshes all of them.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, DateDescAppWidgetProvider.class));
        LogHelper.debug("DateDescAppWidgetProvider imageMethod1=");
        if (appWidgetIds != null) {
            LogHelper.debug("DateDescAppWidgetProvider imageMethod=" + appWidgetIds.length + "," + imageType + "," + context.getPackageName());

            for (int appWidgetId : appWidgetIds) {
                // Density scales the bitmap sizes below; for example, on a density-2 screen a day
                // digit bitmap is 105 by 130 pixels.
                float scale = DeviceUtil.getDensity(context);
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.appwidget_date_desc);

                // The every-day type and the category and hot-contribution types run identical
                // steps; any other type leaves the date images unset while still updating the
                // description and click target.
                if (imageType == ImagePagerController.TYPE_EVERY_DAY) {
                    views.setViewVisibility(R.id.appwidget_date_box, View.VISIBLE);
                    // Mutates the ImageModel passed in, so the caller's object keeps today's
                    // formatted time afterwards, and the date helpers below read that new time.
                    image.setPubTime(DateHelper.formatTime(Calendar.getInstance().getTimeInMillis()));

                    Bitmap day1Img = createMonthDigitBitmap(context, getFirstDateChar(image), scale);
                    // The create methods return null on empty text or on any drawing failure; in
                    // that case the image view keeps whatever it showed before.
                    if ((day1Img != null) && (!day1Img.isRecycled())) {
                        views.setImageViewBitmap(R.id.appwidget_day1_img, day1Img);
                    }

                    Bitmap day2Img = createMonthDigitBitmap(context, getSecondDateChar(image), scale);
                    if ((day2Img != null) && (!day2Img.isRecycled())) {
                        views.setImageViewBitmap(R.id.appwidget_day2_img, day2Img);
                    }

                    Bitmap monthText = createMonthNameBitmap(context, getMonthName(context, image), scale);
                    if ((monthText != null) && (!monthText.isRecycled())) {
                        views.setImageViewBitmap(R.id.appwidget_month_text, monthText);
                    }

                    Bitmap weekText = createWeekdayBitmap(context, getWeekdayName(context, image), scale);
                    if ((weekText != null) && (!weekText.isRecycled())) {
                        views.setImageViewBitmap(R.id.appwidget_week_text, weekText);
                    }

                } else if (imageType == ImagePagerController.TYPE_CATEGORY || imageType == ImagePagerController.TYPE_HOT_CONTRIBUTE) {
                    views.setViewVisibility(R.id.appwidget_date_box, View.VISIBLE);

                    image.setPubTime(DateHelper.formatTime(Calendar.getInstance().getTimeInMillis()));

                    Bitmap day1Img = createMonthDigitBitmap(context, getFirstDateChar(image), scale);
                    if ((day1Img != null) && (!day1Img.isRecycled())) {
                        views.setImageViewBitmap(R.id.appwidget_day1_img, day1Img);
                    }

                    Bitmap day2Img = createMonthDigitBitmap(context, getSecondDateChar(image), scale);
                    if ((day2Img != null) && (!day2Img.isRecycled())) {
                        views.setImageViewBitmap(R.id.appwidget_day2_img, day2Img);
                    }

                    Bitmap monthText = createMonthNameBitmap(context, getMonthName(context, image), scale);
                    if ((monthText != null) && (!monthText.isRecycled())) {
                        views.setImageViewBitmap(R.id.appwidget_month_text, monthText);
                    }

                    Bitmap weekText = createWeekdayBitmap(context, getWeekdayName(context, image), scale);
                    if ((weekText != null) && (!weekText.isRecycled())) {
                        views.setImageViewBitmap(R.id.appwidget_week_text, weekText);
                    }
                }

                LogHelper.debug(appWidgetId + "DateDescAppWidgetProvider updateAllAppWidgets=" + ImageDescDbUtil.getDescText(context, image));
                // The description is always set, even for image types that skip the date branches.
                views.setTextViewText(R.id.appwidget_desc_text, ImageDescDbUtil.getDescText(context, image));

                views.setOnClickPendingIntent(R.id.appwidget_date_desc_box, createLaunchIntent(context));
                // Each widget is updated separately and failures are only logged, so one failing
                // widget does not stop the loop for the rest.
                try {
                    appWidgetManager.updateAppWidget(appWidgetId, views);
                    LogHelper.debug("appWidgetManager t=" + appWidgetId);
                } catch (Throwable t) {
                    LogHelper.debug("appWidgetManager t=" + t.getMessage());
                }
            }
        }
    }

    private String getWeekdayName(Context context, ImageModel image) {
        // A negative index from DateHelper is clamped to 0, so a bad time shows the first name in
        // the week array rather than throwing.
        int day = DateHelper.getWeekIndex(image.getPubTime());
        if (day < 0) {
            day = 0;
        }
        String[] names = context.getResources().getStringArray(R.array.week);
        return names[day];
    }

    private String getSecondDateChar(ImageModel image) {
        // Second character of the same day text, e.g. "7" from "07", drawn as its own bitmap
        // beside the first.
        return DateHelper.getDayText(image.getPubTime()).substring(1, 2);
    }

    private void refreshInBackground(Context context) {
        // onUpdate does no drawing itself; the work is handed to a new thread built from this
        // provider and the context.
        new BackgroundTask(this, context).start();
    }

    final ImageModel getLatestImage(Context context) {
        // Returns null when the cached JSON does not parse to an ImageModelList or when the list
        // is null or empty; otherwise the first image in the list.
        String json = JsonCache.getInstance(context).getJsonStr();
        Object parsed = ImageListLoader.parse(context, json, false);
        if ((parsed == null) || (!(parsed instanceof ImageModelList))) {
            return null;
        }

        List<ImageModel> images = ((ImageModelList) parsed).getList();
        if ((images != null) && (!images.isEmpty())) {
            return images.get(0);
        }

        return null;
    }

    /**
     * Draws one character centred horizontally with a baseline near the bottom; empty text returns
     * null before any bitmap is made.
     */
    public Bitmap createMonthDigitBitmap(Context context, String text, float dpi) {
        Bitmap myBitmap = null;

        try {
            if (TextUtils.isEmpty(text)) return null;

            Typeface typeFace = FontLoader.getHelveticaUltraLightFont(context);

            // With density 2 on a normal screen: textSize 160, bitmap 105 by 130, x 52.5, y 120;
            // the large-screen branch doubles each of these to 320, 210 by 260, x 105, y 240.
            float textSize = 80 * dpi;
            int bw = (int) (52.5 * dpi);
            int bh = (int) (65 * dpi);
            float x = 52.5f * dpi / 2;
            float y = 60 * dpi;

            // large screens draw everything at double size
            if (DeviceUtil.isLargeScreen(context)) {
                textSize = 160 * dpi;
                bw = (int) (52.5f * dpi * 2);
                bh = (int) (65 * dpi * 2);
                x = 52.5f * dpi;
                y = 60 * dpi * 2;
            }

            myBitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
            Canvas myCanvas = new Canvas(myBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(context.getResources().getDimension(R.dimen.hot_contribute_word_stroke_width));
            // FILL_AND_STROKE with the stroke width from resources thickens the thin font's
            // strokes, and the shadow keeps the white text visible on light wallpapers.
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setShadowLayer(3, 1, 3, context.getResources().getColor(R.color.black_50));
            paint.setSubpixelText(true);
            paint.setTypeface(typeFace);
            paint.setColor(Color.WHITE);
            paint.setTextSize(textSize);
            paint.setTextAlign(Align.CENTER);
            myCanvas.drawText(text, x, y, paint);
        } catch (Throwable t) {
            myBitmap = null;
        }

        return myBitmap;
    }

    public Bitmap createMonthNameBitmap(Context context, String text, float dpi) {
        Bitmap myBitmap = null;

        float x;
        float y;

        try {
            // Same null contract as the digit bitmap; on large screens density is doubled so every
            // size below doubles.
            if (TextUtils.isEmpty(text)) return null;

            if (DeviceUtil.isLargeScreen(context)) {
                dpi = dpi * 2.0f;
            }

            Typeface typeFace = FontLoader.getHelveticaNeueFont(context);

            y = 15 * dpi;

            // unscaled bitmap width for each month name
            float tempBw = 23.6f;
            if (text.equals("January")) {
                tempBw = 165.2f;
            } else if (text.equals("February")) {
                tempBw = 182.4f;
            } else if (text.equals("March")) {
                y = 15 * dpi;
                tempBw = 125;
            } else if (text.equals("April")) {
                y = 15 * dpi;
                tempBw = 85;
            } else if (text.equals("May")) {
                y = 15 * dpi;
                tempBw = 84;
            } else if (text.equals("June")) {
                y = 15 * dpi;
                tempBw = 94.4f;
            } else if (text.equals("July")) {
                y = 15 * dpi;
                tempBw = 76;
            } else if (text.equals("August")) {
                y = 15 * dpi;
                tempBw = 141.6f;
            } else if (text.equals("September")) {
                y = 16 * dpi;
                tempBw = 216;
            } else if (text.equals("October")) {
                y = 17.5f * dpi;
                tempBw = 165.2f;
            } else if (text.equals("November")) {
                y = 17.5f * dpi;
                tempBw = 208;
            } else if (text.equals("December")) {
                y = 17.5f * dpi;
                tempBw = 208;
            }

            float widthSlim = 2.0f;
            float textSize = 20 * dpi;
            // The table width is halved: "March" at density 2 gives bw = 125 * 2 / 2 = 125, x =
            // 62.5, bh = 43, textSize 40 and y 30.
            x = (tempBw * dpi) / widthSlim / 2;
            int bw = (int) ((tempBw * dpi) / widthSlim);
            int bh = (int) (21.5f * dpi);

            myBitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);

            Canvas myCanvas = new Canvas(myBitmap);
            Paint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setAntiAlias(true);
            paint.setShadowLayer(3, 1, 3, context.getResources().getColor(R.color.black_50));
            paint.setTypeface(typeFace);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setTextSize(textSize);
            paint.setTextAlign(Align.CENTER);
            myCanvas.drawText(text, x, y, paint);

        } catch (Throwable t) {
            myBitmap = null;
        }
        return myBitmap;
    }

    /**
     * Same layout scheme as the month name: per-name width, halved, text centred, with a smaller
     * font and bitmap height.
     */
    public Bitmap createWeekdayBitmap(Context context, String text, float dpi) {
        Bitmap myBitmap = null;

        float x;
        float y;
        try {

            if (TextUtils.isEmpty(text)) return null;

            if (DeviceUtil.isLargeScreen(context)) {
                dpi = dpi * 2.0f;
            }

            Typeface typeFace = FontLoader.getHelveticaNeueFont(context);

            y = 10 * dpi;

            // unscaled bitmap width for each weekday name
            int bw = 0;
            if (text.equals("Monday")) {
                bw = 96;
            } else if (text.equals("Tuesday")) {
                bw = 105;
            } else if (text.equals("Wednesday")) {
                bw = 144;
            } else if (text.equals("Thursday")) {
                y = 10 * dpi;
                bw = 120;
            } else if (text.equals("Friday")) {
                y = 10 * dpi;
                bw = 78;
            } else if (text.equals("Saturday")) {
                y = 10 * dpi;
                bw = 104;
            } else if (text.equals("Sunday")) {
                y = 10 * dpi;
                bw = 96;
            }

            float widthSlim = 2.0f;
            int tempBw = bw;
            float textSize = 12 * dpi;
            // "Monday" at density 2 gives x = 96 * 2 / 2 / 2 = 48, a 96 by 28 bitmap, textSize 24
            // and y 20.
            x = (tempBw * dpi) / widthSlim / 2;
            bw = (int) ((tempBw * dpi) / widthSlim);
            int bh = (int) (14 * dpi);
            myBitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);

            Canvas myCanvas = new Canvas(myBitmap);

            Paint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setAntiAlias(true);
            paint.setShadowLayer(3, 1, 3, context.getResources().getColor(R.color.black_50));
            paint.setTypeface(typeFace);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setTextSize(textSize);
            paint.setTextAlign(Align.CENTER);
            myCanvas.drawText(text, x, y, paint);

        } catch (Throwable t) {
            myBitmap = null;
        }
        return myBitmap;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        LogHelper.debug("DateDescAppWidgetProvider onAppWidgetOptionsChanged" + appWidgetId);

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        MobclickAgent.onEvent(context, "appwidget_date_desc_remove");
        LogHelper.debug("DateDescAppWidgetProvider onDisabled");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        MobclickAgent.onEvent(context, "appwidget_date_desc_add");
        LogHelper.debug("DateDescAppWidgetProvider onEnabled");
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        final String action = intent.getAction();
        // The custom action is the package name plus a fixed suffix, so only broadcasts built with
        // this app's package name take this branch.
        if ((PackageInfoUtils.getPackageName(context) + "_appwidget_DateDescAppWidgetProvider").equals(action)) {
            // 元数据更新
            ImageModel image = (ImageModel) intent.getSerializableExtra("appwidget_image_model");
            // Defaults to the every-day type when the sender omits it, which selects the first
            // drawing branch.
            int imageType = intent.getIntExtra("appwidget_image_type", ImagePagerController.TYPE_EVERY_DAY);

            // 1: automatic update, 2: manual update
            int autoHandle = intent.getIntExtra("appwidget_auto_handle", 3);
            LogHelper.debug("DateDescAppWidgetProvider imageMethod=" + autoHandle);
            if (autoHandle == 1) {
                MobclickAgent.onEvent(context, "appwidget_date_desc_update_auto");
            } else if (autoHandle == 2) {
                MobclickAgent.onEvent(context, "appwidget_date_desc_update_handle");
            }
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            updateWidgets(context, appWidgetManager, image, imageType);
        } else if (intent.hasCategory(Intent.CATEGORY_ALTERNATIVE)) {
        }

        // Called for every intent, so standard widget broadcasts still reach onUpdate, onEnabled,
        // onDisabled and onDeleted after the custom check.
        super.onReceive(context, intent);

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // The system's update does not receive an image, so the refresh runs on a background
        // thread rather than calling updateWidgets directly.
        refreshInBackground(context);

        LogHelper.debug("DateDescAppWidgetProvider onUpdate");
    }

}
