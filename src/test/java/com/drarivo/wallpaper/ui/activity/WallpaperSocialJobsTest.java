package com.drarivo.wallpaper.ui.activity;

import static com.drarivo.wallpaper.ui.activity.WallpaperActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.db.ImageDescDbUtil;
import com.drarivo.wallpaper.logic.db.JsonCache;
import com.drarivo.wallpaper.logic.db.NiceDbUtil;
import com.drarivo.wallpaper.logic.db.UserSession;
import com.drarivo.wallpaper.logic.model.ImageDescDetailModel;
import com.drarivo.wallpaper.logic.model.UserInfoModel;
import com.drarivo.wallpaper.TestServer;
import com.drarivo.wallpaper.standin.StandInServer;
import com.drarivo.wallpaper.ui.ConfigPromotionsTest;
import com.drarivo.wallpaper.ui.everyday.BaseGridFragment;
import com.drarivo.wallpaper.ui.view.DescEditView;
import com.drarivo.wallpaper.ui.view.GridCategoryChildViewController;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.net.httpserver.HttpServer;
import com.torberio.fontsdk.bean.Font;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

/** Likes, login, contributions, descriptions, fonts and shake, on the main screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WallpaperSocialJobsTest {
    /**
     * Started fresh for every test in setUp.
     */
    private StandInServer server;
    /**
     * Replaced by the font test when it rebuilds the screen, so tearDown always destroys whichever
     * controller is current.
     */
    private ActivityController<WallpaperActivity> controller;
    private WallpaperActivity activity;

    @Before
    public void setUp() throws Exception {
        // No folder is given, so the server's default stub images are used; the tests expect five
        // wallpapers from them.
        server = TestServer.start();
        // Cleared before the session is first asked for, so the instance created next holds this
        // test's application.
        forgetSession();
        Context context = RuntimeEnvironment.getApplication();
        // the session is bound to this test's application before anything else asks for it
        UserSession.getInstance(context);
        // Added before the activity is built, so getDefaultSensor finds an accelerometer for the
        // shake test.
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        controller = Robolectric.buildActivity(WallpaperActivity.class).setup();
        activity = controller.get();
        // Every test starts from a loaded list of five wallpapers.
        await(() -> activity.imageController.getPager().getAdapter().getCount() == 5);
    }

    @After
    public void tearDown() throws Exception {
        // the wallpaper on screen is loaded before the server goes, or its download waits on for the next test
        for (int i = 0; i < 300 && !(activity.imageController.getCurrImageFragment() != null
                && activity.imageController.getCurrImageFragment().isImageReady()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // destroyed, the activity leaves the process's event bus to the next test's
        controller.pause().stop().destroy();
        TestServer.stop(server);
        forgetSession();
        // The cache singleton is cleared so the next test's instance is created for its own
        // application.
        ReflectionHelpers.setStaticField(JsonCache.class, "instance", null);
    }

    /** UserSession keeps the first context it is given, which is another test's. */
    private static void forgetSession() throws Exception {
        // The private static field is reached by reflection and set to null; the next getInstance
        // call then creates a new session.
        Field session = UserSession.class.getDeclaredField("instance");
        session.setAccessible(true);
        session.set(null, null);
    }

    static String lastToast() {
        // Reads the text of the toast's custom view. With no toast shown this throws, so callers
        // wait for one first.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void aSignedOutLikeAsksForLoginThenLikesOnceAndSaysSoOnASecondTry() throws Exception {
        TextView nice = (TextView) activity.findViewById(R.id.nice_btn);
        // A tap while signed out only opens the login box; the wallpaper with id 1 stays unliked.
        nice.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.loginLayer.getLoginContentBox().getVisibility());
        assertFalse(NiceDbUtil.isNice(activity, 1));

        activity.findViewById(R.id.login_qq_btn).performClick();
        await(() -> NiceDbUtil.isNice(activity, 1));
        assertTrue(UserSession.getInstance(activity).isShareAuthValid());
        assertEquals(activity.getString(R.string.share_to_niceed), nice.getText().toString());
        await(() -> !activity.loginLayer.isLoginVisible());
        // the box the login box gives way to is the wallpaper's date and description
        assertSame(activity.infoLayout, activity.findViewById(R.id.image_desc_text).getParent().getParent());
        assertTrue(activity.infoLayout.isShown());
        // each wallpaper's button shows its own like
        activity.imageController.getPager().setCurrentItem(1, false);
        assertEquals(activity.getString(R.string.share_to_nice), nice.getText().toString());
        activity.imageController.getPager().setCurrentItem(0, false);
        assertEquals(activity.getString(R.string.share_to_niceed), nice.getText().toString());

        // A second tap on an already-liked wallpaper sends nothing and shows a toast.
        nice.performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.nice_click_already), lastToast());
    }

    @Test
    public void aRefusedSignUpLeavesTheUserSignedOutAtTheLoginBox() throws Exception {
        final AtomicBoolean asked = new AtomicBoolean();
        // Port 0 lets the system choose a free port, read back below for the URL.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request gets a result of 0 with a reason. asked is set only after the response has
        // been closed, so once it is true the answer is already on its way.
        refusing.createContext("/", exchange -> {
            byte[] body = "{\"result\":0,\"reason\":\"refused\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            asked.set(true);
        });
        refusing.start();
        activity.findViewById(R.id.nice_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // only the sign-up, sent as the button is tapped, goes to the refusing server
        System.setProperty("wallpaper.server", "http://127.0.0.1:" + refusing.getAddress().getPort());
        activity.findViewById(R.id.login_qq_btn).performClick();
        System.setProperty("wallpaper.server", server.url());
        await(asked::get);
        // Ten rounds of 50 ms real sleep and 50 ms looper time, so the refused answer is handled
        // on the main thread before the checks.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // A delay of zero stops the server at once, without waiting for open exchanges.
        refusing.stop(0);
        assertFalse(UserSession.getInstance(activity).isShareAuthValid());
        assertTrue(activity.loginLayer.isLoginVisible());
    }

    /** The tab's rows, laid out, once it lists the given number of wallpapers. */
    private static ListView rows(BaseGridFragment tab, int size) throws Exception {
        // Waits for the tab's data first, since the list has no rows until it holds the given
        // number of wallpapers.
        await(() -> tab.getImages() != null && tab.getImages().size() == size);
        final ListView list = ((PullToRefreshListView) tab.getView().findViewById(R.id.list_view)).getRefreshableView();
        // Laying out to 360x4000 pixels by hand creates the rows, as the list is never drawn in a
        // window.
        list.layout(0, 0, 360, 4000);
        // More children than the headers plus one means at least two data rows exist.
        await(() -> list.getChildCount() > list.getHeaderViewsCount() + 1);
        return list;
    }

    /** A signed-out like on the list's first row asks for a login; signed in, the row counts it. */
    private View likeTheFirstRow(ListView list, long id) throws Exception {
        // The first data row comes right after the header views.
        final View row = list.getChildAt(list.getHeaderViewsCount());
        Thread.sleep(600);
        row.findViewById(R.id.num_box).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A signed-out tap on the row's count box opens the login box instead of liking.
        assertTrue(activity.loginLayer.isLoginVisible());

        activity.findViewById(R.id.login_qq_btn).performClick();
        await(() -> NiceDbUtil.isNice(activity, id));
        // After login the like is recorded for the given id, and the row's count reads 1.
        await(() -> "1".equals(((TextView) row.findViewById(R.id.nice_click_text)).getText().toString()));
        return row;
    }

    @Test
    public void aSignedOutLikeOnAGridRowAsksForLoginThenCountsOnTheRowAndSaysSoOnASecondTry() throws Exception {
        activity.findViewById(R.id.grid_btn).performClick();
        // The every-day tab's first row is the wallpaper with id 1.
        View row = likeTheFirstRow(rows(activity.gridController.getEveryDayFragment(), 5), 1);

        Thread.sleep(600);
        row.findViewById(R.id.num_box).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.nice_click_already), lastToast());

        // the row opens in the pager, with its date and description
        Thread.sleep(1100);
        // Tapping the row's content opens it in the pager, so the description text is shown again.
        row.findViewById(R.id.grid_content_box).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.image_desc_text).isShown());
    }

    @Test
    public void aSignedOutLikeOnAContributionsRowAsksForLoginThenCountsOnTheRowAndOnTheServer() throws Exception {
        activity.findViewById(R.id.grid_btn).performClick();
        activity.findViewById(R.id.grid_hot_contribute_text).performClick();
        // The contributions tab has one row, whose wallpaper has id 6.
        likeTheFirstRow(rows(activity.gridController.getHotContributeFragment(), 1), 6);
        URL list = new URL(server.url() + "/photo/userpicture/list/");
        // Each poll opens a new connection and reads the whole list; the count must reach 1 on the
        // server, not only on the row.
        await(() -> new String(list.openStream().readAllBytes(), "UTF-8").contains("\"up_times\":1"));
    }

    @Test
    public void aLikeOnACategoryRowThenOnAPhotographyRowCountsOnTheRowAndOnTheServer() throws Exception {
        activity.findViewById(R.id.grid_btn).performClick();
        final ViewGroup categories = (ViewGroup) activity.findViewById(R.id.controller_grid_category_first_box);
        // The grid shows two categories; the first one's child list holds four rows.
        await(() -> categories.getChildCount() == 2);
        categories.getChildAt(0).performClick();
        final ListView nature = (ListView) activity.findViewById(R.id.grid_category_child_list);
        await(() -> nature.getCount() == 4);
        // This list is also laid out by hand so its rows exist before they are tapped.
        nature.layout(0, 0, 360, 4000);
        await(() -> nature.getChildCount() > 1);
        likeTheFirstRow(nature, 1);

        // signed in now, a photography row's like counts at once
        activity.findViewById(R.id.grid_photo_graphy_text).performClick();
        // Already signed in, so this like is counted without the login box.
        ListView photos = rows(activity.gridController.getPhotographyFragment(), 2);
        final View row = photos.getChildAt(photos.getHeaderViewsCount());
        Thread.sleep(600);
        row.findViewById(R.id.num_box).performClick();
        await(() -> "1".equals(((TextView) row.findViewById(R.id.nice_click_text)).getText().toString()));
        URL list = new URL(server.url() + "/photo/photography/list/");
        await(() -> new String(list.openStream().readAllBytes(), "UTF-8").contains("\"up_times\":1"));
    }

    @Test
    public void theEveryDayContributeRowAsksForLoginThenOpensTheGalleryToPickThePicture() throws Exception {
        // the config with the every-day promotion, as the grid's pull-down stores it
        ReflectionHelpers.setStaticField(JsonCache.class, "instance", null);
        ConfigPromotionsTest.storeConfig(activity);
        activity.findViewById(R.id.grid_btn).performClick();
        ListView list = rows(activity.gridController.getEveryDayFragment(), 5);
        // The promotion card sits in the ad box of the third data row, which is headers plus 2.
        View card = ((ViewGroup) list.getChildAt(list.getHeaderViewsCount() + 2).findViewById(R.id.viewStub_ad_box)).getChildAt(0);
        Thread.sleep(600);
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.loginLayer.isLoginVisible());

        activity.findViewById(R.id.login_qq_btn).performClick();
        // After login the tap goes on: the next started activity is a gallery pick.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * Calls onContributeReady directly and answers the gallery pick with RESULT_OK and the file's
     * URI. It returns the next started activity, which is the contribution editor, or null when
     * none was started.
     */
    private Intent pickFromGallery(File picture) {
        activity.onContributeReady(null);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aPickedPictureIsPublishedWithItsDescriptionAndTagAndOfferedForSharing() throws Exception {
        // A saved QQ user with id 7, so the contribution needs no login.
        UserInfoModel user = new UserInfoModel();
        user.setLoginType(LoginType.QQ.name());
        user.setUserId(7);
        UserSession.getInstance(activity).saveUserInfo(user);
        Intent editor = pickFromGallery(new File("stubs/standin-images/1.jpg"));
        final ContributeWallpaperActivity contribute = Robolectric.buildActivity(ContributeWallpaperActivity.class, editor)
                .setup().get();
        ((EditText) contribute.findViewById(R.id.contribute_desc_edit)).setText("My balcony");
        // the post tags, of which the picture gets the first
        final ViewGroup tags = (ViewGroup) contribute.findViewById(R.id.contribute_tag_box);
        // The tags come from the server asynchronously, so the test waits for both boxes.
        await(() -> tags.getChildCount() == 2);
        CheckBox nature = (CheckBox) tags.getChildAt(0);
        assertEquals("Nature", nature.getText().toString());
        assertEquals("City", ((CheckBox) tags.getChildAt(1)).getText().toString());
        nature.performClick();
        contribute.findViewById(R.id.contribute_publish_btn).performClick();
        // The share panel exists only after the publish has succeeded.
        await(() -> contribute.sharePanel != null);
        assertEquals(contribute.getString(R.string.contribute_publish_success), lastToast());
        assertTrue(contribute.sharePanel.isShareShown());
        assertTrue(contribute.sharePanel.isWithDesc());

        // the grid's Nature category holds it beside its three
        activity.findViewById(R.id.grid_btn).performClick();
        final ViewGroup categories = (ViewGroup) activity.findViewById(R.id.controller_grid_category_first_box);
        await(() -> categories.getChildCount() == 2);
        categories.getChildAt(0).performClick();
        final GridCategoryChildViewController category =
                (GridCategoryChildViewController) activity.findViewById(R.id.controller_grid_category_child);
        // Four pictures: the category's three plus the one just published.
        await(() -> category.getImages() != null && category.getImages().size() == 4);
    }

    @Test
    public void aPictureThatCannotBeReadIsRefused() throws Exception {
        // An empty temporary file, which cannot be decoded as a picture.
        File notAPicture = File.createTempFile("pick", ".jpg");
        // Invalid image data is refused only while the editor is set up. Allowing it again
        // afterwards keeps later decoding as Robolectric's default.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Intent editor = pickFromGallery(notAPicture);
        ContributeWallpaperActivity contribute = Robolectric.buildActivity(ContributeWallpaperActivity.class, editor)
                .setup().get();
        ShadowBitmapFactory.setAllowInvalidImageData(true);
        assertTrue(contribute.isFinishing());
        assertEquals(contribute.getString(R.string.contribute_select_image_fail), lastToast());

        // A file that does not exist starts no editor at all.
        assertNull(pickFromGallery(new File("no-such.jpg")));
    }

    @Test
    public void anAddedDescriptionIsListedAndATappedOneIsReportedViewedOnce() throws Exception {
        activity.findViewById(R.id.desc_edit_btn).performClick();
        final DescEditView editor = (DescEditView) activity.descController;
        final ListView list = (ListView) editor.findViewById(R.id.desc_list);
        ((EditText) editor.findViewById(R.id.desc_add_edit)).setText("Frost on the window");
        editor.findViewById(R.id.desc_add_btn).performClick();
        // The new description is stored locally for the wallpaper shown.
        await(() -> "Frost on the window".equals(ImageDescDbUtil.getDescText(activity, activity.imageController.getCurrModel())));
        // Two rows: the wallpaper's own description and the added one.
        await(() -> list.getAdapter().getCount() == 2);
        // the wallpaper's own description heads the list, by its author, with the wrong-description report
        View own = list.getAdapter().getView(0, null, list);
        assertEquals("Morning over the lake", ((TextView) own.findViewById(R.id.desc_text)).getText().toString());
        assertEquals("Lin Qiao", ((TextView) own.findViewById(R.id.user_name_text)).getText().toString());
        assertEquals(activity.getString(R.string.desc_fault_warn_str), ((TextView) own.findViewById(R.id.desc_num_text)).getText().toString());

        list.performItemClick(null, 1, 1);
        // Tapping the added description records one viewed-but-not-yet-reported entry.
        await(() -> ImageDescDbUtil.getClickedNotReqed(1, 0).size() == 1);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(editor.isModifyDescShown(false, null));
        // Closing the editor with back reports the view, which empties that record.
        await(() -> ImageDescDbUtil.getClickedNotReqed(1, 0).isEmpty());

        activity.findViewById(R.id.desc_edit_btn).performClick();
        await(() -> list.getAdapter().getCount() == 2);
        ImageDescDetailModel desc = (ImageDescDetailModel) list.getAdapter().getItem(1);
        // The reported view counts once, and tapping the same row again leaves the count at 1.
        assertEquals(1, desc.getViewTimes());
        list.performItemClick(null, 1, 1);
        assertEquals(1, desc.getViewTimes());
    }

    @Test
    public void aFontIsDownloadedChosenAndTheDescriptionIsDrawnInIt() throws Exception {
        activity.findViewById(R.id.desc_edit_btn).performClick();
        activity.descController.isModifyDescShown(false, null);
        activity.findViewById(R.id.desc_font_btn).performClick();
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        // The font list is opened for a result with request code 10001 and answers with result
        // code 10002.
        assertEquals(10001, open.requestCode);
        ActivityController<FontListActivity> fontList = Robolectric.buildActivity(FontListActivity.class, open.intent).setup();
        final FontListActivity fonts = fontList.get();
        await(() -> fonts.adapter != null);
        View row = fonts.adapter.getView(0, null, fonts.listView);
        // The first tap on the card downloads the font; once it is downloaded, a second tap
        // chooses it and finishes the list.
        row.findViewById(R.id.card_left).performClick();
        final Font font = (Font) fonts.adapter.getItem(0);
        await(() -> font.isDownloaded());
        row.findViewById(R.id.card_left).performClick();
        assertTrue(fonts.isFinishing());
        Intent chosen = shadowOf(fonts).getResultIntent();
        assertEquals(10002, shadowOf(fonts).getResultCode());
        fontList.destroy();

        TextView desc = (TextView) activity.findViewById(R.id.image_desc_text);
        Typeface before = desc.getTypeface();
        // Delivering the chosen font changes the typeface of both the description and the add
        // field.
        shadowOf(activity).receiveResult(open.intent, 10002, chosen);
        assertTrue(desc.getTypeface() != before && desc.getTypeface() != Typeface.DEFAULT);
        assertTrue(((EditText) activity.findViewById(R.id.desc_add_edit)).getTypeface() != Typeface.DEFAULT);

        // the next start draws the description in the chosen font
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(WallpaperActivity.class).setup();
        activity = controller.get();
        assertTrue(((TextView) activity.findViewById(R.id.image_desc_text)).getTypeface() != before);
        // and the new description editor's field too
        activity.findViewById(R.id.desc_edit_btn).performClick();
        Typeface field = ((EditText) activity.findViewById(R.id.desc_add_edit)).getTypeface();
        // The font loaded on the new screen is the file whose name ends with "-en.ttf".
        assertTrue(shadowOf(field).getFontDescription().getFamilyName().endsWith("-en.ttf"));
    }

    @Test
    public void aShakeChangesTheWallpaperButNotWhilePreviewIsOpen() throws Exception {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A reading of 30 on the x axis is large enough to count as a shake; the same event is
        // sent twice.
        SensorEventBuilder shake = SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setTimestamp(1).setValues(new float[] {30f, 5f, 9.8f});
        shadowOf(sensors).sendSensorEventToListeners(shake.build());
        assertTrue(activity.imageController.getPager().getCurrentItem() != 0);

        activity.findViewById(R.id.preview_btn).performClick();
        int shown = activity.imageController.getPager().getCurrentItem();
        // The stored shake time is reset so it cannot be what holds back the second shake; an
        // unchanged page is then down to the open preview.
        activity.lastShakeTime = 0;
        shadowOf(sensors).sendSensorEventToListeners(shake.build());
        assertEquals(shown, activity.imageController.getPager().getCurrentItem());
    }
}
