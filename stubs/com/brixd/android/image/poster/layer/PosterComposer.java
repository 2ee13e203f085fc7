// Stand-in for the image library's PosterComposer (com.brixd.android.image.poster.layer), which no
// registry serves: makes text layers from TextViews, draws the layers in order over a copy of a
// background bitmap with Canvas on a worker thread, saves it (PNG for .png, else JPEG) and hands the
// path to the callback ("" on failure).
package com.brixd.android.image.poster.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PosterComposer {
	private static final String TAG = "PosterComposer";

	private PosterComposer() {
	}

	/**
	 * A layer of the TextView's text in the given colour at scale times its text size, placed at
	 * (x, y); width and height are the text's plus the view's padding. keepTypeface takes the view's
	 * typeface (its font), else the default one.
	 */
	public static TextLayer createTextLayer(TextView textView, int color, boolean keepTypeface, float scale,
			float x, float y) {
		TextLayer layer = new TextLayer();
		layer.text = textView.getText() == null ? "" : textView.getText().toString();
		layer.color = color;
		layer.textSize = textView.getTextSize() * scale;
		layer.typeface = keepTypeface ? textView.getTypeface() : Typeface.DEFAULT;
		layer.x = x;
		layer.y = y;
		layer.paddingLeft = textView.getPaddingLeft();
		layer.paddingTop = textView.getPaddingTop();
		layer.contentHeight = measureTextHeight(layer.text.toString(), layer.textSize, layer.typeface);
		layer.width = (int) Math.ceil(layer.paint().measureText(layer.text.toString()))
				+ textView.getPaddingLeft() + textView.getPaddingRight();
		layer.height = layer.contentHeight + textView.getPaddingTop() + textView.getPaddingBottom();
		return layer;
	}

	/** Height of one line of text at this size and typeface. */
	public static int measureTextHeight(String text, float textSize, Typeface typeface) {
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		paint.setTypeface(typeface);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		return (int) Math.ceil(metrics.descent - metrics.ascent);
	}

	public static void composeAndSave(Context context, final Bitmap background, List<Layer> layers,
			final String path, final ComposeCallback callback) {
		final List<Layer> toDraw = new ArrayList<Layer>(layers);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = compose(background, toDraw, path);
				if (callback != null) {
					callback.onComplete(result);
				}
			}
		}, TAG).start();
	}

	private static String compose(Bitmap background, List<Layer> layers, String path) {
		Bitmap poster = null;
		try {
			poster = background.copy(Bitmap.Config.ARGB_8888, true);
			Canvas canvas = new Canvas(poster);
			for (Layer layer : layers) {
				if (layer != null) {
					layer.draw(canvas);
				}
			}
			File parent = new File(path).getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
					? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
			try (OutputStream out = new FileOutputStream(path)) {
				return poster.compress(format, 100, out) ? path : "";
			}
		} catch (Throwable e) {
			Log.e(TAG, "compose failed: " + path, e);
			return "";
		} finally {
			if (poster != null) {
				poster.recycle();
			}
		}
	}
}
