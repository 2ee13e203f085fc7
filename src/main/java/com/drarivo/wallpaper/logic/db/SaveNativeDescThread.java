/*
 * Background thread that stores a user-written description for an image. It loads the type-1000
 * ImageDescModel for the image id, or builds a new one when none exists. It then sets the user
 * name, the text and the used flag, and saves the record.
 */
package com.drarivo.wallpaper.logic.db;

import com.drarivo.wallpaper.logic.model.ImageDescModel;

final class SaveNativeDescThread extends Thread {

    final long imageId;
    final String userName;
    final String nativeDesc;

    SaveNativeDescThread(long imageId, String userName, String nativeDesc) {
        this.imageId = imageId;
        this.userName = userName;
        this.nativeDesc = nativeDesc;
    }

    @Override
    public void run() {
        try {
            ImageDescModel model = ImageDescDbUtil.findImageDesc(imageId, 1000);
            if (null == model) {
                model = new ImageDescModel();
                model.setImageId(imageId);
                model.setType(1000);
            }
            model.setNativeUserName(userName);
            model.setNativeDescUsed(true);
            model.setNativeDesc(nativeDesc);
            model.save();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
