/*
 * Settings for a contact button: whether it shows, its title, and a list of id strings. Every
 * field has a plain getter and setter with no checks.
 */
package com.drarivo.wallpaper.logic.model;

import java.util.List;

/**
 * Whether to show the WeChat contact button, its title and the WeChat ids it offers.
 */
public class XiaoMeiWeiXinModel {

    private boolean show;
    private String title;
    /**
     * The list is held by reference as passed in, and it stays null until it is set.
     */
    private List<String> weixinIdLis;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getWeixinIdLis() {
        return weixinIdLis;
    }

    public void setWeixinIdLis(List<String> weixinIdLis) {
        this.weixinIdLis = weixinIdLis;
    }

    @Override
    public String toString() {
        // The list is printed through List.toString, so every id appears in the text, or "null"
        // when the list was never set.
        return "XiaoMeiWeiXinModel{show=" + show + ", title=" + title + ", weixinIdLis=" + weixinIdLis + "}";
    }
}
