package com.drarivo.wallpaper.ui.activity;

/**
 * Sign-in platforms; UserSession stores the name of the one used.
 */
public enum LoginType {
    /**
     * name() is passed to the login parser, so renaming a constant changes that value.
     */
    QQ,
    Weibo
}
