/*
 * Shows a help panel that the back key cannot close. A tap on the panel's container cancels it and
 * notifies the optional callback. The callback field is package-visible so the click listener can
 * reach it.
 */
package com.drarivo.wallpaper.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.brixd.rcjoq.R;

public class HelpDialog extends Dialog {

    HelpDialogCallback callback;
    private ViewGroup container;

    public HelpDialog(Context context) {
        this(context, R.style.help_dialog_style);
    }

    public HelpDialog(Context context, int theme) {
        super(context, theme);
        // Both constructors end here, so every instance starts non-cancelable.
        applyCancelable(false);
    }

    private void applyCancelable(boolean isCancelable) {
        setCancelable(isCancelable);
    }

    public void setCallback(HelpDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_help_pulldown_pullup);

        container = (ViewGroup) findViewById(R.id.help_dialog_box);
        container.setOnClickListener(new HelpDialogClickListener(this));

    }

}
