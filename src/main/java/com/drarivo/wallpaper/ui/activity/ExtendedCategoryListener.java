/*
 * Adds no methods; notified alongside the plain CategoryListener.
 */
package com.drarivo.wallpaper.ui.activity;

public interface ExtendedCategoryListener extends CategoryListener {
}
