/*
 * Loads two bundled font assets on first request and keeps them in static fields for later calls.
 * A missing asset makes load return null, which is also the not-yet-loaded state, so each later
 * call tries the load again.
 */
package com.drarivo.wallpaper.logic.background;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The date fonts bundled in assets/fonts, loaded once; null when a font is not bundled.
 */
public class FontLoader {

    private static Typeface helveticaNeue;
    private static Typeface helveticaUltraLight;

    public static Typeface getHelveticaNeueFont(Context context) {
        if (helveticaNeue == null) {
            helveticaNeue = load(context, "fonts/HelveticaNeue.ttf");
        }
        return helveticaNeue;
    }

    public static Typeface getHelveticaUltraLightFont(Context context) {
        if (helveticaUltraLight == null) {
            helveticaUltraLight = load(context, "fonts/HelveticaNeueUltraLight.ttf");
        }
        return helveticaUltraLight;
    }

    private static Typeface load(Context context, String asset) {
        try {
            // createFromAsset throws a RuntimeException when the asset can't be read; this turns
            // it into null.
            return Typeface.createFromAsset(context.getAssets(), asset);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
