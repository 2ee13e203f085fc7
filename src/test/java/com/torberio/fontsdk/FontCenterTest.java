package com.torberio.fontsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.drarivo.wallpaper.TestServer;
import com.drarivo.wallpaper.standin.StandInServer;
import com.torberio.download.DownloadTask;
import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.bean.Parameter;
import com.torberio.fontsdk.callback.FontDownloadCallBack;
import com.torberio.fontsdk.callback.IHttpCallBack;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FontCenterTest {
	private StandInServer server;
	private final List<Object> results = new ArrayList<Object>();

	@Before
	public void setUp() throws Exception {
		// Each test gets its own server, stopped after it.
		server = TestServer.start();
	}

	@After
	public void tearDown() throws Exception {
		TestServer.stop(server);
	}

	/**
	 * Polls up to 500 times with 20 ms sleeps, about 10 s, running main-looper tasks so callbacks
	 * posted there fire. If nothing arrives, get(0) throws IndexOutOfBoundsException.
	 */
	private Object awaitResult() throws InterruptedException {
		for (int i = 0; i < 500 && results.isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return results.get(0);
	}

	@Test
	public void listedFontIsDownloadedUnpackedAndKnownAfterRestart() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		FontCenter.initFontCenter(context, "key", new Parameter());
		new FontManagerClient(FontCenter.getInstance()).getNewestFontListFromServer(new IHttpCallBack() {
			public void onSuccess(Object result) {
				results.add(result);
			}

			public void onErr(String error) {
				results.add(error);
			}
		});
		// If onErr delivered a String instead of the list, this cast throws ClassCastException.
		Font font = ((List<Font>) awaitResult()).get(0);
		assertEquals("Clock", font.getFontName());
		assertFalse(font.isDownloaded());

		// Cleared so the next awaitResult returns the download callback's result, not the list.
		results.clear();
		FontCenter.getInstance().downloadFont(new FontDownloadCallBack() {
			public void onStart(String key) {
			}

			public void onUpgrade(String key, long done, long total) {
			}

			public void onSuccessed(String key, String path) {
				results.add(key);
			}

			public void onFailed(String key, int code, String msg) {
				results.add(msg);
			}

			public void waited(String key) {
			}

			public void canceled(String key) {
			}

			public void paused(String key) {
			}
		}, font, context);
		// A failure adds its message instead of the key, which fails this check.
		assertEquals("clock", awaitResult());
		assertTrue(font.isDownloaded());
		assertFalse(FontCenter.getInstance().isDownloading(font));
		// The unpacked font is stored as the MD5 of its download URL plus "-en.ttf" under
		// fontRootDir.
		assertTrue(new File(FontConfig.fontRootDir, DownloadTask.md5(font.getDownloadUrl()) + "-en.ttf").length() > 0);

		// A second init stands for a restart: the downloaded font must still be listed first.
		FontCenter.initFontCenter(context, "key", new Parameter());
		assertEquals("clock", FontCenter.allList.get(0).getFontKey());
	}

	@Test
	public void aThumbnailThatFailsToLoadNeedsNoCallback() throws Exception {
		FontCenter.initFontCenter(RuntimeEnvironment.getApplication(), "key", new Parameter());
		new ThumbnailLoader(null, new Font(new JSONObject("{\"font_id\":\"1\",\"font_name\":\"Clock\","
				+ "\"download_url\":\"\",\"thumbnail_url\":\"" + server.url() + "/fonts/none.ttf\"}")), null).run();
		// With a null view and a null callback, the test passes as long as run() and the posted
		// main-thread work throw nothing.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
