package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.api.JsonResponseHandler;

import org.apache.http.Header;

/**
 * Handler for one latest-wallpapers request; the loading flag is set on start and cleared on
 * success and failure.
 */
class EveryDayResponseHandler extends JsonResponseHandler {

    final EveryDayListActivity owner;
    final String keyword;
    final boolean refresh;
    final EveryDayLoadType loadType;

    EveryDayResponseHandler(EveryDayListActivity activity, String keyword, boolean refresh, EveryDayLoadType LoadType) {
        super();
        this.owner = activity;
        this.keyword = keyword;
        this.refresh = refresh;
        this.loadType = LoadType;
    }


    @Override
    public void onStart() {
        super.onStart();
        owner.setLoading4(true);
        if (owner.listener3 != null) {
            owner.listener3.onLoadStart(keyword);
        }
        if (owner.extendedListener2 != null) {
            owner.extendedListener2.onLoadStart(keyword);
        }

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content, Object o) {
        owner.setLoading4(false);
        // After finish, results are dropped, so the JSON cache is not written either.
        if (!owner.isFinishing()) {
            this.owner.handleResult(keyword, refresh, loadType, content, o);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String content, Object o) {
        this.owner.setLoading4(false);
        if (!this.owner.isFinishing()) {
            if (this.owner.listener3 != null) {
                this.owner.listener3.onLoadFailed(keyword);
            }
            if (this.owner.extendedListener2 != null) {
                this.owner.extendedListener2.onLoadFailed(keyword);
            }
        }
    }

    @Override
    protected Object parseResponse(String content, boolean isFailure) {
        // Parses with the failure flag false, while the cache read in load passes true.
        return this.owner.fetchCached(content, false);
    }

}
