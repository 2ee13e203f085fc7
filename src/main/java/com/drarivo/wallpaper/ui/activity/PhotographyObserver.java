/*
 * Adds no methods; PhotographyBaseActivity notifies one after photographyListener.
 */
package com.drarivo.wallpaper.ui.activity;

public interface PhotographyObserver extends PhotographyListener
{
}
