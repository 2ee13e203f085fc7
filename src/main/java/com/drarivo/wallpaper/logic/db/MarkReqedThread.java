/*
 * Background thread that sets the requested flag on each given description detail and saves it, so
 * getClickedNotReqed stops returning them.
 */
package com.drarivo.wallpaper.logic.db;

import com.zuiapps.suite.utils.log.Logger;
import com.drarivo.wallpaper.logic.model.ImageDescDetailModel;

import java.util.List;

final class MarkReqedThread extends Thread {

    final List<ImageDescDetailModel> detailModels;


    MarkReqedThread(List<ImageDescDetailModel> detailModels) {
        this.detailModels = detailModels;
    }

    @Override
    public void run() {
        int len = detailModels.size();
        for (int i = 0; i < len; i++) {
            // The try sits inside the loop, so one failed save does not stop the remaining models
            // from being updated.
            try {
                Logger.debug("", "updateImageDescDetailReqed=" + detailModels.get(i).toString());
                ImageDescDetailModel model = detailModels.get(i);
                model.setReqed(true);
                model.save();
            } catch (Throwable e) {
            }
        }
    }
}
