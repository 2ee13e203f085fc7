/*
 * Delivers thumbnail results posted by ThumbnailLoader on the thread of the given looper.
 * message.obj must be a Map holding "callback" and "fontid". A what of 0 passes the "typeface" to
 * onSuccessed, and -1 passes the "errormsg" to onFailed. Other what values and a null callback are
 * ignored.
 */
package com.torberio.fontsdk;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torberio.fontsdk.callback.ThumbnailCallBack;

import java.util.Map;

final class ThumbnailHandler extends Handler {

	ThumbnailHandler(Looper looper) {
		super(looper);
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public final void handleMessage(Message message) {
		Map<String, Object> map = (Map<String, Object>) message.obj;

		ThumbnailCallBack callback = (ThumbnailCallBack) map.get("callback");
		String fontid = (String) map.get("fontid");

		switch (message.what) {
		case 0:
			if (callback != null) {
				Typeface typeface = (Typeface) map.get("typeface");
				callback.onSuccessed(fontid, typeface);
			}
			break;

		case -1:
			if (callback != null) {
				String errormsg = (String) map.get("errormsg");
				callback.onFailed(fontid, errormsg);
			}
			break;
		}
	}
}
