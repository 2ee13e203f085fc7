/*
 * Checks that parseResult is true only when "result" is 1, and false for 0, for text that is not
 * JSON and for empty input.
 */
package com.drarivo.wallpaper.logic.parser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResultParserTest {

    @Test
    public void resultIsTrueOnlyForOne() {
        assertEquals(true, ResultParser.parseResult("{\"result\":1}"));
        assertEquals(false, ResultParser.parseResult("{\"result\":0}"));
        assertEquals(false, ResultParser.parseResult("not json"));
        assertEquals(false, ResultParser.parseResult(""));
    }
}
