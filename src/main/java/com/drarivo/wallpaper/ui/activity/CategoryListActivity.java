/*
 * Pages category images from the server: loadPage picks the page number and sends the request on
 * one shared AsyncHttpClient, and CategoryResponseHandler brings the reply back to handleResult,
 * which moves page forward and passes the list to the listeners. refresh replays a list restored
 * from saved state as a COMEBACK load and sends no request. onCreate fills the restored fields
 * before calling super.onCreate, and onSaveInstanceState writes them from imageController only
 * when it holds a category list.
 */
package com.drarivo.wallpaper.ui.activity;

import android.os.Bundle;

import com.loopj.android.http.AsyncHttpClient;
import com.drarivo.wallpaper.logic.api.WallpaperApi;
import com.drarivo.wallpaper.logic.model.CategoryModel;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;

import java.util.List;

/**
 * Loads category images page by page and notifies both listeners; it also keeps the last list,
 * model, position and next page across a state restore.
 */
public abstract class CategoryListActivity extends BaseGridActivity {
    /**
     * Pager index restored from saved state; 0 on a fresh start.
     */
    private int position;

    private List<ImageModel> categoryList;

    private CategoryModel categoryModel;
    private CategoryModel lastCategoryModel;

    CategoryListener listener;
    ExtendedCategoryListener extendedListener;

    private boolean loading = false;
    private boolean hasNext = true;
    /**
     * Next page to request when loadPage is not asked for the first page; handleResult sets it to
     * the loaded page plus one.
     */
    private int page = 1;

    private AsyncHttpClient httpClient = null;

    public boolean hasNext() {
        return hasNext;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Example: a reply for page 2 whose list has hasNext false sets page to 3 and hasNext to false
     * and reports isFirstPage false; a null or non-list result leaves page and hasNext as they
     * were and reports a failure to each listener that is set.
     */
    void handleResult(int loadedPage, String keyword, boolean refresh,
                      LoadType loadType, String contentStr, Object object) {

        if (null != object && object instanceof ImageModelList) {
            ImageModelList list = (ImageModelList) object;
            setHasNext(list.isHasNext());
            page = loadedPage + 1;
            boolean firstPage = loadedPage == 1;
            if (this.listener != null) {
                this.listener.onLoadSuccess(keyword, refresh, firstPage, loadType, list);
            }
            if (this.extendedListener != null) {
                this.extendedListener.onLoadSuccess(keyword, refresh, firstPage, loadType, list);
            }

        } else {
            if (this.listener != null) {
                this.listener.onLoadFailed(keyword, refresh, loadType);
            }

            if (this.extendedListener != null) {
                this.extendedListener.onLoadFailed(keyword, refresh, loadType);
            }
        }

    }

    /**
     * Reports any list as a first page and leaves page and hasNext untouched, because it replays
     * data instead of loading it.
     */
    private void notifyLoaded(String keyword, boolean refresh, LoadType loadType, Object object) {
        if (object != null && object instanceof ImageModelList) {
            ImageModelList list = (ImageModelList) object;
            if (this.listener != null) {
                this.listener.onLoadSuccess(keyword, refresh, true, loadType, list);
            }
            if (this.extendedListener != null) {
                this.extendedListener.onLoadSuccess(keyword, refresh, true, loadType, list);
            }
        } else {
            if (this.listener != null) {
                this.listener.onLoadFailed(keyword, refresh, loadType);
            }

            if (this.extendedListener != null) {
                this.extendedListener.onLoadFailed(keyword, refresh, loadType);
            }
        }
    }

    public void cancelRequests() {
        if (httpClient != null) {
            httpClient.cancelAllRequests(true);
        }
    }

    public void setCategoryModel(CategoryModel categoryModel) {
        this.categoryModel = categoryModel;
    }

    public void setListener(CategoryListener listener) {
        this.listener = listener;
    }

    public void setExtendedListener(ExtendedCategoryListener listener) {
        this.extendedListener = listener;
    }

    /**
     * Calls no listener when no list was restored; otherwise the restored list is replayed with
     * hasNext forced to true.
     */
    public void refresh(String keyword, boolean refresh) {
        if (categoryList != null) {
            ImageModelList list = new ImageModelList();
            list.setList(categoryList);
            list.setHasNext(true);
            notifyLoaded(keyword, refresh, LoadType.COMEBACK, list);
        }
    }

    /**
     * Calling again cancels whatever the shared client is still running. With firstPage true it
     * always asks for page 1, whatever page holds; with no model it asks for category 0, 30 images
     * per page.
     */
    public void loadPage(String keyword, boolean refresh, boolean firstPage, LoadType loadType) {
        if(httpClient != null) {
            httpClient.cancelAllRequests(true);
        }
        else {
            httpClient = new AsyncHttpClient();
        }

        int requestedPage = 1;
        if (!firstPage) {
            requestedPage = page;
        }
        WallpaperApi.getCategoryTagList(this.getApplicationContext(),
                categoryModel == null ? 0 : categoryModel.getCategoryId(), requestedPage, 30, httpClient,
                new CategoryResponseHandler(this, keyword, refresh, requestedPage, loadType));
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            if (savedInstanceState != null) {
                position = savedInstanceState.getInt("last_category_position");
                categoryList = (List<ImageModel>) savedInstanceState.getSerializable("last_category_list");
                // The saved model comes back as lastCategoryModel, not categoryModel, which stays
                // unset until setCategoryModel is called.
                lastCategoryModel = (CategoryModel) savedInstanceState.getSerializable("last_category_model");
                // Defaults to 1 when the saved bundle has no page.
                page = savedInstanceState.getInt("last_category_page", 1);
            } else {
                position = 0;
                categoryList = null;
                lastCategoryModel = null;
            }
        } catch (Throwable tr) {

        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Nothing is saved while the controller has no list, so a later restore reads position
            // 0, a null list, a null model and page 1.
            if (imageController.getCategoryList() != null) {
                outState.putInt("last_category_position", imageController.getCategoryCurrItem());
                outState.putSerializable("last_category_list", imageController.getCategoryList());
                outState.putSerializable("last_category_model", categoryModel);
                outState.putInt("last_category_page", page);
            }
        } catch (Throwable tr) {

        }

    }

    public CategoryModel getLastCategoryModel() {
        return lastCategoryModel;
    }

    public boolean isLoading() {
        return loading;
    }
}
