/*
 * Holds three string fields behind plain getters and setters, with no checks; each field is null
 * until it is set.
 */
package com.drarivo.wallpaper.logic.model;

/**
 * An app store offered in the exit dialog.
 */
public class AppMarketModel {

    private String verboseName;
    private String packageName;
    private String name;

    public String getVerboseName() {
        return verboseName;
    }

    public void setVerboseName(String verboseName) {
        this.verboseName = verboseName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
