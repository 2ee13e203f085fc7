package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brixd.android.image.mix.callback.MixCallback;
import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.background.WallpaperDownloader;
import com.drarivo.wallpaper.logic.db.ImageDescDbUtil;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.share.DateHelper;
import com.drarivo.wallpaper.logic.share.SharePosterBuilder;
import com.drarivo.wallpaper.ui.customview.AlphaTextView;
import com.drarivo.wallpaper.ui.everyday.ImageFragment;
import com.drarivo.wallpaper.ui.everyday.ImagePagerAdapter;
import com.drarivo.wallpaper.ui.flip.FlipTextController;
import com.drarivo.wallpaper.ui.widget.FillSpeedViewPager;
import com.torberio.fontsdk.bean.Font;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen wallpaper pager with the date and description of the wallpaper on screen. It
 * keeps the list of each image source (every day, category, hot contributions, photography) and
 * shows one of them; the image type says which.
 */
public class ImagePagerController extends FrameLayout implements ViewPager.OnPageChangeListener {

    public static final int TYPE_EVERY_DAY = 0;
    public static final int TYPE_CATEGORY = 1;
    public static final int TYPE_HOT_CONTRIBUTE = 2;
    public static final int TYPE_PHOTOGRAPHY = 3;

    /**
     * The next page is asked for when the pager comes this close to the end of the list.
     */
    static final int LOAD_MORE_DISTANCE = 3;

    protected FillSpeedViewPager pager;
    protected ImagePagerAdapter adapter;
    protected View infoBox;
    protected View dateBox;
    protected TextView dayText;
    protected TextView weekText;
    protected TextView monthText;
    protected TextView descText;
    protected TextView descBackText;
    /** Turns the description over to the next wallpaper's as the pages turn. */
    protected FlipTextController descFlip;
    protected String[] monthNames;
    protected String[] weekNames;

    protected int currImageType = TYPE_EVERY_DAY;
    protected boolean dateShown = true;
    protected boolean descShown = true;
    /**
     * Indexed by the TYPE_ constants, so an image type must lie from 0 to 3. A slot is null until
     * that type is first set or appended.
     */
    private final ArrayList<ImageModel>[] lists = new ArrayList[4];
    /**
     * Last page shown for each type, kept while another type is shown.
     */
    private final int[] currItems = new int[4];
    private ContributeCallback loadMoreCallback;
    private ContributeCallback pageCallback;

    public ImagePagerController(Context context, FragmentManager fragmentManager) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_controller_image_pager, this, true);
        pager = (FillSpeedViewPager) findViewById(R.id.image_view_pager);
        infoBox = findViewById(R.id.info_layout);
        dateBox = findViewById(R.id.image_date_box);
        dayText = (TextView) findViewById(R.id.image_day_text);
        weekText = (TextView) findViewById(R.id.image_week_text);
        monthText = (TextView) findViewById(R.id.image_month_text);
        descText = (TextView) findViewById(R.id.image_desc_text);
        descBackText = (TextView) findViewById(R.id.image_desc_back_text);
        descFlip = new FlipTextController((ViewGroup) findViewById(R.id.image_desc_box), (AlphaTextView) descText,
                (AlphaTextView) descBackText);
        monthNames = getResources().getStringArray(R.array.month_zh);
        weekNames = getResources().getStringArray(R.array.week);
        adapter = new ImagePagerAdapter(fragmentManager);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);
        // the description font chosen earlier, when it is among the fonts on this device
        Font font = DescEditView.selectedFont(context);
        if (font != null) {
            updateDescTypeface(font);
        }
    }

    /**
     * Asked for the next page of the every-day list when the pager nears its end.
     */
    public void setLoadMoreCallback(ContributeCallback callback) {
        this.loadMoreCallback = callback;
    }

    /**
     * Shows the given list of one image type from the given position; it becomes that type's list.
     */
    public void setImages(int imageType, List<ImageModel> images, int position) {
        // A copy is stored, so later changes to the caller's list do not reach it; the adapter is
        // handed the caller's list, not this copy.
        lists[imageType] = images == null ? null : new ArrayList<ImageModel>(images);
        currImageType = imageType;
        adapter.setImages(images, imageType);
        int count = adapter.getCount();
        // Clamped to the adapter's range. With 10 pages, position 12 becomes 9 and -2 becomes 0;
        // an empty adapter gives 0.
        currItems[imageType] = count == 0 ? 0 : Math.max(0, Math.min(position, count - 1));
        pager.setCurrentItem(currItems[imageType], false);
        // Info is refreshed even when the page index stays the same, since the list behind it may
        // have changed.
        updateInfo();
    }

    /**
     * Adds a further page to a type's list; the pager grows only while it shows that type.
     */
    public void appendImages(int imageType, List<ImageModel> images) {
        if (images == null) {
            return;
        }
        // The stored list grows for every type. The adapter holds only the shown type's pages, so
        // it grows only for that type.
        if (lists[imageType] == null) {
            lists[imageType] = new ArrayList<ImageModel>();
        }
        lists[imageType].addAll(images);
        if (imageType == currImageType) {
            adapter.appendImages(images);
        }
    }

    /**
     * Told each time another wallpaper is shown.
     */
    public void setPageCallback(ContributeCallback callback) {
        this.pageCallback = callback;
    }

    public Object executeMethod(String name) {
        try {
            // Finds public no-argument methods, inherited ones included. A missing method, an
            // exception from it, or a void method all give null.
            return getClass().getMethod(name).invoke(this);
        } catch (Throwable e) {
            return null;
        }
    }

    public ImageFragment getCurrImageFragment() {
        return adapter.getCurrFragment();
    }

    public ImageModel getCurrModel() {
        // Read from the pager's position, not from currItems.
        return adapter.getModel(pager.getCurrentItem());
    }

    public int getCurrImageType() {
        return currImageType;
    }

    public ViewPager getPager() {
        return pager;
    }

    public ArrayList<ImageModel> getEveryDayList() {
        return lists[TYPE_EVERY_DAY];
    }

    public int getEveryDayCurrItem() {
        return currItems[TYPE_EVERY_DAY];
    }

    public ArrayList<ImageModel> getCategoryList() {
        return lists[TYPE_CATEGORY];
    }

    public int getCategoryCurrItem() {
        return currItems[TYPE_CATEGORY];
    }

    public ArrayList<ImageModel> getHotContributeList() {
        return lists[TYPE_HOT_CONTRIBUTE];
    }

    public int getHotContributeCurrItem() {
        return currItems[TYPE_HOT_CONTRIBUTE];
    }

    public ArrayList<ImageModel> getPhotographyList() {
        return lists[TYPE_PHOTOGRAPHY];
    }

    public int getPhotographyCurrItem() {
        return currItems[TYPE_PHOTOGRAPHY];
    }

    /**
     * Writes the wallpaper's day, month, weekday and description into the info views.
     */
    protected void updateInfo() {
        updateInfo(false, false);
    }

    /**
     * As updateInfo, with the description flipped over to its new text, backwards when the
     * pages turned back.
     */
    private void updateInfo(boolean flip, boolean reverse) {
        ImageModel model = getCurrModel();
        // With no model, as with an empty list, the box hides and pageCallback is not told.
        if (model == null) {
            infoBox.setVisibility(View.INVISIBLE);
            return;
        }
        String day = DateHelper.formatDay(model.getPubTime());
        // An empty day keeps the previous text instead of clearing it.
        if (!TextUtils.isEmpty(day)) {
            dayText.setText(day);
        }
        int month = DateHelper.getMonth(model.getPubTime());
        // Months are 1-based, so month 3 reads monthNames[2]. An out-of-range month keeps the old
        // text.
        if (month >= 1 && month <= monthNames.length) {
            monthText.setText(monthNames[month - 1]);
        }
        int week = DateHelper.getWeekIndex(model.getPubTime());
        // A negative weekday index shows the first name.
        weekText.setText(weekNames[week < 0 ? 0 : week]);
        String desc = ImageDescDbUtil.getDescText(getContext(), model);
        // A page turn flips the description; any other update sets it at once and stops a running
        // flip.
        if (flip) {
            descFlip.flip(reverse, desc);
        } else {
            descFlip.setTextAndStop(desc);
        }
        // Visibility is applied after the texts. pageCallback then hears of every update, not only
        // of page turns.
        applyTextVisibility();
        done(pageCallback);
    }

    /**
     * Only every-day wallpapers carry their date.
     */
    protected void applyTextVisibility() {
        dateBox.setVisibility(dateShown && currImageType == TYPE_EVERY_DAY ? View.VISIBLE : View.GONE);
        ((View) descText.getParent()).setVisibility(descShown ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores both flags and applies them, and the callback runs at once, before the method
     * returns.
     */
    private void setTexts(boolean date, boolean desc, ContributeCallback callback) {
        dateShown = date;
        descShown = desc;
        applyTextVisibility();
        done(callback);
    }

    private void done(ContributeCallback callback) {
        if (callback != null) {
            callback.onAction();
        }
    }

    public void showDateWithDesc(boolean fromPreview, ContributeCallback callback) {
        // Unhides the box too, since singleToPreview and singleToExitViews leave it INVISIBLE.
        infoBox.setVisibility(View.VISIBLE);
        setTexts(true, true, callback);
    }

    public void hideDateWithDesc(boolean fromPreview, ContributeCallback callback) {
        setTexts(false, false, callback);
    }

    public void showOnlyDate(ContributeCallback callback) {
        setTexts(true, false, callback);
    }

    public void hideOnlyDate(ContributeCallback callback) {
        // Keeps the description as it is.
        setTexts(false, descShown, callback);
    }

    public void showOnlyDesc(ContributeCallback callback) {
        setTexts(false, true, callback);
    }

    public void hideOnlyDesc(ContributeCallback callback) {
        setTexts(dateShown, false, callback);
    }

    /**
     * Back from the share panel to the single wallpaper with its texts.
     */
    public void shareToSingleViews(ContributeCallback callback) {
        infoBox.setVisibility(View.VISIBLE);
        setTexts(true, true, callback);
    }

    /**
     * The home-screen preview shows the bare wallpaper.
     */
    public void singleToPreview(ContributeCallback callback) {
        // INVISIBLE keeps the box's space, so the layout does not shift when it returns.
        infoBox.setVisibility(View.INVISIBLE);
        done(callback);
    }

    /**
     * Hides the texts for the exit dialog; the callback then shows the dialog.
     */
    public void singleToExitViews(ContributeCallback callback) {
        infoBox.setVisibility(View.INVISIBLE);
        done(callback);
    }

    public void exitToSingleExitViews() {
        infoBox.setVisibility(View.VISIBLE);
    }

    /**
     * Draws the date and description onto a downloaded wallpaper as the share poster does.
     */
    public void makeMixByDownloadWallpaper(Bitmap bitmap, MixCallback callback) {
        ImageModel model = getCurrModel();
        if (bitmap == null || model == null) {
            // The callback is still called, with an empty string, when the bitmap or model is
            // missing.
            callback.onMixed("");
            return;
        }
        String imgUrl = WallpaperDownloader.buildThumbnailUrlAlt(getContext(), model);
        String desc = ImageDescDbUtil.getDescText(getContext(), model);
        MixComposeCallback composeCallback = new MixComposeCallback(callback);
        // the day number heads the date row, the weekday and month follow it, the description goes
        // below; the builder's third view, drawn above the fourth, is off the picture in this row
        if (callback.isForShare()) {
            SharePosterBuilder.shareStyledWithLayout(getContext(), imgUrl, desc, bitmap, dayText, weekText,
                    weekText, monthText, descText, currImageType, composeCallback);
        } else {
            SharePosterBuilder.shareStyledForDownloadWithLayout(getContext(), imgUrl, desc, bitmap, dayText, weekText,
                    weekText, monthText, descText, currImageType, composeCallback);
        }
    }

    /**
     * A newly chosen description font is used for the description.
     */
    public void updateDescTypeface(Font font) {
        descText.setTypeface(DescEditView.typefaceOf(font));
        descBackText.setTypeface(DescEditView.typefaceOf(font));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Compared before currItems is overwritten. A lower position means the user paged back, so
        // the flip runs in reverse.
        boolean back = position < currItems[currImageType];
        currItems[currImageType] = position;
        updateInfo(true, back);
        // Only the every-day type loads more. With 20 pages the callback fires from index 17 (20 -
        // 3) onward, once again on each selection in that range.
        if (currImageType == TYPE_EVERY_DAY && loadMoreCallback != null
                && position >= adapter.getCount() - LOAD_MORE_DISTANCE) {
            loadMoreCallback.onAction();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
