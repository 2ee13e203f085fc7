/*
 * Turns download lifecycle events into FontDownloadCallBack calls keyed by the font key. It logs
 * each state to EventLogger with codes 0, 1, 3, 4, 5 and 6, the same numbers CallbackHandler
 * switches on. Start is only logged, and upgrade is only forwarded.
 */
package com.torberio.fontsdk;

import android.content.Context;

import com.torberio.download.DownloadListener;
import com.torberio.download.DownloadRequest;
import com.torberio.download.DownloadTask;
import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.callback.FontDownloadCallBack;

final class FontDownloadListener implements DownloadListener {
	private FontDownloadCallBack callback;
	private Font font;
	private Context context;
	FontDownloadListener(FontDownloadCallBack callback, Context context, Font font) {
		this.callback = callback;
		this.context = context;
		this.font = font;
	}

	@Override
	public void onStart() {
		EventLogger.logFontState(context, font.getFontKey(), 0,
				System.currentTimeMillis());
	}

	@Override
	public void onWaiting(DownloadRequest request) {
		// These methods read the Font from the request payload, which shadows the field; only
		// onStart uses the font given at construction.
		Font font = (Font) request.getPayload();
		callback.waited(font.getFontKey());
		EventLogger.logFontState(context, font.getFontKey(), 1,
				System.currentTimeMillis());
	}

	@Override
	public void onPaused(DownloadTask task, DownloadRequest request) {
		Font font = (Font) request.getPayload();
		callback.paused(font.getFontKey());
		EventLogger.logFontState(context, font.getFontKey(), 3,
				System.currentTimeMillis());
	}

	@Override
	public void onFailed(DownloadTask task, DownloadRequest request, int errorCode) {
		Font font = (Font) request.getPayload();
		String errstr = "Unknow";
		// Codes 1 to 6 get a text; any other code stays "Unknow". Example: a thread exception
		// sends 4, giving "processing failed".
		switch (errorCode) {
		case 1:
			errstr = "connect out time";
			break;
		case 2:
			errstr = "connect failed";
			break;
		case 3:
			errstr = "cannot get file length";
			break;
		case 4:
			errstr = "processing failed";
			break;
		case 5:
			errstr = "end task exception";
			break;
		case 6:
			errstr = "IllegalArgumentException";
			break;
		}
		callback.onFailed(font.getFontKey(), errorCode, errstr);
		// Both failure states, 6 and 8, are logged as 6.
		EventLogger.logFontState(context, font.getFontKey(), 6,
				System.currentTimeMillis());
	}

	@Override
	public void onUpgrade(DownloadRequest request) {
		Font font = (Font) request.getPayload();
		// Progress is forwarded but not logged, since it can fire once per downloaded chunk.
		callback.onUpgrade(font.getFontKey(), request.getDownloaded(), request.getTotal());
	}

	@Override
	public void onCanceled(DownloadTask task, DownloadRequest request) {
		Font font = (Font) request.getPayload();
		callback.canceled(font.getFontKey());
		EventLogger.logFontState(context, font.getFontKey(), 4,
				System.currentTimeMillis());
	}

	@Override
	public void onSuccess(DownloadTask task, DownloadRequest request) {
		Font font = (Font) request.getPayload();
		// Each success call appends the font to FontCenter.allList.
		FontCenter.allList.add(font);
		callback.onSuccessed(font.getFontKey(), request.getResult());
		EventLogger.logFontState(context, font.getFontKey(), 5,
				System.currentTimeMillis());
	}


}
