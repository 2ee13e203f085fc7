/*
 * Builds the rows of a daily wallpaper grid on top of PromoteGridAdapter. Each row shows an image
 * model's date parts, like count, description and cover, then at most one promotion in adBox and
 * possibly one native ad in gdtAdBox. The promotion comes from gridModel when that is set, as a
 * web or contribute card at its position; otherwise a randomly chosen NewAdModel is shown at row
 * 0. Native ads go to rows spaced by stored JSON settings and index into the NativeAdProvider's
 * items. The package's click listeners read this adapter's context, gridModel, ad, adListener and
 * dataSource.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brixd.rcjoq.R;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.logic.db.ImageDescDbUtil;
import com.drarivo.wallpaper.logic.db.JsonCache;
import com.drarivo.wallpaper.logic.db.PromoteDbUtil;
import com.drarivo.wallpaper.logic.background.FontLoader;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.NewAdModel;
import com.drarivo.wallpaper.logic.share.DateHelper;
import com.drarivo.wallpaper.logic.share.TextFormatter;
import com.drarivo.wallpaper.ui.ad.NativeAdItem;
import com.drarivo.wallpaper.ui.ad.NativeAdProvider;

import java.util.List;

import org.json.JSONObject;

public class EverydayAdapter extends PromoteGridAdapter {

    /**
     * bindItem indexes this array with month - 1 and weekNames with the week index.
     */
    protected String[] monthNames = null;
    protected String[] weekNames = null;
    /**
     * These defaults are used by the constructor and as the optInt fallbacks in loadAdConfig.
     */
    final int initialStartPosition = 3;
    final int initialInterval = 14;
    final int initialOffset = 0;
    /**
     * Spacing used by isGdtPosition and bindGdtAd; loadAdConfig stores one less than the
     * configured count.
     */
    protected int interval;
    protected int startPosition;
    /**
     * When null or empty, no native ads are placed.
     */
    protected NativeAdProvider dataSource; //广告
    /**
     * Chosen once at construction; it is shown only at row 0, and only when gridModel is null.
     */
    NewAdModel ad;
    PromoteListener adListener;

    /**
     * The defaults are assigned before loadAdConfig, so an absent or unreadable config leaves
     * usable values.
     */
    public EverydayAdapter(Context context, ImageLoader imageLoader,
                           NativeAdProvider adProvider) {
        super(context, imageLoader);
        monthNames = context.getResources().getStringArray(R.array.month_zh);
        weekNames = context.getResources().getStringArray(R.array.week);

        dataSource = adProvider;

        interval = initialInterval;
        startPosition = initialStartPosition;

        loadAdConfig();

        ad = PromoteDbUtil.getRandomNewAd(context, JsonCache.getInstance(context)
                .getAdWallpaperListItem());
    }

    /**
     * Maps the row to an ad index. With startPosition 3 and interval 13, row 16 gives (16 - 3) /
     * 13 = 1, the second item; if the provider holds fewer items, nothing is added.
     */
    private void bindGdtAd(EverydayViewHolder holder, int position) {
        if (dataSource != null) {
            int index = (position - startPosition) / interval;
            List<NativeAdItem> items = dataSource.getItems();
            if (items.size() > index) {
                NativeAdItem item = items.get(index);
                View gdtView = inflater.inflate(R.layout.daily_gdt_item, null);
                ImageView imgCover = (ImageView) gdtView.findViewById(R.id.img_cover);
                ImageView imgIcon = (ImageView) gdtView.findViewById(R.id.img_icon);
                TextView txtTitle = (TextView) gdtView.findViewById(R.id.txt_title);
                TextView txtDetail = (TextView) gdtView.findViewById(R.id.txt_detail);
                TextView btnDownload = (TextView) gdtView.findViewById(R.id.btn_download);

                imageLoader.displayImage(item.getAdRef().getImgUrl(), imgCover);
                imageLoader.displayImage(item.getAdRef().getIconUrl(), imgIcon);

                txtTitle.setText(item.getAdRef().getTitle());
                txtDetail.setText(item.getAdRef().getDesc());
                btnDownload.setText(dataSource.getButtonText(item.getAdRef()));

                // The tag holds the bound item, and bindItem resets it to null before each bind.
                holder.gdtAdBox.setTag(item);
                holder.gdtAdBox.addView(gdtView);
                holder.gdtAdBox.setVisibility(View.VISIBLE);
                //mark displayed
                if (!item.isSelected()) {
                    item.setSelected(true);
                    item.getAdRef().onExposured(holder.gdtAdBox);
                }

                btnDownload.setOnClickListener(new DownloadClickListener(this, item));
            }
        }
    }

    /**
     * Requires a non-empty ad list and a row offset that is a multiple of interval; with start 3
     * and interval 13, rows 3, 16 and 29 qualify.
     */
    private boolean isGdtPosition(int position) {
        return (dataSource != null && dataSource.getItems() != null && !dataSource
                .getItems().isEmpty()) && ((position - startPosition) % interval == 0);
    }

    /**
     * The date texts get the Helvetica font only when FontLoader returns one; otherwise the
     * layout's font stays.
     */
    protected void initViewHolder(EverydayViewHolder holder, View convertView) {
        holder.dayText = (TextView) convertView.findViewById(R.id.day_text);
        holder.monthText = (TextView) convertView.findViewById(R.id.month_text);
        holder.weekText = (TextView) convertView.findViewById(R.id.week_text);
        holder.descText = (TextView) convertView.findViewById(R.id.desc_text);
        holder.contentImage = (ImageView) convertView.findViewById(R.id.content_img);
        holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
        holder.contentBox = (RelativeLayout) convertView.findViewById(R.id.grid_content_box);
        holder.adBox = (FrameLayout) convertView.findViewById(R.id.viewStub_ad_box);
        holder.gdtAdBox = (FrameLayout) convertView.findViewById(R.id.gdt_ad_box);

        holder.rootBox = (RelativeLayout) convertView.findViewById(R.id.grid_every_root_content_box);
        holder.niceCountText = (TextView) convertView.findViewById(R.id.nice_click_text);
        holder.numBox = (LinearLayout) convertView.findViewById(R.id.num_box);

        holder.niceAnimImage = (ImageView) convertView.findViewById(R.id.nice_perform_click_img);

        Typeface helveticaFont = FontLoader.getHelveticaNeueFont(context);
        if (helveticaFont != null) {
            holder.dayText.setTypeface(helveticaFont);
            holder.monthText.setTypeface(helveticaFont);
            holder.weekText.setTypeface(helveticaFont);
        }

        holder.authorPhoto = (ImageView) convertView.findViewById(R.id.user_photo_img);
        holder.authorName = (TextView) convertView.findViewById(R.id.user_name_text);
        holder.niceImage = (ImageView) convertView.findViewById(R.id.nice_click_img);
    }

    protected int getItemLayout() {
        return R.layout.fragment_grid_tab_item_new_for_everyday;
    }

    @Override
    public List<ImageModel> getImages() {
        return imageModels;
    }

    /**
     * After the base class handles the like, this runs an animation between the perform image and
     * the like icon, whose callback pulses numBox and writes position + 1 into txtNum.
     */
    @Override
    public void onNiceSuccess(ImageModel item, View numBox, TextView txtNum,
                                 ImageView performImg,
                                 ImageView imgNice, int position) {
        super.onNiceSuccess(item, numBox, txtNum, performImg, imgNice, position);
        animateFromAnchor(performImg, imgNice, txtNum,
                new NiceCountCallback(this, numBox, txtNum, position));
    }

    public void setPromoteListener(PromoteListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Rebinds every part of a possibly recycled row, including resetting both ad containers, so no
     * earlier content stays behind.
     */
    protected void bindItem(EverydayViewHolder holder, int position) {
        ImageModel item = imageModels.get(position);
        if (item != null) {
            // The row and content box take contentWidth and contentHeight from the base class on
            // every bind.
            holder.rootBox.getLayoutParams().width = contentWidth;
            holder.rootBox.requestLayout();

            ViewGroup.LayoutParams newParams = holder.contentBox.getLayoutParams();
            newParams.width = contentWidth;
            newParams.height = contentHeight;
            holder.contentBox.requestLayout();

            String day = DateHelper.formatDay(item.getPubTime());
            if (!TextUtils.isEmpty(day)) {
                holder.dayText.setText(day);
            }

            // The month is turned into an array index by subtracting one, so month 3 reads
            // monthNames[2].
            int month = DateHelper.getMonth(item.getPubTime());
            holder.monthText.setText("" + monthNames[month - 1]);

            holder.niceCountText.setText("" + item.getUpTimes());

            holder.descText.setText(ImageDescDbUtil.getDescText(context, item));

            // A negative week index is clamped to 0, so weekNames[0] is shown.
            int weekIndex = DateHelper.getWeekIndex(item.getPubTime());
            if (weekIndex < 0) {
                weekIndex = 0;
            }
            holder.weekText.setText(weekNames[weekIndex]);
            holder.progressBar.setVisibility(View.GONE);

            // The author name and photo are hidden in both branches; a non-empty photo URL is
            // still loaded into the hidden view.
            holder.authorName.setText(item.getAuthor());
            holder.authorName.setVisibility(View.GONE);

            if (TextUtils.isEmpty(item.getAuthorPhoto())) {
                holder.authorPhoto.setVisibility(View.GONE);
            } else {
                imageLoader.displayImage(item.getAuthorPhoto(), holder.authorPhoto,
                        avatarOptions);
                holder.authorPhoto.setVisibility(View.GONE);
            }

            // The cover loads only when isSelectionMode() is true; the URL gets a thumbnail query,
            // so a 300x400 image appends ?imageMogr/v2/auto-orient/thumbnail/300x400/quality/80.
            if (isSelectionMode()) {
                String url = item.getImgUrl() + TextFormatter.format("?imageMogr/v2" +
                        "/auto-orient/thumbnail/%dx%d/quality/80", imageWidth, imageHeight);
                imageLoader.displayImage(url, holder.contentImage, imageOptions,
                        new CoverLoadListener(this, holder.progressBar, holder.contentImage, isCached(url)));
            }

            holder.niceAnimImage.setVisibility(View.GONE);

            holder.numBox.setOnClickListener(new NiceClickListener(this, holder, item));

            attachTouchListener(holder.contentBox);

            bindClickListener(holder.contentBox, item);


            // adBox is emptied on every bind because a recycled row may still hold a previous
            // promotion; the gridModel path takes priority over the feed ad.
            holder.adBox.removeAllViews();
            if (gridModel != null) {
                bindPromoAd(holder, position);
            } else {
                if (ad != null) {
                    bindWxAd(holder, position);
                } else {
                    ViewGroup.LayoutParams params = holder.adBox.getLayoutParams();
                    params.width = contentWidth;
                    params.height = 0;
                    holder.adBox.requestLayout();
                }
            }

            // The native ad container is cleared, hidden and untagged first, then filled again
            // only on qualifying rows.
            holder.gdtAdBox.removeAllViews();
            holder.gdtAdBox.setVisibility(View.GONE);
            holder.gdtAdBox.setTag(null);
            if (isGdtPosition(position)) {
                bindGdtAd(holder, position);
            }
        }
    }

    /**
     * Only row 0 receives the feed ad card; the title and detail are found through adBox after the
     * card is added.
     */
    private void bindWxAd(EverydayViewHolder holder, int position) {
        if (position == 0 && ad != null) {
            View adWxView = inflater.inflate(R.layout.layout_ad_wx, holder.adBox, false);
            holder.adBox.addView(adWxView);
            ImageView imageView = (ImageView) adWxView.findViewById(R.id.ad_bg_img);

            TextView titleTxt = (TextView) holder.adBox.findViewById(R.id.ad_title_text);
            TextView detailTxt = (TextView) holder.adBox.findViewById(R.id.ad_detail_text);
            TextView btnTxt = (TextView) adWxView.findViewById(R.id.ad_ok_text);

            ImageLoader.getInstance().displayImage(ad.getCoverUrl(), imageView, imageOptions);

            titleTxt.setText(ad.getTitle());
            detailTxt.setText(ad.getDetail());
            btnTxt.setText(ad.getButtonTitle());
            adWxView.setOnClickListener(new FirstAdClickListener(this));
        }
    }

    /**
     * The promotion is drawn only at gridModel's position. The "web" type uses the webview layout
     * and PromoteLinkClickListener, "contribute" uses its own layout and
     * PromoteContributeClickListener, and any other row collapses adBox to zero height.
     */
    private void bindPromoAd(EverydayViewHolder holder, int position) {
        if (position == gridModel.getPosition() && gridModel.getType()
                .equals("web")) {
            View adView = inflater.inflate(R.layout.layout_ad_webview, null);
            holder.adBox.addView(adView);

            TextView titleTxt = (TextView) holder.adBox.findViewById(R.id.ad_title_text);
            titleTxt.setText(gridModel.getTitle());

            TextView detailTxt = (TextView) holder.adBox.findViewById(R.id.ad_detail_text);
            // Newlines become <br/> so that Html.fromHtml keeps the line breaks.
            detailTxt.setText(Html.fromHtml(gridModel.getDetail().replaceAll("\n", "<br/>")));
            detailTxt.setOnLongClickListener(new CopyDetailLongClickListener(this, detailTxt));

            TextView btnTxt = (TextView) holder.adBox.findViewById(R.id.ad_ok_text);
            btnTxt.setText(gridModel.getPositiveStr());

            ImageView imageView = (ImageView) holder.adBox.findViewById(R.id.ad_bg_img);

            // The promotion takes the same width and height as an image cell.
            ViewGroup.LayoutParams params = holder.adBox.getLayoutParams();
            params.width = contentWidth;
            params.height = contentHeight;
            holder.adBox.requestLayout();

            if (isSelectionMode()) {
                String url = gridModel.getImgUrl() + TextFormatter.format("?imageMogr/v2" +
                        "/auto-orient/thumbnail/%dx%d/quality/80", imageWidth, imageHeight);
                imageLoader.displayImage(url, imageView, imageOptions);
            }
            adView.setOnClickListener(new PromoteLinkClickListener(this));
        } else if (position == gridModel.getPosition() && gridModel.getType()
                .equals("contribute")) {
            View adView = inflater.inflate(R.layout.layout_ad_contribute, null);
            holder.adBox.addView(adView);

            TextView titleTxt = (TextView) holder.adBox.findViewById(R.id.ad_title_text);
            titleTxt.setText(gridModel.getTitle());

            TextView detailTxt = (TextView) holder.adBox.findViewById(R.id.ad_detail_text);
            detailTxt.setText(Html.fromHtml(gridModel.getDetail().replaceAll("\n", "<br/>")));
            detailTxt.setOnLongClickListener(new CopyContributeLongClickListener(this, detailTxt));

            TextView btnTxt = (TextView) holder.adBox.findViewById(R.id.ad_ok_text);
            btnTxt.setText(gridModel.getPositiveStr());

            ImageView imageView = (ImageView) holder.adBox.findViewById(R.id.ad_bg_img);

            ViewGroup.LayoutParams params = holder.adBox.getLayoutParams();
            params.width = contentWidth;
            params.height = contentHeight;
            holder.adBox.requestLayout();

            if (isSelectionMode()) {
                String url = gridModel.getImgUrl() + TextFormatter.format("?imageMogr/v2" +
                        "/auto-orient/thumbnail/%dx%d/quality/80", imageWidth, imageHeight);
                imageLoader.displayImage(url, imageView, imageOptions);
            }
            adView.setOnClickListener(new PromoteContributeClickListener(this));
        } else {

            ViewGroup.LayoutParams params = holder.adBox.getLayoutParams();
            params.width = contentWidth;
            params.height = 0;
            holder.adBox.requestLayout();
        }
    }

    /**
     * Reads the native-ad spacing from stored JSON, and missing keys fall back to the defaults. A
     * configured count of 10 becomes interval 9, so with start 3 ads land on rows 3, 12 and 21.
     * Any parse error is swallowed, which keeps the values set before.
     */
    private void loadAdConfig() {
        String jsonString = AppPreferences.getInstance(context).getWallpaperListGdtJsonString();
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                JSONObject jsonObject = new JSONObject(jsonString);

                interval = jsonObject.optInt("interval_wallpaper_count", initialInterval);
                interval--; //transform into interval real meaning

                //startPosition表示从哪张开始插入广告 3 表示从第4张图片开始插入广告
                startPosition = jsonObject.optInt("wallpaper_start_position", initialStartPosition);
            }
        } catch (Throwable e) {
            //empty
        }
    }

    /**
     * Refreshes a download button's label from the provider; it does nothing when any argument or
     * the provider is null.
     */
    public void updateDownloadButton(TextView view, NativeADDataRef ref) {
        if (view != null && ref != null && dataSource != null) {
            view.setText(dataSource.getButtonText(ref));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        EverydayViewHolder holder;
        // A new view is inflated together with its holder, which is then stored in the view's tag
        // for reuse.
        if (convertView == null) {
            itemView = inflater.inflate(getItemLayout(), parent, false);
            holder = new EverydayViewHolder(this);
            initViewHolder(holder, itemView);
            itemView.setTag(holder);
        } else {
            holder = (EverydayViewHolder) convertView.getTag();
            itemView = convertView;
        }
        // a recycled view without a holder gets a fresh one
        if (holder == null) {
            itemView = inflater.inflate(getItemLayout(), parent, false);
            holder = new EverydayViewHolder(this);
            initViewHolder(holder, itemView);
            itemView.setTag(holder);
        }
        bindItem(holder, position);
        return itemView;
    }
}
