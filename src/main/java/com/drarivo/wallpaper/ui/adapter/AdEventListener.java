/*
 * Declares two callbacks: one with no arguments, and one that receives a promotion's title and web
 * URL.
 */
package com.drarivo.wallpaper.ui.adapter;

public interface AdEventListener {
    void onWebViewPromoted();

    void onContributePromoted(String title, String webUrl);
}
