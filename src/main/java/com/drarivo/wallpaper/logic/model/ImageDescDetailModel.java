/*
 * An ActiveAndroid row in the ImageDescDetailModel table holding one description of a picture, its
 * user fields, a view count and two flags. isClicked and isReqed are columns, so they persist
 * across restarts. selected has no column and is never stored, so it is false on every row loaded
 * from the table.
 */
package com.drarivo.wallpaper.logic.model;

import com.activeandroid.Column;
import com.activeandroid.Model;
import com.activeandroid.Table;

/**
 * One server description of an image, with whether the user clicked it and whether that click was
 * sent.
 */
@Table(name = "ImageDescDetailModel")
public class ImageDescDetailModel extends Model {

    @Column(name = "picId")
    private long picId;

    @Column(name = "descId")
    private long descId;

    @Column(name = "type")
    private int type;

    @Column(name = "isClicked")
    private boolean isClicked;

    /**
     * Set separately from isClicked, so a row can be clicked but not yet marked as sent.
     */
    @Column(name = "isReqed")
    private boolean isReqed;

    @Column(name = "description")
    private String description;

    @Column(name = "userName")
    private String userName;

    @Column(name = "userPhoto")
    private String userPhoto;

    @Column(name = "viewTimes")
    private int viewTimes;

    private boolean selected;

    public void setPicId(long picId) {
        this.picId = picId;
    }

    public long getDescId() {
        return descId;
    }

    public void setDescId(long descId) {
        this.descId = descId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isClicked() {
        return isClicked;
    }

    /**
     * This only changes the field. The row is written when save() is called on it.
     */
    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setReqed(boolean reqed) {
        isReqed = reqed;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public int getViewTimes() {
        return viewTimes;
    }

    public void setViewTimes(int viewTimes) {
        this.viewTimes = viewTimes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Prints the two ids and both flags, but not the text or user fields.
     */
    @Override
    public String toString() {
        return "ImageDescDetailModel{picId=" + picId + ", descId=" + descId + ", isClicked=" + isClicked + ", isReqed=" + isReqed + "}";
    }
}
