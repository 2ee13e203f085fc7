/*
 * Long-click handler for a promotion's detail text: it puts the text shown at that moment onto the
 * clipboard and confirms with a toast built from the adapter's context.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.share.Toaster;

class CopyDetailLongClickListener implements View.OnLongClickListener {
    final EverydayAdapter adapter;
    final TextView textView;
    
    CopyDetailLongClickListener(EverydayAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager cm = (ClipboardManager) adapter
                .context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is taken from the view at press time, so it reflects whatever was last set on
        // it.
        cm.setText(textView.getText().toString());
        Toaster.showResToast(adapter.context, R.string.clip_weixin_succ1);
        // Returning true marks the long press as handled, so no ordinary click follows it.
        return true;
    }
}
