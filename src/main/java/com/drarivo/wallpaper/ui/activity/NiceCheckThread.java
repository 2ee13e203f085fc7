/*
 * Checks in run whether niceId is in the nice database, then posts one follow-up to the activity's
 * handler: ShowNiceAlreadyRunnable when it is, NiceRequestRunnable otherwise.
 */
package com.drarivo.wallpaper.ui.activity;

import com.zuiapps.suite.utils.log.Logger;
import com.drarivo.wallpaper.logic.db.NiceDbUtil;

class NiceCheckThread extends Thread {
    final long niceId;
    final BaseSharePreviewActivity activity;

    NiceCheckThread(BaseSharePreviewActivity baseActivity, long id) {
        super();
        activity = baseActivity;
        niceId = id;
    }

    @Override public void run() {
        boolean isNiced = NiceDbUtil.isNice(activity.getApplicationContext(), niceId);
        Logger.debug("isNiced====" + isNiced);
        if(isNiced) {
            activity.handler.post(new ShowNiceAlreadyRunnable(this));
        }
        else {
           activity.handler.post(new NiceRequestRunnable(this));
        }
    }
}
