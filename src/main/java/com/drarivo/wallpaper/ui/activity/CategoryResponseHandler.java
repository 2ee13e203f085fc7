/*
 * Carries one category request's keyword, refresh flag, page and load type to its reply. onStart
 * marks the activity loading and calls onLoadStart on both listeners; onSuccess and onFailure
 * clear that flag and then call nothing if the activity is finishing. Replies that succeed go
 * through handleResult, which advances the page; failures call onLoadFailed directly and leave
 * page and hasNext unchanged.
 */
package com.drarivo.wallpaper.ui.activity;

import com.zuiapps.suite.utils.log.Logger;
import com.drarivo.wallpaper.logic.api.JsonResponseHandler;
import com.drarivo.wallpaper.logic.parser.JsonParser;

import org.apache.http.Header;

class CategoryResponseHandler extends JsonResponseHandler {

    final CategoryListActivity owner;
    final String keyword;
    final boolean refresh;
    /**
     * The page actually requested, which handleResult takes as loadedPage to compute the next one.
     */
    final int page;
    final LoadType loadType;

    CategoryResponseHandler(CategoryListActivity activity, String keyword, boolean refresh, int page, LoadType loadType) {
        super();
        this.owner = activity;
        this.keyword = keyword;
        this.refresh = refresh;
        this.page = page;
        this.loadType = loadType;
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.setLoading(true);
        if (owner.listener != null) {
            owner.listener.onLoadStart(keyword, refresh);
        }
        if (owner.extendedListener != null) {
            owner.extendedListener.onLoadStart(keyword, refresh);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content, Object o) {
        owner.setLoading(false);
        if (!owner.isFinishing()) {
            owner.handleResult(page, keyword, refresh, loadType, content, o);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String content, Object o) {
        owner.setLoading(false);
        if (!owner.isFinishing()) {
            if (owner.listener != null) {
                owner.listener.onLoadFailed(keyword, refresh, loadType);
            }
            if (owner.extendedListener != null) {
                owner.extendedListener.onLoadFailed(keyword, refresh, loadType);
            }
        }
    }

    @Override
    protected Object parseResponse(String content, boolean isFailure) {
        Logger.debug("result=" + content);
        // The result becomes o in onSuccess; anything other than an ImageModelList there is
        // reported by handleResult as a failure.
        return JsonParser.parseImageList(content);
    }

}
