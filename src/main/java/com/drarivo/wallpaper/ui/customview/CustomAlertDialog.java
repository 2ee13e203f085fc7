/*
 * A themed dialog that shows the rate alert layout; both buttons share one AlertButtonListener,
 * which closes the dialog and reports the choice to the AlertListener given through setListener.
 */
package com.drarivo.wallpaper.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brixd.rcjoq.R;

/**
 * The rate-the-app alert: "rate now" or "later".
 */
public class CustomAlertDialog extends Dialog {

    /**
     * Told which button was pressed; the dialog closes either way.
     */
    public interface AlertListener {
        void onSure();

        void onCancel();
    }

    /**
     * Package-private so AlertButtonListener can read it; while null, the buttons only close the
     * dialog.
     */
    AlertListener listener;

    public CustomAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setListener(AlertListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the buttons are looked up, or findViewById would
        // find nothing to attach the listener to.
        setContentView(R.layout.dialog_rate_alert);
        AlertButtonListener buttonListener = new AlertButtonListener(this);
        findViewById(R.id.rate_alert_sure_btn).setOnClickListener(buttonListener);
        findViewById(R.id.rate_alert_cancel_btn).setOnClickListener(buttonListener);
    }
}
