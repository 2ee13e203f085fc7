/*
 * Client-side entry points of the font SDK. Each list method builds a query URL with the app key
 * and hands it to a new loader, which reports to the given IHttpCallBack. Other methods check
 * whether the companion font manager app is installed and newer than version 104, download its
 * APK, or launch it with an intent for a font. Local font files are named by the MD5 of the
 * download URL, and deleteFont removes them in order.
 */
package com.torberio.fontsdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.torberio.download.DownloadTask;
import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.callback.FileDownloadCallBack;
import com.torberio.fontsdk.callback.IHttpCallBack;
import com.torberio.fontsdk.download.FontManagerDownloader;
import com.torberio.fontsdk.loader.CategoryLoader;
import com.torberio.fontsdk.loader.FontListLoader;
import com.torberio.fontsdk.util.PackageUtils;

import java.io.File;

public final class FontManagerClient {

	private FontCenter fontCenter;

	public FontManagerClient(FontCenter fontCenter) {
		this.fontCenter = fontCenter;
	}

	public void getNewestFontListFromServer(IHttpCallBack callBack) {
		String url = "http://lists.example/cdndata/sdkfontlist/sdkfontlist" + "?channel_mark="
				+ FontCenter.APP_APPKEY + "&type=" + "new";
		// Same URL as getNewestFontList; only the showAll flag passed to FontListLoader differs,
		// false here.
		fetchFontList(callBack, url, false);

	}

	public void getNewestFontList(IHttpCallBack callBack) {
		String url = "http://lists.example/cdndata/sdkfontlist/sdkfontlist" + "?channel_mark="
				+ FontCenter.APP_APPKEY + "&type=" + "new";
		fetchFontList(callBack, url, true);
	}

	private void fetchFontList(IHttpCallBack callBack, String url, boolean showAll) {
		// A new loader is made and run on each call, so concurrent requests do not share state.
		FontListLoader loader = new FontListLoader(fontCenter.getApplication(),
				url, showAll);
		loader.setCallback(callBack);
		loader.execute();
	}

	public void getHotFontList(IHttpCallBack callBack) {
		String url = "http://lists.example/cdndata/sdkfontlist/sdkfontlist" + "?channel_mark="
				+ FontCenter.APP_APPKEY + "&type=hot";
		fetchFontList(callBack, url, true);
	}

	public void getCateListFromServer(IHttpCallBack callBack, String country) {
		// country is appended to the query as given.
		String url = "http://api.example/cdndata/sdkapi/appcategory" + "?app_key=" + FontCenter.APP_APPKEY + "&country=" + country;
		CategoryLoader loader = new CategoryLoader(fontCenter.getApplication(), url);
		loader.setCallback(callBack);
		loader.execute();
	}

	public void getCateFontListFromServer(IHttpCallBack callBack, String category_id) {
		String url = "http://api.example/cdndata/sdkapi/categoryFont" + "?app_key=" + FontCenter.APP_APPKEY + "&&cate_id=" + category_id;
		fetchFontList(callBack, url, false);
	}

	/**
	 * Returns 0 if the app is installed with a version above 104, 1 if installed at 104 or below,
	 * and 2 if not installed. Example: version 104 gives 1.
	 */
	public int checkFontManager() {
		boolean install = PackageUtils.isInstalled(fontCenter.getApplication(), "com.torberio.font");
		if (install) {
			if (PackageUtils.getVersionCode(fontCenter.getApplication(), "com.torberio.font") > 104) {
				return 0;
			} else {
				return 1;
			}
		}
		return 2;

	}

	public void downloadFontmanager(FileDownloadCallBack callBack) {
		String url;
		// Without an app key the generic APK name is used.
		if (FontCenter.APP_APPKEY != null) {
			url = "https://files.example/newwfs/support/FontManager_sdk" +  FontCenter.APP_APPKEY +  ".apk";
		} else {
			url = "https://files.example/newwfs/support/FontManager_sdk" + ".apk";
		}

		// The APK is saved as FontManager.apk under FontConfig.appDir.
		FontManagerDownloader.getInstance(fontCenter.getApplication()).download(url, FontConfig.appDir + "FontManager.apk", callBack);
	}

	public void startFontDownloadIntent(String fontId, Activity activity) {
		// Null arguments throw. A missing or too old app does nothing and gives the caller no
		// signal.
		if (activity == null || fontId == null) {
			throw new IllegalStateException("fontid or activity is null");
		}
		// Same threshold as checkFontManager: only versions above 104 take the intent.
		if (PackageUtils.isInstalled(activity, "com.torberio.font")
				&& PackageUtils.getVersionCode(activity, "com.torberio.font") > 104) {
			try {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.FONT");
				intent.setData(Uri.parse("font://download?id=" + fontId + "&channel_mark="
	                    + FontCenter.APP_APPKEY));
	            intent.putExtra("path", FontConfig.fontRootDir);
	            intent.putExtra("appname", fontCenter.parameter.getBack_text());
	            // Request code 1 identifies the result in the activity's onActivityResult. The
	            // extras pass the SDK font directory and the back text.
	            activity.startActivityForResult(intent, 1);
			} catch (Exception e) {
				Log.e("fontsdk", "fontmanager not install ");
			}
		}
	}

	/**
	 * Same flow as startFontDownloadIntent, except it also prints the stack trace when starting
	 * the activity fails.
	 */
	public void startFontDownloadIntentWithLog(String fontId, Activity activity) {
		if (activity == null || fontId == null) {
			throw new IllegalStateException("fontid or activity is null");
		}
		if (PackageUtils.isInstalled(activity, "com.torberio.font") &&
				PackageUtils.getVersionCode(activity, "com.torberio.font") > 104) {
			try {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.FONT");
				intent.setData(Uri.parse("font://download?id=" + fontId + "&channel_mark="
                    + FontCenter.APP_APPKEY));

	            intent.putExtra("path", FontConfig.fontRootDir);
	            intent.putExtra("appname", fontCenter.parameter.getBack_text());
	            activity.startActivityForResult(intent, 1);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("fontsdk", "fontmanager not install ");
			}
		}
	}

	/**
	 * A missing file counts as success; false means only that an existing file could not be
	 * deleted.
	 */
	private static boolean deleteLocalFile(String fileName) {
		File file = new File(FontConfig.fontRootDir, fileName);
		boolean isOK = true;
		if (file.exists())
			isOK = file.delete();
		return isOK;
	}

	public boolean deleteFont(Font font) {
		if (font != null) {
			boolean isOK = true;
			// Every local file of a font shares this base name, the MD5 of its download URL.
			String fileName = DownloadTask.md5(font.getDownloadUrl());

			// stops at the first file that cannot be deleted
			isOK = isOK && deleteLocalFile(fileName + ".zip");
			isOK = isOK && deleteLocalFile(fileName + ".apk");
			isOK = isOK && deleteLocalFile(fileName + "-zh.ttf");
			isOK = isOK && deleteLocalFile(fileName + "-en.ttf");
			isOK = isOK && deleteLocalFile(fileName + ".meta");

			// True only when all five files are gone or were never there.
			return isOK;
		}
		// A null font returns false.
		return false;
	}
}
