/*
 * Passes a loader's outcome to its listener on the handler's thread: message 0 reports the
 * loader's result object and message 1 its error string.
 */
package com.torberio.fontsdk.loader;

import android.os.Handler;
import android.os.Message;

final class CallbackHandler extends Handler {

	private BaseLoader owner;
	
	CallbackHandler(BaseLoader owner) {
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// With no listener set the message is dropped, and any other what code is ignored.
		if(owner.listener == null)
			return;
		switch(msg.what){
		case 0:
			owner.listener.onSuccess(owner.obj);
			break;
		case 1:
			owner.listener.onErr(owner.error);
			break;
		}
	}
	
}
