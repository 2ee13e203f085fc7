package com.drarivo.wallpaper.ui.bus.event;

/**
 * Posted when the user asks to contribute a wallpaper.
 */
public class ContributeClickEvent {
}
