// Stand-in for zuiapps' PreferenceStore (com.zuiapps.suite.utils.prefs), a library no registry
// serves: typed reads and writes of the app's default SharedPreferences.
package com.zuiapps.suite.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceStore {
	private static PreferenceStore sInstance;

	private final Context mContext;
	private final SharedPreferences mPrefs;

	private PreferenceStore(Context context) {
		mContext = context.getApplicationContext();
		mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
	}

	/** The shared store of this context's application. */
	public static synchronized PreferenceStore getInstance(Context context) {
		if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
			sInstance = new PreferenceStore(context);
		}
		return sInstance;
	}

	/** A fresh store, made again from the context's preferences. */
	public static synchronized PreferenceStore resetInstance(Context context) {
		sInstance = new PreferenceStore(context);
		return sInstance;
	}

	public int getInt(String key, int defValue) {
		return mPrefs.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		mPrefs.edit().putInt(key, value).apply();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return mPrefs.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		mPrefs.edit().putBoolean(key, value).apply();
	}

	public long getLong(String key, long defValue) {
		return mPrefs.getLong(key, defValue);
	}

	public void putLong(String key, long value) {
		mPrefs.edit().putLong(key, value).apply();
	}

	public String getString(String key, String defValue) {
		return mPrefs.getString(key, defValue);
	}

	public void putString(String key, String value) {
		mPrefs.edit().putString(key, value).apply();
	}

	public void remove(String key) {
		mPrefs.edit().remove(key).apply();
	}
}
