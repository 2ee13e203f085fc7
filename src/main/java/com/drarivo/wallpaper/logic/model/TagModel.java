/*
 * A tag stored as a row of the ActiveAndroid table "TagModel". tagId is a column of its own,
 * separate from the row id that Model assigns, and title holds the tag's text.
 */
package com.drarivo.wallpaper.logic.model;

import com.activeandroid.Column;
import com.activeandroid.Model;
import com.activeandroid.Table;

@Table(name = "TagModel")
public class TagModel extends Model {

    @Column(name = "tagId")
    private long tagId;

    @Column(name = "title")
    private String title;

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
