/*
 * Lists promoted apps by name and icon in a dialog. Icons come from the shared ImageLoader with
 * memory and disk caching, scaled exactly to the view in ARGB_8888. When loading fails,
 * PromoteImageListener swaps in a bundled icon. Rows reuse a PromoteViewHolder kept in the view
 * tag.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.model.PromoteAppModel;

import java.util.List;

/**
 * 推荐应用对话框适配器
 */
public class PromoteAppAdapter extends BaseAdapter {

	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * May be null, in which case getCount reports 0 and the list asks for no rows.
	 */
	private List<PromoteAppModel> models;

	public PromoteAppAdapter(Context context, List<PromoteAppModel> models) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.models = models;
		this.imageLoader = ImageLoader.getInstance();
		this.displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.build();

	}

	/**
	 * Bundled icons for three known package names are set before the call to
	 * imageLoader.displayImage. Other packages get no icon from here. packageName must not be null.
	 */
	private void bindView(PromoteViewHolder holder, int position) {
		PromoteAppModel model = models.get(position);
		holder.name.setText(model.appName);
		if(model.packageName.equals("com.brixd.niceapp")) {
			holder.icon.setImageResource(R.drawable.icon_niceapp);
		} else if(model.packageName.equals("com.drarivo.suite.magiclocker")) {
			holder.icon.setImageResource(R.drawable.icon_magiclocker);
		} else if(model.packageName.equals("com.drarivo.suite.lockscreen")) {
			holder.icon.setImageResource(R.drawable.icon_zuilocker);
		}
		this.imageLoader.displayImage(model.iconUrl, holder.icon, displayOptions,
				new PromoteImageListener(this, model, holder));
	}

	private void initViews(PromoteViewHolder holder, View convertView) {
		holder.name = (TextView) convertView.findViewById(R.id.dialog_zuiapps_text);
		holder.icon = (ImageView) convertView.findViewById(R.id.dialog_zuiapps_img);
	}

	public PromoteAppModel getModel(int index) {
		// An index outside the list throws IndexOutOfBoundsException, as List.get does.
		return models.get(index);
	}

	public void setModels(List<PromoteAppModel> models) {
		// Replaces the list reference only, without notifying observers.
		this.models = models;
	}

	@Override
	public int getCount() {
		return models == null ? 0 : models.size();
	}

	@Override
	public Object getItem(int position) {
		return getModel(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    @Override
	public View getView(int position, View convertView,ViewGroup parent) {
        PromoteViewHolder holder;
		if (null == convertView) {
			// Inflating with the parent and attachToRoot false applies the parent's layout params
			// without adding the row to it.
			convertView = inflater.inflate(R.layout.dialog_zuiapps_item, parent, false);
            holder =  new PromoteViewHolder(this);
            initViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (PromoteViewHolder) convertView.getTag();
        }

		// Covers a recycled view that carries no holder tag: a fresh row is inflated instead of
		// binding into null.
		if (null == holder) {
            convertView = inflater.inflate(R.layout.dialog_zuiapps_item, parent, false);
            holder = new PromoteViewHolder(this);
            initViews(holder, convertView);
			convertView.setTag(holder);
        }
		// Binding runs for new and recycled rows alike. Each bind resets the name and starts a new
		// icon load for this position.
		bindView(holder, position);
		return convertView;
	}

}
