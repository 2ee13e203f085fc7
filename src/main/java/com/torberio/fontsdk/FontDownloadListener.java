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
	FontDownloadListener(FontCenter fontCenter, FontDownloadCallBack fontDownloadCallBack, Context context, Font f) {
		callback = fontDownloadCallBack;
		this.context = context;
		this.font = f;
	}

	@Override
	public void onStart() {
		EventLogger.logFontState(context, font.getFontKey(), 0,
				System.currentTimeMillis());
	}

	@Override
	public void onWaiting(DownloadRequest taskInfo) {
		Font font = (Font) taskInfo.getPayload();
		callback.waited(font.getFontKey());
		EventLogger.logFontState(context, font.getFontKey(), 1,
				System.currentTimeMillis());
	}

	@Override
	public void onPaused(DownloadTask theSender, DownloadRequest taskInfo) {
		Font font = (Font) taskInfo.getPayload();
		callback.paused(font.getFontKey());
		EventLogger.logFontState(context, font.getFontKey(), 3,
				System.currentTimeMillis());
	}

	@Override
	public void onFailed(DownloadTask taskInfo, DownloadRequest task, int errorCode) {
		Font font = (Font) task.getPayload();
		String errstr = "Unknow";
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
		EventLogger.logFontState(context, font.getFontKey(), 6,
				System.currentTimeMillis());
	}

	@Override
	public void onUpgrade(DownloadRequest task) {
		Font font = (Font) task.getPayload();
		callback.onUpgrade(font.getFontKey(), task.getDownloaded(), task.getTotal());
	}

	@Override
	public void onCanceled(DownloadTask task, DownloadRequest taskInfo) {
		Font font = (Font) taskInfo.getPayload();
		callback.canceled(font.getFontKey());
		EventLogger.logFontState(context, font.getFontKey(), 4,
				System.currentTimeMillis());
	}

	@Override
	public void onSuccess(DownloadTask taskInfo, DownloadRequest task) {
		Font f = (Font) task.getPayload();
		FontCenter.allList.add(f);
		callback.onSuccessed(f.getFontKey(), task.getResult());
		EventLogger.logFontState(context, f.getFontKey(), 5,
				System.currentTimeMillis());
	}


}
