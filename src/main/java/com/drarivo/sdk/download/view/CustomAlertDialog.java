/*
 * Shows a two-button alert whose content comes from a fixed layout. onCreate inflates that layout
 * and caches its title, detail and button text views. Because onCreate runs on the first show,
 * those fields stay null until then, so showAlert calls show before touching them. Each button
 * click dismisses the dialog and then calls the caller's OnMyAlertClickListener, if one was given.
 */
package com.drarivo.sdk.download.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brixd.rcjoq.R;

public class CustomAlertDialog extends Dialog {

    private TextView titleText;
    private TextView detailText;
    private TextView negativeText;
    private TextView positiveText;

    public CustomAlertDialog(Context context) {
        this(context, R.style.drarivo_sdk_download_alert_dialog);
    }

    public CustomAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Unlike the other two constructors, this one passes no theme, so the dialog keeps the
     * platform default rather than the library's alert style.
     */
    public CustomAlertDialog(Context context, boolean cancelable,
                             OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drarivo_sdk_download_download_dialog_progress);

        titleText = (TextView)findViewById(R.id.download_dialog_title_text);
        detailText = (TextView)findViewById(R.id.download_dialog_detail_text);
        negativeText = (TextView)findViewById(R.id.download_dialog_negative_text);
        positiveText = (TextView)findViewById(R.id.download_dialog_positive_text);

    }


    public void showAlert(String title, String detailString,
                                  String negativeString, String positiveString,
                                  OnMyAlertClickListener negativeListener,
                                  OnMyAlertClickListener positiveListener) {


        super.show();

        if (titleText != null) {
            // A null or empty string leaves the text from the layout in place, and the same holds
            // for the other three texts below.
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
        }

        if (detailText != null) {
            if (!TextUtils.isEmpty(detailString)) {
                detailText.setText(detailString);
            }
        }

        if (negativeText != null) {
            if (!TextUtils.isEmpty(negativeString)) {
                negativeText.setText(negativeString);
            }
        }

        if (negativeText != null) {
            // The listener is set on every call even when negativeString is empty, replacing one
            // from an earlier showAlert. A null negativeListener still gives a button that only
            // dismisses.
            negativeText.setOnClickListener(new NegativeButtonListener(this, negativeListener));
        }

        if (positiveText != null) {
            if (!TextUtils.isEmpty(positiveString)) {
                positiveText.setText(positiveString);
            }
        }

        if (positiveText != null) {
            positiveText.setOnClickListener(new PositiveButtonListener(this, positiveListener));
        }
    }

    private class NegativeButtonListener implements View.OnClickListener {
        private OnMyAlertClickListener listener;
        private CustomAlertDialog dialog;
        public NegativeButtonListener(CustomAlertDialog dialog, OnMyAlertClickListener listener) {
            this.listener = listener;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Dismiss runs before the callback, so the dialog is already closed when the listener
            // runs. A listener that reopens it through its dialog argument is not closed again by
            // this click.
            dialog.dismiss();
            if (listener != null) {
                listener.OnClick(dialog, v);
            }
        }
    }

    private class PositiveButtonListener implements View.OnClickListener {
        private OnMyAlertClickListener listener;
        private CustomAlertDialog dialog;
        public PositiveButtonListener(CustomAlertDialog dialog, OnMyAlertClickListener listener) {
            this.listener = listener;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Same order as the negative button: dismiss first, then call the positive listener
            // only when it is non-null.
            dialog.dismiss();
            if (listener != null) {
                listener.OnClick(dialog, v);
            }
        }
    }

    public interface OnMyAlertClickListener {
        public abstract void OnClick(CustomAlertDialog dialog, View v);
    }

}
