/*
 * The signed-in user's details, layered on BaseModel. Every setter stores its value as given,
 * except the setter for the login type.
 */
package com.drarivo.wallpaper.logic.model;

public class UserInfoModel extends BaseModel {

    /**
     * loginType starts as "" and setLoginType turns null into "". As a result getLoginType does
     * not return null, and callers can compare it without a null check.
     */
    private String loginType = "";
    private long userId;
    private String userName;
    private String userPhoto;
    private String enname;

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType == null ? "" : loginType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public void setEnname(String enname) {
        this.enname = enname;
    }
}
