/*
 * Shows a dialog where the user picks where wallpapers are applied: desktop only, lock screen
 * only, or both. On create it hides all three choices when the lock screen helper reports no
 * support. It then marks one choice selected from the stored preference. Three listener classes in
 * this package share its view fields and handler. Each listener writes a new preference code and
 * posts a delayed cancel through that handler.
 */
package com.drarivo.wallpaper.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaperHelper;

public class DesktopLockerDialog extends Dialog {

    TextView paperOnlyView;
    TextView lockOnlyView;
    TextView paperAndLockView;
    /**
     * Shared with the click listeners, which post the delayed close through it; it binds to the
     * looper of the thread that builds the dialog.
     */
    Handler handler = new Handler();

    public DesktopLockerDialog(Context context) {
        this(context, R.style.dialog_style);
    }

    public DesktopLockerDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_desktop_locker_alert);

        paperOnlyView = (TextView) findViewById(R.id.pulldown_set_paper_only_paper);
        lockOnlyView = (TextView) findViewById(R.id.pulldown_set_paper_only_lock);
        paperAndLockView = (TextView) findViewById(R.id.pulldown_set_paper_together);

        boolean isLockerAvailable = LockWallpaperHelper.isLockScreenAvailable(getContext());

        if(!isLockerAvailable){
            paperOnlyView.setVisibility(View.GONE);
            lockOnlyView.setVisibility(View.GONE);
            paperAndLockView.setVisibility(View.GONE);
        }

        // Stored codes: 1 selects desktop only and 2 selects lock only. Any other value, including
        // the 0 that the combined listener writes, selects both.
        if(AppPreferences.getInstance(getContext()).getSetPaperDesktopLock() == 1){
            paperOnlyView.setSelected(true);
            lockOnlyView.setSelected(false);
            paperAndLockView.setSelected(false);
        }else if(AppPreferences.getInstance(getContext()).getSetPaperDesktopLock() == 2){
            paperOnlyView.setSelected(false);
            lockOnlyView.setSelected(true);
            paperAndLockView.setSelected(false);
        }else{
            paperOnlyView.setSelected(false);
            lockOnlyView.setSelected(false);
            paperAndLockView.setSelected(true);
        }

        paperOnlyView.setOnClickListener(new OnlyDesktopClickListener(this));

        lockOnlyView.setOnClickListener(new OnlyLockClickListener(this));

        paperAndLockView.setOnClickListener(new PaperAndLockClickListener(this));
    }

}
