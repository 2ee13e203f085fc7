/*
 * Hands download state changes to listeners on the thread of the given looper. The task's current
 * state picks which listener method runs. The message's what only picks the set of listeners, and
 * for failures it becomes the error code.
 */
package com.torberio.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class CallbackHandler extends Handler {
	private DownloadTask task;

	CallbackHandler(DownloadTask task, Looper looper) {
		super(looper);
		this.task = task;
	}

	// Picks the listener callback from the task's current state
	private void dispatchToListener(Message message, DownloadListener listener) {
		if (listener == null)
			return;
		switch (task.taskInfo.getState()) {
		case 0:
			listener.onStart();
			break;
		case 1:
			listener.onWaiting(task.taskInfo);
			break;
		case 2:
			listener.onUpgrade(task.taskInfo);
			break;
		case 3:
			listener.onPaused(task, task.taskInfo);
			break;
		case 4:
			task.reset();
			listener.onCanceled(task, task.taskInfo);
			break;
		case 5:
			// The flag stays set after the first state-5 dispatch, so success goes out once, not
			// once per message or per listener.
			if (!task.successDelivered) {
				task.successDelivered = true;
				DownloadTask.deliverSuccess(task, listener);
			}
			break;
		case 6:
			// State 6 resets the task and then falls through, with no break, into the failure
			// callback it shares with state 8.
			task.reset();
		case 8:
			listener.onFailed(task, task.taskInfo, message.what);
			break;
		}
	}

	@Override
	public final void dispatchMessage(Message message) {
		// A what of 100 targets only the listener carried in obj. Any other what goes to every
		// registered callback in list order.
		if (message.what != 100) {
			for (int i = 0; i < task.callbacks.size(); i++)
				dispatchToListener(message, task.callbacks.get(i));
			return;
		} else {
			dispatchToListener(message, (DownloadListener) message.obj);
			return;
		}
	}
}
