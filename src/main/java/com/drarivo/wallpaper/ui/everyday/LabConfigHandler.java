/*
 * Handles the response to the lab config request that EverydayGridFragment sends on each
 * pull-down.
 */
package com.drarivo.wallpaper.ui.everyday;

import com.drarivo.wallpaper.logic.api.JsonResponseHandler;
import com.drarivo.wallpaper.logic.parser.PromoteParser;

import org.apache.http.Header;

/**
 * The lab config's answer, parsed as the promote feed; both callbacks ignore it.
 */
class LabConfigHandler extends JsonResponseHandler {
    /**
     * Used only for its context.
     */
    final EverydayGridFragment fragment;

    LabConfigHandler(EverydayGridFragment everydayGridFragment) {
        this.fragment = everydayGridFragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            String response, Object responseObj) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error,
            String errorResponse, Object model) {
    }

    /**
     * Called for failure bodies as well: isFailure is not checked, so both go through the promote
     * feed parser with the fragment's context.
     */
    @Override
    protected Object parseResponse(String rawJsonData,
            boolean isFailure) {
        return PromoteParser
                .parsePromoteFeed(this.fragment.getContext(), rawJsonData);
    }
}
