/*
 * Builds the upload path for a contributed image from date folders, an MD5 of the epoch seconds
 * joined with the file path, and the pixel size read from the file header.
 */
package com.drarivo.wallpaper.logic.share;

import android.graphics.BitmapFactory;

import com.zuiapps.suite.utils.hash.HashUtil;

import java.util.Calendar;

/** 投稿图片路径构造。 */
public class ContributeImages {

    /** 生成 images/contribute/年/月/日/哈希_宽x高.jpg 形式的路径。 */
    public static String buildContributePath(String fileFullPath) {
        String md5 = HashUtil.md5((int) (Calendar.getInstance().getTimeInMillis() / 1000) + fileFullPath);
        int[] imageSize = readImageSize(fileFullPath);

        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1, and month and day are not zero-padded.
        String datePath = now.get(Calendar.YEAR)+"/"+(now.get(Calendar.MONTH)+1)+"/"+now.get(Calendar.DAY_OF_MONTH)+"/";

        return "images/contribute/" + datePath + md5 + "_"+imageSize[0]+"x"+imageSize[1]+".jpg";
    }

    public static int[] readImageSize(String fileFullPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixel memory is allocated, and a failed decode sets
        // outWidth and outHeight to -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileFullPath, options);
        return new int[]{options.outWidth, options.outHeight};
    }
}
