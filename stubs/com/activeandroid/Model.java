// Stand-in for ActiveAndroid's Model: a row of the table of its class, saved and deleted by its Id.
package com.activeandroid;

import android.content.ContentValues;

public abstract class Model {
	private Long mId;

	public final Long getId() {
		return mId;
	}

	final void setId(Long id) {
		mId = id;
	}

	public final void save() {
		TableInfo info = TableInfo.of(getClass());
		ContentValues values = info.toValues(this);
		if (mId == null) {
			mId = ActiveAndroid.getDatabase().insertOrThrow(info.getName(), null, values);
		} else {
			ActiveAndroid.getDatabase().update(info.getName(), values,
					TableInfo.ID + "=?", new String[] { mId.toString() });
		}
	}

	public final void delete() {
		TableInfo info = TableInfo.of(getClass());
		ActiveAndroid.getDatabase().delete(info.getName(), TableInfo.ID + "=?",
				new String[] { String.valueOf(mId) });
		mId = null;
	}
}
