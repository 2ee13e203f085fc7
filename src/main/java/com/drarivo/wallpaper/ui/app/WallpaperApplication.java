/*
 * Starts app-wide services when the process starts and keeps a static reference to the application
 * object. onCreate sets up the database, the screen-on listener, the image loader, push
 * registration (main process only), the font library, the crash handler and the feedback library.
 * The screen-on receiver's registration is tracked in one flag, and listenScreenOn is public so
 * callers can turn the listener on or off when the daily-update preference changes.
 */
package com.drarivo.wallpaper.ui.app;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;

import com.activeandroid.ActiveAndroid;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.torberio.fontsdk.FontCenter;
import com.torberio.fontsdk.bean.Parameter;
import com.drarivo.wallpaper.logic.background.ImageLoaderConfig;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.ui.handler.CrashHandler;
import com.drarivo.wallpaper.ui.receiver.ScreenOnReceiver;

import java.util.Iterator;
import java.util.List;

public class WallpaperApplication extends Application {

	/**
	 * Assigned partway through onCreate, after database, receiver and image-loader setup, so
	 * getInstance returns null to any code that runs before that point.
	 */
	private static WallpaperApplication instance = null;

	public static WallpaperApplication getInstance() {
		return instance;
	}

	private final ScreenOnReceiver screenOnReceiver = new ScreenOnReceiver();
	/**
	 * Mirrors whether screenOnReceiver is currently registered, so registration happens at most
	 * once and unregisterReceiver is only called for a receiver that was registered.
	 */
	private boolean screenOnListened;

	private void setUpServices() {
		// Reads the stored daily-update preference at startup, so the receiver is registered only
		// if the daily change was already on.
		listenScreenOn(AppPreferences.getInstance(this).isEveryDayUpdate());
	}

	/**
	 * Screen-on is delivered only to receivers registered at run time; it changes the wallpaper,
	 * so it is listened to only while the daily change is on.
	 */
	public void listenScreenOn(boolean listen) {
		if (listen && !screenOnListened) {
			registerReceiver(screenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
		} else if (!listen && screenOnListened) {
			unregisterReceiver(screenOnReceiver);
		}
		// Stored after either branch, so repeated calls are harmless: listenScreenOn(true) twice
		// registers once, and listenScreenOn(false) while not listening does nothing.
		screenOnListened = listen;
	}

	private boolean isMainProcess() {

		boolean result = false;

		List<RunningAppProcessInfo> processes = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
				.getRunningAppProcesses();

		String packageName = getPackageName();
		int pid = Process.myPid();
		Iterator<RunningAppProcessInfo> itr = processes.iterator();
		while (itr.hasNext()) {

			RunningAppProcessInfo running = itr.next();
			// The app's default process is named after the package, so a match on both our pid and
			// the package name identifies the main process; other processes of the app carry
			// different names.
			if (running.pid == pid
					&& packageName.equals(running.processName)) {
				result = true;
				break;
			}
		}

		return result;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ActiveAndroid.initialize(this);
		setUpServices();
		ImageLoaderConfig.initImageLoader(getApplicationContext());
		instance = this;
		if (isMainProcess()) {
			// Xiaomi push is registered only in the main process
			MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID",
					"YOUR_MIPUSH_APP_KEY");
		}

		// A failure here is printed and swallowed, so the crash handler and feedback setup below
		// still run.
		try {
			FontCenter.initFontCenter(this, "YOUR_FONT_SDK_KEY", new Parameter());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Installed after the earlier setup steps, so an exception thrown during those steps still
		// reaches the previous default handler.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

		FeedbackAPI.init(this, "YOUR_FEEDBACK_APP_KEY");
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		ActiveAndroid.dispose();
	}
}
