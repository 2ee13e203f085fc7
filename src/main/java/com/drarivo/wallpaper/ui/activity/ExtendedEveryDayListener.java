/*
 * Adds no methods; notified alongside EveryDayListener with identical arguments.
 */
package com.drarivo.wallpaper.ui.activity;

public interface ExtendedEveryDayListener extends EveryDayListener {

}
