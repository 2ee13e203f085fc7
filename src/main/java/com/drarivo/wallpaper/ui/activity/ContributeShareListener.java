/*
 * Turns the share panel's callbacks into actions on the contribution editor. Start and option
 * events do nothing, end and cancel both finish the editor, and a chosen target builds a send
 * intent for the picked file.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.net.Uri;

import com.drarivo.wallpaper.ui.view.ShareActionListener;

import java.io.File;

/**
 * The published wallpaper's share panel: a chosen target gets the picture and its description;
 * closing the panel closes the editor.
 */
class ContributeShareListener implements ShareActionListener {
    final ContributeWallpaperActivity activity;

    ContributeShareListener(ContributeWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareStart() {
    }

    @Override
    public void onShareEnd() {
        activity.finish();
    }

    @Override
    public void onShareCancel() {
        activity.finish();
    }

    @Override
    public void onShareOption(int which, boolean withDate, boolean withDesc) {
    }

    @Override
    public void onShareTarget(String target, boolean withDate, boolean withDesc) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(activity.path)));
        // The description is read from the editor when sharing, not when publishing, and it is
        // left out when withDesc is false.
        if (withDesc) {
            intent.putExtra(Intent.EXTRA_TEXT, activity.descEdit.getText().toString());
        }
        // target becomes the chooser's title, so the user still picks the app that receives the
        // picture.
        activity.startActivity(Intent.createChooser(intent, target));
    }
}
