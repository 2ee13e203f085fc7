/*
 * A plain Serializable value for one image, with its id, URL, size, text, publish time, count and
 * author fields. Most strings start empty rather than null, but only setDesc turns a null argument
 * into "". The other setters store whatever they are given, and nativeDesc starts null.
 */
package com.drarivo.wallpaper.logic.model;

import java.io.Serializable;

public class ImageModel implements Serializable {

    private long id;
    /**
     * Starts as "" so a fresh model can be concatenated or compared without a null check.
     */
    private String imgUrl = "";
    private int width;
    private int height;
    private String desc = "";
    private String pubTime = "";
    private int upTimes;
    private String author = "";
    private String authorPhoto = "";
    private String descUserName = "";
    private String descPhoto = "";
    /**
     * Unlike the strings above, this starts null. With nativeDescUsed it matches the columns of
     * the same names in ImageDescModel.
     */
    private String nativeDesc;
    private boolean nativeDescUsed;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        // Null becomes "", so getDesc never returns null.
        this.desc = desc == null ? "" : desc;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public int getUpTimes() {
        return upTimes;
    }

    public void setUpTimes(int upTimes) {
        this.upTimes = upTimes;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorPhoto() {
        return authorPhoto;
    }

    public void setAuthorPhoto(String authorPhoto) {
        this.authorPhoto = authorPhoto;
    }

    public String getDescUserName() {
        return descUserName;
    }

    public void setDescUserName(String descUserName) {
        this.descUserName = descUserName;
    }

    public String getDescPhoto() {
        return descPhoto;
    }

    public void setDescPhoto(String descPhoto) {
        this.descPhoto = descPhoto;
    }

    public String getNativeDesc() {
        return nativeDesc;
    }

    public void setNativeDesc(String nativeDesc) {
        this.nativeDesc = nativeDesc;
    }

    public boolean isNativeDescUsed() {
        return nativeDescUsed;
    }

    public void setNativeDescUsed(boolean nativeDescUsed) {
        this.nativeDescUsed = nativeDescUsed;
    }

    @Override
    public String toString() {
        // Leaves out the text and author fields. The size prints as width x height, for example
        // 1080x1920.
        return "ImageModel{id=" + id + ", imgUrl=" + imgUrl + ", " + width + "x" + height + ", pubTime=" + pubTime + "}";
    }
}
