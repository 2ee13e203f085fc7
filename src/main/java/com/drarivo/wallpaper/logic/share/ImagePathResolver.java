/*
 * Turns a picked picture's Uri into a file path. A file Uri gives its path directly; any other Uri
 * is looked up in the content resolver's DATA column. Every failure returns null.
 */
package com.drarivo.wallpaper.logic.share;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ImagePathResolver {

    /** The file of a picked picture, from a file:// or a gallery content:// Uri; null if none. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Only the DATA column is requested, and only the first row is read.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the provider has no DATA column. The catch
                // logs it, and the method returns null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor on every path, including the early return from
            // inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
