/*
 * Category-screen form of NiceCheckThread that also carries a CategoryData: run checks the nice
 * database for id, then posts CategoryNiceRunnable to the activity's handler when the image was
 * already niced, or CategoryNiceRequestRunnable when it was not.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.db.NiceDbUtil;
import com.drarivo.wallpaper.ui.event.model.CategoryData;

class CategoryNiceCheckThread extends Thread {

    final BaseSharePreviewActivity activity;
    final long id;
    final CategoryData data;

    CategoryNiceCheckThread(BaseSharePreviewActivity baseActivity, long imageId, CategoryData categoryData) {
        super();
        activity = baseActivity;
        id = imageId;
        data = categoryData;
    }

    @Override
    public void run() {
        if (NiceDbUtil.isNice(activity.getApplicationContext(), id)) {
            activity.handler.post(new CategoryNiceRunnable(this));
        } else {
            activity.handler.post(new CategoryNiceRequestRunnable(this));
        }
    }
}
