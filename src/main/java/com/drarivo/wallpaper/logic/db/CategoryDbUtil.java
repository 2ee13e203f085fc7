/*
 * Reads and clears the stored CategoryModel table through ActiveAndroid queries, swallowing every
 * error.
 */
package com.drarivo.wallpaper.logic.db;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.drarivo.wallpaper.logic.model.CategoryModel;

import java.util.List;

public class CategoryDbUtil {

    public static List<CategoryModel> getAllCategories() {
        List<CategoryModel> categories = null;
        try {
            categories = new Select()
                    .from(CategoryModel.class)
                    .execute();
        } catch (Throwable e) {
        }
        // Stays null if the query throws, so a null result means failure, not an empty table.
        return categories;
    }

    public static void deleteAllCategories() {
        try {
            new Delete().from(CategoryModel.class).execute();
        } catch (Throwable e) {
        }
    }

}
