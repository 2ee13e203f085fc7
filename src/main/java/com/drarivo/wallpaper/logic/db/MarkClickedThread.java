/*
 * Background thread that records a description detail as clicked for a picture. It looks up an
 * existing type-1000 row for the picture and description id. It then either sets that row's
 * clicked flag or saves the passed-in model as a new row that is clicked but not yet requested.
 */
package com.drarivo.wallpaper.logic.db;

import com.drarivo.wallpaper.logic.model.ImageDescDetailModel;

final class MarkClickedThread extends Thread {

    final long picId;
    final ImageDescDetailModel detailModel;

    MarkClickedThread(long picId, ImageDescDetailModel detailModel) {
        this.picId = picId;
        this.detailModel = detailModel;
    }

    @Override
    public void run() {
        try {
            ImageDescDetailModel model = ImageDescDbUtil.findImageDescDetail(picId, detailModel.getDescId(), 1000);
            // Does nothing when a matching row is already clicked, so repeated clicks don't
            // rewrite it.
            if (null == model || !model.isClicked()) {
                if (null == model) {
                    detailModel.setType(1000);
                    detailModel.setClicked(true);
                    detailModel.setReqed(false);
                    detailModel.setPicId(picId);
                    detailModel.save();
                } else {
                    model.setClicked(true);
                    model.setType(1000);
                    model.save();
                }
            }
        } catch (Throwable e) {
        }
    }
}
