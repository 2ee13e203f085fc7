/*
 * Holds five fields, each filled by its own setter with no checks. The strings start null and type
 * starts at 0.
 */
package com.drarivo.wallpaper.logic.model;

/**
 * A pull-down item from the server's setting_config.
 */
public class AppSettingModel {

    private String detail;
    private String title;
    /**
     * Stored as a raw int; no value is checked here.
     */
    private int type;
    private String iconImage;
    private String titleConstantKey;

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public void setTitleConstantKey(String titleConstantKey) {
        this.titleConstantKey = titleConstantKey;
    }
}
