package com.drarivo.wallpaper.logic.parser;

public class ImageListParser {

    /**
     * Contributions (type 1) and photography (type 2), the same list shape as the every-day list;
     * see ImageParser.parseImageList.
     */
    public static Object parse(int type, String json) {
        // type does not change the parsing, so both types go through the same parser.
        return ImageParser.parseImageList(json);
    }
}
