/*
 * Selects which target array ShareAdapter shows: CONTRIBUTE shows four, SINGLE shows eight.
 */
package com.drarivo.wallpaper.ui.adapter;

public enum ShareScene {
    CONTRIBUTE,SINGLE
}
