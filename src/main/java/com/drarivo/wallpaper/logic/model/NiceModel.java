/*
 * An ActiveAndroid row in the NiceModel table pairing a picture id and a user id with a boolean
 * flag. The two ids can be set but not read back through this class.
 */
package com.drarivo.wallpaper.logic.model;

import com.activeandroid.Column;
import com.activeandroid.Model;
import com.activeandroid.Table;

@Table(name = "NiceModel")
public class NiceModel extends Model {

    @Column(name = "picId")
    private long picId;

    @Column(name = "userId")
    private long userId;

    @Column(name = "nice")
    private boolean nice;

    public void setPicId(long picId) {
        this.picId = picId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isNice() {
        return nice;
    }

    public void setNice(boolean nice) {
        this.nice = nice;
    }
}
