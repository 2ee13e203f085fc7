package com.drarivo.wallpaper.logic.parser;

import android.content.Context;

import com.drarivo.wallpaper.logic.db.ImageDescDbUtil;
import com.drarivo.wallpaper.logic.db.PromoteDbUtil;
import com.drarivo.wallpaper.logic.model.ImageDescModel;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;

public class ImageListLoader {

    /**
     * The every-day list (from the server or the cache): ImageParser.parseImageList, plus the
     * promotion card of the day and the descriptions the user wrote on this device.
     */
    public static Object parse(Context context, String json, boolean isFailure) {
        // Only an ImageModelList is enriched. Any other result, null or an error included, is
        // returned as parsed.
        Object result = ImageParser.parseImageList(json);
        if (result instanceof ImageModelList) {
            ImageModelList imageModelList = (ImageModelList) result;
            imageModelList.setPromoteGridModel(PromoteDbUtil.getPromoteGrid(context));
            // A list without images still gets the promotion card.
            if (imageModelList.getList() != null) {
                for (ImageModel model : imageModelList.getList()) {
                    // One lookup per image. An image with no stored description keeps whatever the
                    // parser gave it.
                    ImageDescModel descModel = ImageDescDbUtil.findImageDesc(model.getId(), 1000);
                    if (descModel != null) {
                        model.setNativeDesc(descModel.getNativeDesc());
                        model.setNativeDescUsed(descModel.isNativeDescUsed());
                    }
                }
            }
        }
        return result;
    }
}
