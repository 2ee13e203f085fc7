package com.drarivo.wallpaper.ui.event.model;

/**
 * Posted when a promotion in a grid has been opened.
 */
public class PromoteActionEvent {
}
