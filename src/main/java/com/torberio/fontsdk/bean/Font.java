package com.torberio.fontsdk.bean;

import com.torberio.download.DownloadTask;
import com.torberio.fontsdk.FontConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;

/**
 * One font of a list: its names, size, download and thumbnail addresses. Downloaded fonts keep the
 * list entry in a ".meta" file beside their files, named by the md5 of the download address.
 */
public class Font implements Serializable {
	private String fontId;
	private String fontKey;
	private String fontName;
	private long fontSize;
	private String downloadUrl;
	private String thumbnailUrl;
	private boolean canDownload;
	private float downloadProgress;
	private String json;

	public Font(JSONObject obj) throws JSONException {
		fontId = obj.getString("font_id");
		// font_key falls back to font_id when absent.
		fontKey = obj.optString("font_key", fontId);
		fontName = obj.getString("font_name");
		// -1 when the list gives no size.
		fontSize = obj.optLong("font_size", -1);
		downloadUrl = obj.getString("download_url");
		thumbnailUrl = obj.optString("thumbnail_url");
		// An empty download_url means not downloadable; loadFonts then drops the font unless
		// showAll.
		canDownload = downloadUrl.length() > 0;
		// This text is what FontZipUtil writes to the .meta file, so reading it back yields the
		// same font.
		json = obj.toString();
	}

	public String getFontId() {
		return fontId;
	}

	public String getFontKey() {
		return fontKey;
	}

	public String getFontName() {
		return fontName;
	}

	public long getFontSize() {
		return fontSize;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public boolean isCanDownload() {
		return canDownload;
	}

	public boolean isDownloaded() {
		// Must build the same md5 name FontZipUtil writes, or a downloaded font reads as missing.
		return new File(FontConfig.fontRootDir, DownloadTask.md5(downloadUrl) + ".meta").exists();
	}

	public float getDownloadProgress() {
		return downloadProgress;
	}

	public void setDownloadProgress(float downloadProgress) {
		this.downloadProgress = downloadProgress;
	}

	public String getThumbnailLocalPath() {
		// Keyed by fontId, not by URL, unlike the downloaded files.
		return FontConfig.cacheDir + DownloadTask.md5(fontId) + ".dat";
	}

	/** The list entry this font was read from. */
	public String toJson() {
		return json;
	}
}
