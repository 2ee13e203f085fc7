/*
 * Queues a runnable on one static handler as a message with what 1000 and the runnable in obj,
 * delivered 16 ms later.
 */
package com.drarivo.wallpaper.ui.widget;

import android.os.Handler;
import android.os.Message;

public class FrameHelper {

    final private static Handler handler = new FrameHandler();


	public static void postFrame(Runnable runnable) {
        Message message = new Message();
        message.what = 1000;
        message.obj = runnable;
        handler.sendMessageDelayed(message, 16);
	}
}
