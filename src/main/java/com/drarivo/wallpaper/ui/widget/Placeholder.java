/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.drarivo.wallpaper.ui.widget;

class Placeholder {}
