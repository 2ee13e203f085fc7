/*
 * Binds contributed images to grid cells, each showing a thumbnail, a like count, a description
 * and the author's name and photo. getView reuses the HotContributeHolder stored in a recycled
 * view's tag. Otherwise it inflates getLayoutResId and fills a new holder with findViews. bindView
 * then copies one ImageModel into the holder. A successful like first raises the stored count in
 * the base class, then plays the icon animation with a NiceCountCallback.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.db.ImageDescDbUtil;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.share.TextFormatter;

public class HotContributeGridAdapter extends PromoteGridAdapter {

    public HotContributeGridAdapter(Context context, ImageLoader imageLoader) {
        super(context, imageLoader);
    }

    /**
     * animateFromAnchor animates itemUpIcon, and uses itemUpIconHover and itemUpText only for
     * their widths when placing the start point.
     */
    @Override
    public void onNiceSuccess(final ImageModel model, final View view, final TextView itemUpText, final ImageView itemUpIcon, final ImageView itemUpIconHover, int position) {
        super.onNiceSuccess(model, view, itemUpText, itemUpIcon, itemUpIconHover, position);

        animateFromAnchor(itemUpIcon, itemUpIconHover, itemUpText, new NiceCountCallback(this, view, itemUpText, position));
    }

    protected int getLayoutResId() {
        return R.layout.fragment_grid_tab_item_new_for_hotcontribute;
    }

    /**
     * Expects findViews to have filled the holder. A null model returns before any view is
     * touched, so the cell keeps what it showed last.
     */
    protected void bindView(HotContributeHolder holder, int position) {

        final ImageModel model = imageModels.get(position);
        if(model == null)
            return;

        // Sizes the cell to the shared contentWidth by contentHeight; requestLayout makes a reused
        // view pick up the changed params.
        ViewGroup.LayoutParams params = holder.gridContentBox.getLayoutParams();
        params.width = contentWidth;
        params.height = contentHeight;

        holder.gridContentBox.requestLayout();

        // Appending an empty string turns the count into text, since setText with an int would be
        // read as a resource id.
        holder.niceClickText.setText(model.getUpTimes() + "");
        holder.descText.setText(ImageDescDbUtil.getDescText(context, model));

        holder.progressBar.setVisibility(View.GONE);

        holder.userNameText.setText(model.getAuthor());
        if(TextUtils.isEmpty(model.getAuthorPhoto())) {
            holder.userPhotoImg.setVisibility(View.GONE);
        } else {
            imageLoader.displayImage(model.getAuthorPhoto(), holder.userPhotoImg, avatarOptions);
            holder.userPhotoImg.setVisibility(View.VISIBLE);
        }

        // The thumbnail loads only in selection mode. On a 1080-pixel phone screen, imageWidth 432
        // and imageHeight 384 give a URL ending in thumbnail/432x384/quality/80. Unlike the keys
        // from buildUrls, this URL has no cacheKeyPrefix, and isCached checks the disk file for
        // that exact URL.
        if(isSelectionMode()) {
            String url = model.getImgUrl()
                    + TextFormatter.format("?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/80", imageWidth, imageHeight);
            imageLoader.displayImage(url, holder.contentImg, imageOptions, new CoverLoadListener(this, holder.progressBar, holder.contentImg, isCached(url)));
        }

        holder.nicePerformClickImg.setVisibility(View.GONE);

        holder.numBox.setOnClickListener(new NumBoxClickListener(this, holder, model));

        attachTouchListener(holder.gridContentBox);

        bindClickListener(holder.gridContentBox, model);
    }

    protected void findViews(HotContributeHolder holder, View view) {
        holder.contentImg = (ImageView)view.findViewById(R.id.content_img);
        holder.progressBar = (ProgressBar)view.findViewById(R.id.progress_bar);
        holder.gridContentBox = (RelativeLayout)view.findViewById(R.id.grid_content_box);
        holder.niceClickText = (TextView)view.findViewById(R.id.nice_click_text);
        holder.descText = (TextView)view.findViewById(R.id.desc_text);
        holder.numBox = (LinearLayout)view.findViewById(R.id.num_box);
        holder.numDescBox = (RelativeLayout)view.findViewById(R.id.num_desc_box);
        holder.nicePerformClickImg = (ImageView)view.findViewById(R.id.nice_perform_click_img);
        holder.userPhotoImg = (ImageView) view.findViewById(R.id.user_photo_img);
        holder.userNameText = (TextView) view.findViewById(R.id.user_name_text);
        holder.niceClickImg = (ImageView)view.findViewById(R.id.nice_click_img);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotContributeHolder holder;
        View view;

        if(convertView == null) {
            view = inflater.inflate(getLayoutResId(), parent, false);

            holder = new HotContributeHolder(this);

            findViews(holder, view);

            view.setTag(holder);
        } else {
            holder = (HotContributeHolder)convertView.getTag();
            view = convertView;
        }

        // A recycled view with no tag yields a null holder, so a fresh view is inflated instead of
        // reusing it.
        if(holder == null) {
            view = inflater.inflate(getLayoutResId(), parent, false);

            holder = new HotContributeHolder(this);

            findViews(holder, view);

            view.setTag(holder);
        }

        bindView(holder, position);

        return view;
    }
}
