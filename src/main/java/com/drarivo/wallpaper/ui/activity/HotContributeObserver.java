/*
 * Adds no methods; HotContributeBaseActivity notifies one beside its listener, listener first.
 */
package com.drarivo.wallpaper.ui.activity;

public interface HotContributeObserver extends HotContributeListener
{
}
