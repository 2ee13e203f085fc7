package com.drarivo.wallpaper.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.drarivo.wallpaper.logic.api.JsonResponseHandler;
import com.drarivo.wallpaper.logic.api.WallpaperApi;
import com.drarivo.wallpaper.logic.db.ImageDescDbUtil;
import com.drarivo.wallpaper.logic.model.ImageDescDetailModel;
import com.drarivo.wallpaper.logic.parser.DescParser;
import com.loopj.android.http.AsyncHttpClient;

import org.apache.http.Header;

import java.util.List;

/**
 * Reports the descriptions of a wallpaper that were tapped but not yet reported; once the server
 * has counted them they are kept as reported.
 */
class DescViewReportThread extends Thread {
    final Context context;
    final long picId;
    final AsyncHttpClient client;

    DescViewReportThread(Context context, long picId, AsyncHttpClient client) {
        this.context = context;
        this.picId = picId;
        this.client = client;
    }

    /**
     * Null marks the first pass. It is set on the worker thread and read later on the main thread,
     * after the post.
     */
    List<ImageDescDetailModel> clicked;

    /**
     * Run first on this thread, which reads the database, then once more on the main thread,
     * whose looper takes the answer of the request.
     */
    @Override
    public void run() {
        if (clicked == null) {
            clicked = ImageDescDbUtil.getClickedNotReqed(picId, 0);
            if (clicked != null && !clicked.isEmpty()) {
                // The same Runnable runs again on the main thread. Since clicked is set by then,
                // it skips the query. A null or empty list posts nothing and sends no request.
                new Handler(Looper.getMainLooper()).post(this);
            }
            return;
        }
        String ids = "";
        for (ImageDescDetailModel model : clicked) {
            // Ids are joined by commas. For example, ids 12 and 15 give "12,15".
            ids += (TextUtils.isEmpty(ids) ? "" : ",") + model.getDescId();
        }
        WallpaperApi.viewDesc(context, ids, client, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String content, Object o) {
                // Only a Map answer marks them reported. On any other answer they stay unreported
                // and are picked up again the next time the editor closes.
                if (o instanceof java.util.Map) {
                    ImageDescDbUtil.markDetailsReqed(clicked);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String content, Object o) {
            }

            @Override
            protected Object parseResponse(String content, boolean isFailure) {
                return DescParser.parseDescs(content);
            }
        });
    }
}
