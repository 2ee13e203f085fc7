/*
 * An ActiveAndroid row in the LogDBModel table that stores one log entry as a JSON string in its
 * single column.
 */
package com.drarivo.wallpaper.logic.model;

import com.activeandroid.Column;
import com.activeandroid.Model;
import com.activeandroid.Table;

@Table(name = "LogDBModel")
public class LogDBModel extends Model {

    @Column(name = "logJsonStr")
    private String logJsonStr;

    public String getLogJsonStr() {
        return logJsonStr;
    }

    public void setLogJsonStr(String logJsonStr) {
        this.logJsonStr = logJsonStr;
    }
}
