/*
 * Encodes a Bitmap as PNG into an in-memory byte array, and recycles the source bitmap afterwards
 * when asked.
 */
package com.drarivo.wallpaper.logic.share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap → PNG byte[] 转换 util。
 */
public class BitmapBytes {

    /** Bitmap → PNG byte[]。{@code isRecycle=true} 时调 bitmap.recycle() 释放内存。 */
    public static byte[] toPngBytes(Bitmap bitmap, boolean isRecycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect, and compress has already
        // written every byte into the stream before the bitmap can be recycled.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if(isRecycle) {
            bitmap.recycle();
        }
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }
}
