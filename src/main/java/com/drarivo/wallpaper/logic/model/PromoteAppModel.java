/*
 * Four public string fields and no methods; each field starts null.
 */
package com.drarivo.wallpaper.logic.model;

public class PromoteAppModel {
    public String apkUrl;
    public String appName;
    public String iconUrl;
    public String packageName;
}
