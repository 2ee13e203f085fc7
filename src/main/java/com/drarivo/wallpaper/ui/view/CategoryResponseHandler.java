/*
 * Handles the category list request issued by loadData and parses the JSON body into category
 * models. It keeps the controller's requesting flag true from start until success or failure. Only
 * when created with showLoading true does it close the loading dialog and show the list, the empty
 * text or the error text.
 */
package com.drarivo.wallpaper.ui.view;

import java.util.List;

import org.apache.http.Header;

import com.zuiapps.suite.utils.log.Logger;
import com.drarivo.wallpaper.logic.api.JsonResponseHandler;
import com.drarivo.wallpaper.logic.model.CategoryModel;
import com.drarivo.wallpaper.logic.parser.JsonParser;

class CategoryResponseHandler extends JsonResponseHandler {

    final GridCategoryController controller;
    /**
     * When false, the request runs silently: the requesting flag still changes, but no view is
     * touched and the parsed list is not applied.
     */
    final boolean showLoading;

    CategoryResponseHandler(GridCategoryController controller, boolean showLoading) {
        this.controller = controller;
        this.showLoading = showLoading;
    }

    @Override
    protected Object parseResponse(String response, boolean isFailure) {
        Logger.log("result=" + response);
        // Whatever the parser returns becomes the response object handed to onSuccess, which uses
        // it only if it is a List.
        return JsonParser.parseCategories(response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {
        controller.setRequesting(false);
        if (showLoading) {
            controller.hideLoadingDialog();
            controller.showErrorView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set here so ErrorRetryClickListener ignores taps while this request is in flight.
        controller.setRequesting(true);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString, Object response) {
        controller.setRequesting(false);
        if (showLoading) {
            controller.hideLoadingDialog();
            // A null or non-list result falls through to the error view, the same outcome as a
            // failed request.
            if (response != null && response instanceof List) {
                @SuppressWarnings("unchecked")
                List<CategoryModel> categoryList = (List<CategoryModel>) response;
                if (categoryList.isEmpty()) {
                    controller.showEmptyView();
                } else {
                    controller.hideEmptyView();
                    controller.updateCategoryViews(categoryList);
                }
            } else {
                controller.showErrorView();
            }
        }

    }

}
