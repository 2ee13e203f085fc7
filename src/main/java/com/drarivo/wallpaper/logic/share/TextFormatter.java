package com.drarivo.wallpaper.logic.share;

import android.os.Environment;

import java.util.Locale;

public class TextFormatter {

    /** String.format with fixed Locale, so numbers in URLs keep ASCII digits. */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /** The path below the storage card, as a user finds it, e.g. "/Pictures/Wallpaper/a.jpg". */
    public static String shortenPath(String path) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Paths outside that directory, and null, are returned unchanged.
        if (path != null && path.startsWith(root)) {
            // The leading slash stays, as in the example above.
            return path.substring(root.length());
        }
        return path;
    }
}
