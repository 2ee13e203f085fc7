/*
 * Loads or deletes every stored TagModel row through ActiveAndroid queries, swallowing any error
 * either query throws.
 */
package com.drarivo.wallpaper.logic.db;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.drarivo.wallpaper.logic.model.TagModel;

import java.util.List;

public class TagDao {
	
	/**
	 * Returns null rather than an empty list when the query throws.
	 */
	public static List<TagModel> getAllTags() {
		List<TagModel> allTagList = null;
		try {
			allTagList = new Select().from(TagModel.class).execute();
		} catch (Throwable e) {
		}
		return allTagList;
	}
	
	public static void deleteAllTags() {
		try {
			new Delete().from(TagModel.class).execute();
		} catch (Throwable e) {
		}
	}

}
