/*
 * An ActiveAndroid row in the ImageDescModel table with an image id, a type, the local user's name
 * and text, and a flag saying whether that text is in use. The setters only change fields; the row
 * is stored when save() is called.
 */
package com.drarivo.wallpaper.logic.model;

import com.activeandroid.Column;
import com.activeandroid.Model;
import com.activeandroid.Table;

/**
 * The description the user wrote on this device for one image.
 */
@Table(name = "ImageDescModel")
public class ImageDescModel extends Model {

    @Column(name = "imageId")
    private long imageId;

    @Column(name = "type")
    private int type;

    @Column(name = "nativeUserName")
    private String nativeUserName;

    @Column(name = "nativeDesc")
    private String nativeDesc;

    /**
     * False on a new row until set.
     */
    @Column(name = "nativeDescUsed")
    private boolean nativeDescUsed;

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNativeUserName(String nativeUserName) {
        this.nativeUserName = nativeUserName;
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
}
