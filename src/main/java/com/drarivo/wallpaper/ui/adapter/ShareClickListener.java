/*
 * Forwards a tap on a share cell to the adapter's listener, unless the cell currently shows the
 * already-niced label.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.view.View;

import com.brixd.rcjoq.R;

class ShareClickListener implements View.OnClickListener {
    final ShareAdapter adapter;
    final ShareViewHolder holder;
    final ShareTarget target;

    ShareClickListener(ShareAdapter adapter, ShareViewHolder holder, ShareTarget target) {
        this.adapter = adapter;
        this.holder = holder;
        this.target = target;
    }


    @Override
    public void onClick(View v) {
        // Compares the cell's current text, so the check relies on the label bindIcon set last
        // rather than on the adapter's niced flag.
        if(holder.getIcon().getText().toString().equals(adapter.context.getString(R.string.share_to_niceed))) {
            // already marked as nice: the click is ignored
        } else {
            if(adapter.listener != null) {
                adapter.listener.onTargetSelected(target);
            }
        }
    }
}
