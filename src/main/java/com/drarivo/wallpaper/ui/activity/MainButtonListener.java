package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SlidingDrawer;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.background.AlarmScheduler;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.ui.app.WallpaperApplication;

/**
 * The main screen's buttons: the home-screen preview, the share panel, the like and
 * the description editor, and the grid; the drawer's daily-change and Wi-Fi switches and About;
 * the drawer itself, whose open panel hides the button row and Grid beside it.
 */
class MainButtonListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        SlidingDrawer.OnDrawerOpenListener, SlidingDrawer.OnDrawerCloseListener {
    final WallpaperActivity activity;

    MainButtonListener(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here are ignored.
        if (view.getId() == R.id.preview_btn) {
            activity.showPreview();
        } else if (view.getId() == R.id.share_btn) {
            activity.showShare();
        } else if (view.getId() == R.id.nice_btn) {
            activity.niceCurrentImage();
        } else if (view.getId() == R.id.desc_edit_btn) {
            activity.showDescEditor();
        } else if (view.getId() == R.id.grid_btn) {
            activity.showGrid();
        } else if (view.getId() == R.id.about_btn) {
            activity.startActivity(new Intent(activity, AboutActivity.class));
        }
    }

    /**
     * The daily change on sets the alarm and listens for screen-on as the application does at start;
     * off cancels both.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Every switch other than Wi-Fi is taken as the daily-change switch, so a new switch needs
        // its own branch here.
        if (button.getId() == R.id.wifi_only_switch) {
            // Only the preference changes; the alarm stays as it is.
            AppPreferences.getInstance(activity).setEveryDayOnlyWifi(checked);
        } else {
            if (checked) {
                // Each toggle builds a new scheduler, so nothing is kept between taps.
                new AlarmScheduler(activity).scheduleDaily();
            } else {
                new AlarmScheduler(activity).cancelAlarm();
            }
            ((WallpaperApplication) activity.getApplication()).listenScreenOn(checked);
        }
    }

    @Override
    public void onDrawerOpened() {
        showButtons(View.GONE);
    }

    @Override
    public void onDrawerClosed() {
        showButtons(View.VISIBLE);
    }

    private void showButtons(int visibility) {
        // Both views share the visibility, so closing the drawer shows them together.
        activity.findViewById(R.id.main_button_box).setVisibility(visibility);
        activity.findViewById(R.id.grid_btn).setVisibility(visibility);
    }
}
