// Part of the ActiveAndroid stand-in: the table of a model class (name from @Table, else the simple
// class name; columns from its @Column fields), created on first use, and row <-> object mapping.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TableInfo {
	static final String ID = "Id";
	private static final Map<Class<?>, TableInfo> sTables = new HashMap<Class<?>, TableInfo>();

	private final Class<? extends Model> mType;
	private final String mName;
	private final Map<String, Field> mColumns = new HashMap<String, Field>();

	private TableInfo(Class<? extends Model> type) {
		mType = type;
		Table table = type.getAnnotation(Table.class);
		mName = table != null ? table.name() : type.getSimpleName();
		for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				Column column = field.getAnnotation(Column.class);
				if (column != null && !mColumns.containsKey(column.name())) {
					field.setAccessible(true);
					mColumns.put(column.name(), field);
				}
			}
		}
	}

	/** Runs its SQL outside the lock, so a transaction holding the database elsewhere can end. */
	public static TableInfo of(Class<? extends Model> type) {
		synchronized (TableInfo.class) {
			TableInfo known = sTables.get(type);
			if (known != null) {
				return known;
			}
		}
		TableInfo info = new TableInfo(type);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(info.mName)
				.append("\" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Map.Entry<String, Field> column : info.mColumns.entrySet()) {
			sql.append(", \"").append(column.getKey()).append("\" ")
					.append(sqlType(column.getValue().getType()));
		}
		ActiveAndroid.getDatabase().execSQL(sql.append(')').toString());
		synchronized (TableInfo.class) {
			sTables.put(type, info);
		}
		return info;
	}

	static synchronized void clear() {
		sTables.clear();
	}

	public String getName() {
		return mName;
	}

	private static String sqlType(Class<?> type) {
		if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "REAL";
		}
		if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class) {
			return "INTEGER";
		}
		return "TEXT";
	}

	ContentValues toValues(Model model) {
		ContentValues values = new ContentValues();
		try {
			for (Map.Entry<String, Field> column : mColumns.entrySet()) {
				Object value = column.getValue().get(model);
				String name = column.getKey();
				if (value == null) {
					values.putNull(name);
				} else if (value instanceof Boolean) {
					values.put(name, (Boolean) value ? 1 : 0);
				} else if (value instanceof Double || value instanceof Float) {
					values.put(name, ((Number) value).doubleValue());
				} else if (value instanceof Number) {
					values.put(name, ((Number) value).longValue());
				} else {
					values.put(name, value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}

	@SuppressWarnings("unchecked")
	public <T extends Model> List<T> toModels(Cursor cursor) {
		List<T> models = new ArrayList<T>();
		try {
			Constructor<? extends Model> constructor = mType.getDeclaredConstructor();
			constructor.setAccessible(true);
			while (cursor.moveToNext()) {
				Model model = constructor.newInstance();
				model.setId(cursor.getLong(cursor.getColumnIndexOrThrow(ID)));
				for (Map.Entry<String, Field> column : mColumns.entrySet()) {
					int index = cursor.getColumnIndex(column.getKey());
					if (index >= 0) {
						column.getValue().set(model, read(cursor, index, column.getValue().getType()));
					}
				}
				models.add((T) model);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return models;
	}

	private static Object read(Cursor cursor, int index, Class<?> type) {
		if (cursor.isNull(index) && !type.isPrimitive()) {
			return null;
		}
		if (type == long.class || type == Long.class) {
			return cursor.getLong(index);
		} else if (type == int.class || type == Integer.class) {
			return cursor.getInt(index);
		} else if (type == short.class || type == Short.class) {
			return cursor.getShort(index);
		} else if (type == byte.class || type == Byte.class) {
			return (byte) cursor.getInt(index);
		} else if (type == boolean.class || type == Boolean.class) {
			return cursor.getLong(index) != 0;
		} else if (type == double.class || type == Double.class) {
			return cursor.getDouble(index);
		} else if (type == float.class || type == Float.class) {
			return cursor.getFloat(index);
		}
		return cursor.getString(index);
	}
}
