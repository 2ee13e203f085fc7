/*
 * Shows a progress dialog with a message, optionally tied to a request handler that the back key
 * can cancel. The back key is governed by the cancelable field, which LoadingKeyListener reads,
 * and not by the Dialog's own cancelable flag.
 */
package com.drarivo.wallpaper.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.api.JsonResponseHandler;

public class LoadingDialog extends Dialog {

    private TextView messageView;
    JsonResponseHandler task;
    /**
     * Read by the key listener; it defaults to true even when the constructor passes false to
     * setCancelable.
     */
    boolean cancelable = true;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        initCancelable(false);
    }

    public LoadingDialog(Context context, int theme, boolean cancelable) {
        super(context, theme);
        initCancelable(cancelable);
    }

    private void initCancelable(boolean cancelable) {
        setCancelable(cancelable);
        setOnKeyListener(new LoadingKeyListener(this));
    }

    public JsonResponseHandler getTask() {
        return task;
    }

    public void showMessage(String msg) {
        if (!isShowing()) {
            show();
            // Set after show(), because the text view is found in onCreate, which runs on first
            // show; if the dialog is already showing, the text stays unchanged.
            messageView.setText(msg);
        }
    }

    public void showMessageWithTask(String msg, JsonResponseHandler task) {
        if (!isShowing()) {
            show();
            // Must come after show(), which clears task.
            this.task = task;
            messageView.setText(msg);
        }
    }

    public void setDismissible(boolean isCancelable) {
        this.cancelable = isCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_load);
        messageView = (TextView) findViewById(R.id.text_prg);
    }

    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
            task = null;
        }
    }

}
