/*
 * Shows a grid of share and action buttons whose set depends on scene. SINGLE lists eight targets,
 * including download, preview, nice and locker; CONTRIBUTE lists four share targets. Each cell is
 * one TextView that bindIcon draws with a background and, for action targets, a label. A
 * ShareClickListener on each cell reports the chosen ShareTarget to the listener. The niced flag
 * picks the NICE button's label; markNiced and updateNiced change it and both redraw the grid.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.db.NiceDbUtil;
import com.drarivo.wallpaper.logic.db.UserSession;

public class ShareAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Read only when drawing the NICE button, to pick its label.
     */
    private boolean niced;
    Context context;
    ShareTargetListener listener;
    /**
     * Public, and read on every getCount and getView call, so changing it changes which array the
     * positions index.
     */
    public ShareScene scene;

    /**
     * The order here is the on-screen order for SINGLE: position n shows singleItems[n].
     */
    private ShareTarget[] singleItems = new ShareTarget[] {
            ShareTarget.DOWNLOAD,ShareTarget.PREVIEW,ShareTarget.NICE,
            ShareTarget.LOCKER,ShareTarget.Wechat,ShareTarget.WechatMoments,ShareTarget.SINA,
            ShareTarget.OTHER};
    private ShareTarget[] contributeItems = new ShareTarget[] {
            ShareTarget.Wechat,ShareTarget.WechatMoments,ShareTarget.SINA,ShareTarget.QZONE
    };

    public ShareAdapter(Context context,ShareScene scene) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.scene = scene;
    }

    /**
     * 填充视图
     */
    private void initViews(ShareViewHolder holder, View view) {
        TextView iconView = (TextView) view.findViewById(R.id.share_icon);
        holder.setIcon(iconView);
    }

    private void bindClickListener(ShareViewHolder holder,final ShareTarget shareTarget) {
        holder.getIcon().setOnClickListener(new ShareClickListener(this, holder, shareTarget));

    }

    private void bindIcon(ShareViewHolder holder, ShareTarget shareTarget) {
        // Clears text left by a recycled cell, since only some targets set a label.
        holder.getIcon().setText("");
        if(shareTarget == ShareTarget.DOWNLOAD) {
            holder.getIcon().setBackgroundResource(R.drawable.share_bg_selector);
            holder.getIcon().setText(context.getString(R.string.share_to_download));
        } else if(shareTarget == ShareTarget.Wechat) {
            holder.getIcon().setBackgroundResource(R.drawable.share_weixin);
        } else if(shareTarget == ShareTarget.WechatMoments) {
            holder.getIcon().setBackgroundResource(R.drawable.share_pengyouquan);
        } else if(shareTarget == ShareTarget.SINA) {
            holder.getIcon().setBackgroundResource(R.drawable.share_sina);
        } else if(shareTarget == ShareTarget.EVERNOTE) {
            holder.getIcon().setBackgroundResource(R.drawable.share_evernote);
        } else if(shareTarget == ShareTarget.QQ) {
            holder.getIcon().setBackgroundResource(R.drawable.login_qq);
        } else if(shareTarget == ShareTarget.QZONE) {
            holder.getIcon().setBackgroundResource(R.drawable.share_qzone);
        } else if(shareTarget == ShareTarget.PREVIEW) {
            holder.getIcon().setBackgroundResource(R.drawable.share_bg_selector);
            holder.getIcon().setText(context.getString(R.string.share_to_preview));
        } else if(shareTarget == ShareTarget.NICE) {
            // Both states share the selector background; only the label differs.
            // ShareClickListener matches the niced label to ignore taps.
            if(niced) {
                holder.getIcon().setBackgroundResource(R.drawable.share_bg_selector);
                holder.getIcon().setText(context.getString(R.string.share_to_niceed));
            } else {
                holder.getIcon().setBackgroundResource(R.drawable.share_bg_selector);
                holder.getIcon().setText(context.getString(R.string.share_to_nice));
            }
        } else if(shareTarget == ShareTarget.OTHER) {
            holder.getIcon().setBackgroundResource(R.drawable.share_more);
        } else if(shareTarget == ShareTarget.LOCKER) {
            holder.getIcon().setBackgroundResource(R.drawable.share_bg_selector);
            holder.getIcon().setText(context.getString(R.string.locker_ad_str));
        }
    }

    public void markNiced() {
        // Sets the flag without checking login or the database, then redraws so the NICE label
        // changes at once.
        niced = true;
        notifyDataSetChanged();
    }

    public void updateNiced(long remoteId) {
        // The flag is true only when share authorisation is valid and the database marks remoteId
        // as nice. The database check runs only if authorisation passes.
        niced = UserSession.getInstance(context).isShareAuthValid()
                && NiceDbUtil.isNice(context, remoteId);
        notifyDataSetChanged();
    }

    public void setListener(ShareTargetListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Any scene other than SINGLE, including null, uses the four contribute targets.
        return scene == ShareScene.SINGLE ? singleItems.length : contributeItems.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareViewHolder holder;
        if (null == convertView) {
            // Inflated with a null parent, so the layout attributes on the item layout's root are
            // ignored.
            convertView = inflater.inflate(R.layout.layout_home_share_item, null);
            holder = new ShareViewHolder(this);
            initViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ShareViewHolder) convertView.getTag();
        }
        // Rebuilds a recycled view that has no holder tag, instead of binding into null.
        if (null == holder) {
            convertView = inflater.inflate(R.layout.layout_home_share_item, null);
            holder = new ShareViewHolder(this);
            initViews(holder, convertView);
            convertView.setTag(holder);
        }

        // The icon and click listener are rebound on every call, so a recycled cell takes the
        // target of its new position.
        if(scene == ShareScene.SINGLE) {
            bindIcon(holder, singleItems[position]);
            bindClickListener(holder, singleItems[position]);
        } else {
            bindIcon(holder, contributeItems[position]);
            bindClickListener(holder, contributeItems[position]);
        }

        return convertView;
    }
}
