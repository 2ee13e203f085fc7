// Stand-in for zuiapps' image.ImageUtils (com.zuiapps.suite.utils.image), a library no registry
// serves: checks that a file decodes as an image; saves a bitmap (PNG for .png, else JPEG).
package com.zuiapps.suite.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ImageUtils {
	private ImageUtils() {
	}

	public static boolean isValidImage(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			return false;
		}
		return options.outWidth > 0 && options.outHeight > 0;
	}

	public static boolean saveBitmap(String path, Bitmap bitmap, int quality) {
		if (path == null || bitmap == null) {
			return false;
		}
		File parent = new File(path).getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
				? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		try (OutputStream out = new FileOutputStream(path)) {
			return bitmap.compress(format, quality, out);
		} catch (IOException e) {
			return false;
		}
	}
}
