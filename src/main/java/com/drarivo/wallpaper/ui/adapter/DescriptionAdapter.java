/*
 * Backs a list of image descriptions shown in an AdapterView. Callers fill it with updateItems,
 * addItem or clearItems, and selectItem highlights one entry by description id. getView inflates
 * one of two layouts and fills it through bindItem, reusing a holder stored in the view's tag. Row
 * 0 is a special default row: it uses its own layout, shows a warning string in place of a count,
 * and takes its user name and photo from the provider's ImageModel instead of the row's model.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.model.ImageDescDetailModel;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.util.ViewCompatHelper;
import com.drarivo.wallpaper.ui.widget.ZMDescriptionTextView;

import java.util.LinkedList;
import java.util.List;

public class DescriptionAdapter extends BaseAdapter{

    /**
     * Null until the first addItem or updateItems call; updateItems keeps the caller's list
     * reference, so later appends modify that same list.
     */
    private List<ImageDescDetailModel> items;
    private LayoutInflater inflater;
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * Optional source of the ImageModel used for row 0's author; when it is null, row 0 shows the
     * default user name and launcher icon.
     */
    private DescriptionProvider provider;

    public DescriptionAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();

        // Avatar options: cached in memory and on disk, EXIF orientation honoured, and the default
        // user icon shown both while loading and on failure.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageOnFail(R.drawable.default_user_icon)
                .showImageOnLoading(R.drawable.default_user_icon)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .build();
    }

    /**
     * Overridable layouts: getItemLayout is used for rows after 0, and getDefaultItemLayout for
     * row 0.
     */
    protected int getItemLayout() {
        return R.layout.layout_desc_item;
    }

    protected int getDefaultItemLayout() {
        return R.layout.layout_default_desc_item;
    }

    public void setProvider(DescriptionProvider provider) {
        this.provider = provider;
    }

    /**
     * Runs once per inflated view, so that bindItem on a recycled view can reuse these references
     * without new lookups.
     */
    private void initViews(DescriptionViewHolder holder, View view) {
        holder.descText = (ZMDescriptionTextView) view.findViewById(R.id.desc_text);
        holder.descNumText = (TextView) view.findViewById(R.id.desc_num_text);
        holder.userNameText = (TextView) view.findViewById(R.id.user_name_text);
        holder.userPhoto = (ImageView) view.findViewById(R.id.user_photo_img);
        holder.descBox = (LinearLayout) view.findViewById(R.id.desc_box);
    }

    /**
     * Null models are skipped, which leaves the view with whatever a previous bind set.
     */
    private void bindItem(DescriptionViewHolder holder, ImageDescDetailModel model, int position) {
        if (model != null) {
            holder.descText.setText(model.getDescription());

            // A count of zero or below displays as 0, and the count view stays visible in both
            // cases.
            if (model.getViewTimes() > 0) {
                holder.descNumText.setVisibility(View.VISIBLE);
                holder.descNumText.setText("" + model.getViewTimes());
            } else {
                holder.descNumText.setVisibility(View.VISIBLE);
                holder.descNumText.setText("" + 0);
            }

            // Row 0 replaces the count with a warning string and removes the leading icon; every
            // other row shows the preview drawable on the left of the count.
            if (position == 0) {
                holder.descNumText.setText(context.getString(R.string.desc_fault_warn_str));
                holder.descNumText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                holder.descNumText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.modify_desc_preview, 0, 0, 0);
            }

            // The selected flag set by selectItem or clearSelection decides between the pressed
            // and normal message background.
            if (model.isSelected()) {
                ViewCompatHelper.setBackground(holder.descText, context.getResources().getDrawable(R.drawable.message_bg_pressed));
            } else {
                ViewCompatHelper.setBackground(holder.descText, context.getResources().getDrawable(R.drawable.message_bg_normal));
            }

            // Row 0 shows the provider's description author only when both the name and the photo
            // URL are non-empty; otherwise it falls back to the default name and launcher icon.
            if (position == 0) {
                if (provider != null && provider.getImageModel() != null) {
                    ImageModel imageModel = provider.getImageModel();
                    if (!TextUtils.isEmpty(imageModel.getDescUserName()) && !TextUtils.isEmpty(imageModel.getDescPhoto())) {
                        holder.userNameText.setText("" + imageModel.getDescUserName());
                        imageLoader.displayImage(imageModel.getDescPhoto(), holder
                                .userPhoto, displayOptions);
                    } else {
                        holder.userNameText.setText(context.getString(R.string.description_default_user));
                        holder.userPhoto.setImageResource(R.drawable.ic_launcher);
                    }
                } else {
                    holder.userNameText.setText(context.getString(R.string.description_default_user));
                    holder.userPhoto.setImageResource(R.drawable.ic_launcher);
                }
            } else {
                holder.userNameText.setText(model.getUserName());
                imageLoader.displayImage(model.getUserPhoto(), holder.userPhoto, displayOptions);
            }
        }
    }

    /**
     * Reads items directly, so the position must be below getCount().
     */
    public ImageDescDetailModel getItemAt(int position) {
        return items.get(position);
    }

    /**
     * Selects each item whose description id equals id and deselects all others. The clicked flag
     * limits the view-count bump to the first selection, so selecting id 7 three times raises its
     * count from 2 to 3 only once.
     */
    public void selectItem(long id) {
        if (items != null) {
            int size = items.size();
            for (int i = 0; i < size; ++i) {
                if (items.get(i).getDescId() == id) {
                    ImageDescDetailModel model = items.get(i);
                    if (!model.isClicked()) {
                        model.setClicked(true);
                        items.get(i).setViewTimes(model.getViewTimes() + 1);
                    }
                    items.get(i).setSelected(true);
                } else {
                    items.get(i).setSelected(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Creates a LinkedList lazily on first use, then appends the model and refreshes.
     */
    public void addItem(ImageDescDetailModel model) {
        if (items == null) {
            items = new LinkedList<ImageDescDetailModel>();
        }
        items.add(model);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list with models when there is no list yet or when hasRefresh is true;
     * otherwise appends models to the current list.
     */
    public void updateItems(boolean hasRefresh, List<ImageDescDetailModel> models) {
        if (items == null) {
            items = models;
        } else {
            if (hasRefresh) {
                items = models;
            } else {
                items.addAll(models);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every selection highlight; view counts and clicked flags are left unchanged.
     */
    public void clearSelection() {
        if (items != null) {
            int size = items.size();
            for (int i = 0; i < size; ++i) {
                items.get(i).setSelected(false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Notifies the view even when items is null, so an empty view can be redrawn.
     */
    public void clearItems() {
        if (items != null) items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Row ids are just positions, so they change when items are replaced or reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two view types keep the row-0 layout and the normal layout from being recycled into each
     * other.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to the DEFALUT ordinal and every other position maps to NORMAL.
        return position == 0 ? ItemType.DEFALUT.ordinal() : ItemType.NORMAL.ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DescriptionViewHolder holder;
        View itemView = convertView;
        // A holder is created only together with a new view; recycled views carry theirs in the
        // tag.
        if (itemView == null) {
            holder = new DescriptionViewHolder(this);
            if (getItemViewType(position) == ItemType.DEFALUT.ordinal()) {
                itemView = inflater.inflate(getDefaultItemLayout(), parent, false);
            } else {
                itemView = inflater.inflate(getItemLayout(), parent, false);
            }
            initViews(holder, itemView);
            itemView.setTag(holder);
        } else {
            holder = (DescriptionViewHolder) itemView.getTag();
        }
        bindItem(holder, items.get(position), position);
        return itemView;
    }
}
