/*
 * An ActiveAndroid row in the CategoryModel table with a category id and a name. It is also
 * Serializable, so it can be written into a Bundle.
 */
package com.drarivo.wallpaper.logic.model;

import com.activeandroid.Column;
import com.activeandroid.Model;
import com.activeandroid.Table;

import java.io.Serializable;

@Table(name = "CategoryModel")
public class CategoryModel extends Model implements Serializable {

    /**
     * A column of its own, separate from the row id that ActiveAndroid's Model assigns on save.
     */
    @Column(name = "categoryId")
    private long categoryId;

    @Column(name = "categoryName")
    private String categoryName;

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
