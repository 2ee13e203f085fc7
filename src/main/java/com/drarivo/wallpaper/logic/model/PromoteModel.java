/*
 * A promoted app kept as one row of the ActiveAndroid table "PromoteModel". Each annotated field
 * maps to the named column, and the save and query calls inherited from Model move rows to and
 * from the database. The setters store values as given with no checks, so the caller must keep the
 * promotion window and the links sensible. Some columns are written through setters here but have
 * no getter in this class.
 */
package com.drarivo.wallpaper.logic.model;

import com.activeandroid.Column;
import com.activeandroid.Model;
import com.activeandroid.Table;

/**
 * An app promoted in the exit dialog between promoteStart and promoteEnd.
 */
@Table(name = "PromoteModel")
public class PromoteModel extends Model {

    @Column(name = "promoteStart")
    private long promoteStart;

    @Column(name = "promoteEnd")
    private long promoteEnd;

    /**
     * The field updateTime is stored under the column "update_time", so query strings must use the
     * column name, not the field name.
     */
    @Column(name = "update_time")
    private long updateTime;

    @Column(name = "packageName")
    private String packageName;

    @Column(name = "title")
    private String title;

    /**
     * Both the column and the field are spelled "prmoteId". The column name is what stored rows
     * and any query strings refer to, so it must stay spelled this way.
     */
    @Column(name = "prmoteId")
    private long prmoteId;

    @Column(name = "iconUrl")
    private String iconUrl;

    @Column(name = "appId")
    private long appId;

    @Column(name = "downloadUrl")
    private String downloadUrl;

    @Column(name = "coverUrl")
    private String coverUrl;

    @Column(name = "linkUrl")
    private String linkUrl;

    @Column(name = "downloadPriority")
    private String downloadPriority;

    /**
     * modelId is an ordinary column of its own, separate from the row id that Model assigns when
     * the row is saved.
     */
    @Column(name = "modelId")
    private long modelId;

    /**
     * The field desc is stored under the column "description".
     */
    @Column(name = "description")
    private String desc;

    public void setPromoteStart(long promoteStart) {
        this.promoteStart = promoteStart;
    }

    public void setPromoteEnd(long promoteEnd) {
        this.promoteEnd = promoteEnd;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPrmoteId() {
        return prmoteId;
    }

    public void setPrmoteId(long prmoteId) {
        this.prmoteId = prmoteId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getDownloadPriority() {
        return downloadPriority;
    }

    public void setDownloadPriority(String downloadPriority) {
        this.downloadPriority = downloadPriority;
    }

    public void setModelId(long modelId) {
        this.modelId = modelId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
