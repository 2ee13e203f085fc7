/*
 * Checks the image-list and category parsers on an ActiveAndroid database opened for each test. A
 * list answer becomes an ImageModelList whose images get full URLs from base_url, default fields
 * where the answer has none, and any description the user stored locally. A refusal becomes an
 * ErrorModel carrying the server's reason. Parsing categories replaces the stored categories.
 */
package com.drarivo.wallpaper.logic.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.drarivo.wallpaper.logic.db.CategoryDbUtil;
import com.drarivo.wallpaper.logic.model.CategoryModel;
import com.drarivo.wallpaper.logic.model.ErrorModel;
import com.drarivo.wallpaper.logic.model.ImageDescModel;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageListParserTest {

    /**
     * The first image has every field, and the second has only id and image_url, so its missing
     * fields show the defaults. image_url is relative and is joined onto base_url.
     */
    static final String LIST = "{\"result\":1,\"data\":{\"base_url\":\"http://h/images/\",\"has_next\":true,\"images\":["
            + "{\"id\":7,\"image_url\":\"7.jpg\",\"width\":1080,\"height\":1920,\"description\":\"sea\","
            + "\"pub_time\":\"2026-12-12\",\"up_times\":3,\"author\":\"ann\",\"author_photo\":\"http://h/a.jpg\"},"
            + "{\"id\":8,\"image_url\":\"8.jpg\"}]}}";
    static final String ERROR = "{\"result\":0,\"reason\":\"busy\"}";

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ActiveAndroid.initialize(context);
    }

    @After
    public void tearDown() {
        ActiveAndroid.dispose();
    }

    @Test
    public void everyDayListReadsImagesAndTheUsersOwnDescription() {
        // A local description marked as used is stored for image 8 only, so parsing must attach it
        // to that image and to no other.
        ImageDescModel own = new ImageDescModel();
        own.setImageId(8);
        own.setType(1000);
        own.setNativeDesc("mine");
        own.setNativeDescUsed(true);
        own.save();

        ImageModelList list = (ImageModelList) ImageListLoader.parse(context, LIST, false);

        assertTrue(list.isResult());
        assertTrue(list.isHasNext());
        ImageModel first = list.getList().get(0);
        assertEquals(7, first.getId());
        // The relative "7.jpg" is prefixed with base_url.
        assertEquals("http://h/images/7.jpg", first.getImgUrl());
        assertEquals("2026-12-12", first.getPubTime());
        assertEquals(3, first.getUpTimes());
        assertEquals("ann", first.getAuthor());
        // The second image has no author, so it reads as an empty string rather than null.
        assertEquals("", list.getList().get(1).getAuthor());
        assertEquals("mine", list.getList().get(1).getNativeDesc());
        // Image 7 has no stored description, so its local description stays null.
        assertEquals(null, first.getNativeDesc());
    }

    @Test
    public void errorAnswersGiveTheReason() {
        ErrorModel error = (ErrorModel) ImageListParser.parse(1, ERROR);
        assertEquals("busy", error.getReason());
        assertEquals(false, error.isResult());
        // Empty input gives null rather than an ErrorModel.
        assertEquals(null, ImageListLoader.parse(context, "", false));
        assertTrue(JsonParser.parseCategories(ERROR) instanceof ErrorModel);
    }

    @Test
    public void categoriesReplaceTheStoredOnes() {
        // The first parse stores one category, and the second, with two, replaces it. Both the
        // returned list and the stored rows hold two, with id 4 first as in the answer.
        JsonParser.parseCategories("{\"result\":1,\"data\":{\"tags\":[{\"id\":1,\"name\":\"Old\"}]}}");
        List<?> parsed = (List<?>) JsonParser.parseCategories(
                "{\"result\":1,\"data\":{\"tags\":[{\"id\":4,\"name\":\"Nature\"},{\"id\":5,\"name\":\"City\"}]}}");

        assertEquals(2, parsed.size());
        List<CategoryModel> stored = CategoryDbUtil.getAllCategories();
        assertEquals(2, stored.size());
        assertEquals(4, stored.get(0).getCategoryId());
        assertEquals("Nature", stored.get(0).getCategoryName());
    }
}
