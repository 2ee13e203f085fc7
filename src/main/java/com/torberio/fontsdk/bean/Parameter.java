/*
 * Holds the font folder, cache folder and back-button text for the font SDK, starting from
 * FontConfig defaults; each add method stores its argument and returns this, so settings chain in
 * one expression.
 */
package com.torberio.fontsdk.bean;

import com.torberio.fontsdk.FontConfig;

public class Parameter {
	
	private String font_folder = FontConfig.fontRootDir;
	private String cache_folder = FontConfig.cacheRootDir;
	private String back_text = "返回";
	
	public Parameter addBack_text(String back_text) {
		this.back_text = back_text;
		return this;
	}

	public Parameter addCacheFolder(String cache_folder) {
		this.cache_folder = cache_folder;
		return this;
	}

	public Parameter addFontFolder(String font_folder) {
		this.font_folder = font_folder;
		return this;
	}

	public String getBack_text() {
		return back_text;
	}

	public String getCache_folder() {
		return cache_folder;
	}

	public String getFont_folder() {
		return font_folder;
	}
	
}
