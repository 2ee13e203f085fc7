/*
 * Carries one every-day request's keyword, refresh flag and load type to its reply. onStart sets
 * the owner's loading flag and calls onLoadStart on both listeners; onSuccess and onFailure clear
 * it and notify nobody if the activity is finishing. Replies that succeed go through handleResult,
 * which also writes the JSON cache on refreshes; failures report only the keyword.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.api.JsonResponseHandler;

import org.apache.http.Header;

class EveryDayResponseHandler extends JsonResponseHandler {

    final EveryDayListActivity owner;
    final String keyword;
    final boolean refresh;
    final EveryDayLoadType loadType;

    EveryDayResponseHandler(EveryDayListActivity activity, String keyword, boolean refresh, EveryDayLoadType loadType) {
        super();
        this.owner = activity;
        this.keyword = keyword;
        this.refresh = refresh;
        this.loadType = loadType;
    }


    @Override
    public void onStart() {
        super.onStart();
        owner.setEveryDayLoading(true);
        if (owner.everyDayListener != null) {
            owner.everyDayListener.onLoadStart(keyword);
        }
        if (owner.extendedEveryDayListener != null) {
            owner.extendedEveryDayListener.onLoadStart(keyword);
        }

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content, Object o) {
        owner.setEveryDayLoading(false);
        if (!owner.isFinishing()) {
            this.owner.handleResult(keyword, refresh, loadType, content, o);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String content, Object o) {
        this.owner.setEveryDayLoading(false);
        if (!this.owner.isFinishing()) {
            if (this.owner.everyDayListener != null) {
                this.owner.everyDayListener.onLoadFailed(keyword);
            }
            if (this.owner.extendedEveryDayListener != null) {
                this.owner.extendedEveryDayListener.onLoadFailed(keyword);
            }
        }
    }

    @Override
    protected Object parseResponse(String content, boolean isFailure) {
        // Always parses with isFailure false, whatever is passed in; only load passes true, for
        // cached JSON.
        return this.owner.parseImageList(content, false);
    }

}
