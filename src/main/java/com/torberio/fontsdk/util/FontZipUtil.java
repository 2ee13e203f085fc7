package com.torberio.fontsdk.util;

import com.torberio.download.DownloadTask;
import com.torberio.fontsdk.FontConfig;
import com.torberio.fontsdk.bean.Font;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a downloaded font zip beside it: an entry whose name ends in "en.ttf" becomes
 * &lt;md5(url)&gt;-en.ttf, any other ".ttf" entry &lt;md5(url)&gt;-zh.ttf, then the font's list entry is
 * written to &lt;md5(url)&gt;.meta, which marks the font downloaded.
 */
public final class FontZipUtil {

	/**
	 * Expects the zip at fontRootDir/md5(url).zip, where FontCenter.downloadFont saves it.
	 */
	public static void unzip(Font font) {
		String name = DownloadTask.md5(font.getDownloadUrl());
		File zip = new File(FontConfig.fontRootDir, name + ".zip");
		try {
			ZipFile zipFile = new ZipFile(zip);
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				// Lowercased so ".TTF" entries match too.
				String entryName = entry.getName().toLowerCase();
				if (entry.isDirectory() || !entryName.endsWith(".ttf")) {
					continue;
				}
				// Entries with the same suffix write the same file, so the last one in the zip
				// wins.
				String suffix = entryName.endsWith("en.ttf") ? "-en.ttf" : "-zh.ttf";
				copy(zipFile.getInputStream(entry), new FileOutputStream(new File(FontConfig.fontRootDir, name + suffix)));
			}
			zipFile.close();
			// Written only after every font is out, so isDownloaded turns true only then; an
			// IOException before this leaves no .meta.
			FileOutputStream meta = new FileOutputStream(new File(FontConfig.fontRootDir, name + ".meta"));
			meta.write(font.toJson().getBytes("UTF-8"));
			meta.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[FontConfig.bufferSize];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		out.close();
	}
}
