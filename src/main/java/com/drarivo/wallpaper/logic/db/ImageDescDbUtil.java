/*
 * Looks up and updates stored wallpaper description records, always filtering on type 1000. Reads
 * run on the calling thread and return null when a query throws. Writes are handed to
 * MarkClickedThread, SaveNativeDescThread and MarkReqedThread so the caller does not wait. Those
 * threads read back through findImageDescDetail and findImageDesc before saving. A detail record
 * therefore moves from clicked (markDetailClicked), to listed by getClickedNotReqed, to marked
 * requested (markDetailsReqed).
 */
package com.drarivo.wallpaper.logic.db;

import android.content.Context;
import android.text.TextUtils;

import com.activeandroid.query.Select;
import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.model.ImageDescDetailModel;
import com.drarivo.wallpaper.logic.model.ImageDescModel;
import com.drarivo.wallpaper.logic.model.ImageModel;

import java.util.List;

/**
 * DESC: 壁纸描述信息存储
 */
public class ImageDescDbUtil {

    public static ImageDescDetailModel findImageDescDetail(long picId, long descId, int envMode) {
        ImageDescDetailModel detailModel = null;
        try {
            detailModel = new Select()
                    .from(ImageDescDetailModel.class)
                    .where("picId=? and descId=? and type=?", picId, descId, 1000)
                    .orderBy("RANDOM()")
                    .executeSingle();
        } catch (Throwable e) {
        }
        return detailModel;
    }

    public static ImageDescModel findImageDesc(long imageId, int envMode) {
        ImageDescModel model = null;
        try {
            model = new Select()
                    .from(ImageDescModel.class)
                    .where("imageId=? and type=?", imageId, 1000)
                    .orderBy("RANDOM()")
                    .executeSingle();
        } catch (Throwable e) {
        }
        return model;
    }

    public static String getDescText(Context context, ImageModel imageModel) {
        String resultText = "";
        if (null == imageModel) {
            return resultText;
        }
        // A native description wins only when it is non-empty and flagged as used; otherwise the
        // server description is trimmed, and if that is blank the default string resource is
        // returned.
        if (!TextUtils.isEmpty(imageModel.getNativeDesc()) && imageModel.isNativeDescUsed()) {
            resultText = imageModel.getNativeDesc();
        } else if (TextUtils.isEmpty(imageModel.getDesc().trim())) {
            resultText = context.getResources().getString(R.string.desc_default_str);
        } else {
            resultText = imageModel.getDesc().trim();
        }
        return resultText;
    }

    public static void markDetailClicked(long picId, int envMode, ImageDescDetailModel detailModel) {
        // The save happens on its own thread, so it may not have finished when this method
        // returns.
        new MarkClickedThread(picId, detailModel).start();
    }

    public static void saveNativeDesc(long imageId, int envMode, String desc, String userName) {
        new SaveNativeDescThread(imageId, userName, desc).start();
    }

    public static void markDetailsReqed(List<ImageDescDetailModel> imageDescDetailModels) {
        if (null == imageDescDetailModels) {
            return;
        }
        new MarkReqedThread(imageDescDetailModels).start();
    }

    /**
     * 找到点击了但是还没请求的描述信息详情
     */
    public static List<ImageDescDetailModel> getClickedNotReqed(long picId, int envMode) {
        // Null here means the query threw.
        List<ImageDescDetailModel> detailModels = null;
        try {
            detailModels = new Select()
                    .from(ImageDescDetailModel.class)
                    .where("picId=? and isClicked =? and isReqed=? and type=?", picId, true, false, 1000)
                    .execute();
        } catch (Throwable e) {
        }
        return detailModels;
    }
}
