// Stand-in for ActiveAndroid (com.activeandroid), an ORM that no registry serves: opens the app's
// SQLite database and runs transactions on it. Tables come from the model classes (see TableInfo).
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ActiveAndroid {
	private static final String DB_NAME = "Application.db";
	private static volatile SQLiteOpenHelper sHelper;

	private ActiveAndroid() {
	}

	public static synchronized void initialize(Context context) {
		dispose();
		// Name and version are fixed here, unlike ActiveAndroid, which reads AA_DB_NAME and
		// AA_DB_VERSION from the manifest.
		sHelper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/** Closes the database outside the lock, so a transaction still running elsewhere can end. */
	public static void dispose() {
		SQLiteOpenHelper helper;
		synchronized (ActiveAndroid.class) {
			helper = sHelper;
			sHelper = null;
			TableInfo.clear();
		}
		if (helper != null) {
			helper.close();
		}
	}

	public static SQLiteDatabase getDatabase() {
		SQLiteOpenHelper helper = sHelper;
		if (helper == null) {
			throw new IllegalStateException("ActiveAndroid is not initialized");
		}
		return helper.getWritableDatabase();
	}

	public static void beginTransaction() {
		getDatabase().beginTransaction();
	}

	public static void setTransactionSuccessful() {
		getDatabase().setTransactionSuccessful();
	}

	public static void endTransaction() {
		getDatabase().endTransaction();
	}
}
