/*
 * Long-click handler that copies a TextView's current text to the clipboard and shows a
 * confirmation toast, using the owning EverydayAdapter's context for both.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.share.Toaster;

class CopyContributeLongClickListener implements View.OnLongClickListener {
    final EverydayAdapter adapter;
    final TextView textView;
    
    CopyContributeLongClickListener(EverydayAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager cm = (ClipboardManager) adapter.context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is read when the long press happens, not when the listener is built, so later
        // changes to the view are copied.
        cm.setText(textView.getText().toString());
        Toaster.showResToast(adapter.context, R.string.clip_weixin_succ1);
        // Returning true consumes the long press, so no regular click is sent when the finger
        // lifts.
        return true;
    }
}
