package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.api.JsonResponseHandler;
import com.drarivo.wallpaper.logic.parser.TagParser;

import org.apache.http.Header;

import java.util.List;

/**
 * The tags a contributor may choose, kept as TagParser keeps them, go to the contribution editor;
 * without them the picture is published with none.
 */
class ContributeTagHandler extends JsonResponseHandler {
    final ContributeWallpaperActivity activity;

    ContributeTagHandler(ContributeWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content, Object o) {
        // Anything that is not a List leaves the tag box empty. The user then cannot tick any tag,
        // and chosenTags returns "".
        if (o instanceof List) {
            activity.showTags((List) o);
        }
    }

    /**
     * A failed tag request is dropped without a message.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String content, Object o) {
    }

    @Override
    protected Object parseResponse(String content, boolean isFailure) {
        return TagParser.parseTags(content);
    }
}
