// Stand-in for ActiveAndroid's query.From: the where/orderBy part of a Select or Delete, run with
// the values bound as parameters (Boolean as 1/0).
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.List;

public final class From {
	private final Class<? extends Model> mTable;
	private final boolean mDelete;
	private String mWhere;
	private Object[] mArgs = new Object[0];
	private String mOrderBy;

	From(Class<? extends Model> table, boolean delete) {
		mTable = table;
		mDelete = delete;
	}

	public From where(String clause, Object... args) {
		mWhere = clause;
		mArgs = args;
		return this;
	}

	public From orderBy(String orderBy) {
		mOrderBy = orderBy;
		return this;
	}

	public <T extends Model> List<T> execute() {
		return run(null);
	}

	public <T extends Model> T executeSingle() {
		List<T> models = run("1");
		return models == null || models.isEmpty() ? null : models.get(0);
	}

	private <T extends Model> List<T> run(String limit) {
		TableInfo info = TableInfo.of(mTable);
		StringBuilder sql = new StringBuilder(mDelete ? "DELETE" : "SELECT *")
				.append(" FROM \"").append(info.getName()).append('"');
		if (mWhere != null) {
			sql.append(" WHERE ").append(mWhere);
		}
		Object[] args = new Object[mArgs.length];
		for (int i = 0; i < args.length; i++) {
			args[i] = mArgs[i] instanceof Boolean ? ((Boolean) mArgs[i] ? 1 : 0) : mArgs[i];
		}
		if (mDelete) {
			ActiveAndroid.getDatabase().execSQL(sql.toString(), args);
			return null;
		}
		if (mOrderBy != null) {
			sql.append(" ORDER BY ").append(mOrderBy);
		}
		if (limit != null) {
			sql.append(" LIMIT ").append(limit);
		}
		String[] textArgs = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			textArgs[i] = String.valueOf(args[i]);
		}
		Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql.toString(), textArgs);
		try {
			return info.toModels(cursor);
		} finally {
			cursor.close();
		}
	}
}
