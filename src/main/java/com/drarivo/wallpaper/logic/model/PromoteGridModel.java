/*
 * Plain data holder for one promotion card in the grid. Each field has a getter and a setter that
 * performs no checks, so any value is stored exactly as given, including null strings and zero or
 * negative numbers. The class is not an ActiveAndroid table, so nothing here is saved to the
 * database by itself.
 */
package com.drarivo.wallpaper.logic.model;

/**
 * A promotion card shown in the every-day grid.
 */
public class PromoteGridModel {

    private String type;
    private String title;
    private String detail;
    private String positiveStr;
    private String negativeStr;
    private String imgUrl;
    private String webUrl;
    /**
     * promoteStart and promoteEnd are stored as given; nothing in this class compares them or
     * checks that the start comes before the end.
     */
    private long promoteStart;
    private long promoteEnd;
    /**
     * sort and position are two independent ints, and this class does not derive either one from
     * the other.
     */
    private int sort;
    private boolean enable;
    private int position;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPositiveStr() {
        return positiveStr;
    }

    public void setPositiveStr(String positiveStr) {
        this.positiveStr = positiveStr;
    }

    public String getNegativeStr() {
        return negativeStr;
    }

    public void setNegativeStr(String negativeStr) {
        this.negativeStr = negativeStr;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public long getPromoteStart() {
        return promoteStart;
    }

    public void setPromoteStart(long promoteStart) {
        this.promoteStart = promoteStart;
    }

    public long getPromoteEnd() {
        return promoteEnd;
    }

    public void setPromoteEnd(long promoteEnd) {
        this.promoteEnd = promoteEnd;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // Prints only type, title, sort and position, so a logged card shows none of its text,
        // links, promotion window or enable flag.
        return "PromoteGridModel{type=" + type + ", title=" + title + ", sort=" + sort + ", position=" + position + "}";
    }
}
