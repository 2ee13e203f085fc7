/*
 * Drives the main wallpaper screen against the test server, acting as a user would. Before each
 * test the server is started, storage is marked mounted and a Wi-Fi network connected, the
 * AppPreferences and JsonCache singletons are cleared, and WallpaperActivity is built and awaited
 * until its current image is ready. Tests tap views by id and read the results from toasts, the
 * RecordingWallpaperManager shadow, started intents and files on disk. Taps are throttled by real
 * time and work finishes on other threads, so the helpers mix Thread.sleep, main-looper idling and
 * the shared await poll.
 */
package com.drarivo.wallpaper.ui.activity;

import static com.drarivo.wallpaper.ui.activity.WallpaperActivityTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.db.JsonCache;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.share.SharePosterBuilder;
import com.drarivo.wallpaper.ui.customview.CustomAlertDialog;
import com.drarivo.wallpaper.ui.receiver.RecordingWallpaperManager;
import com.drarivo.wallpaper.ui.widget.LoadingDialog;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.TestServer;
import com.drarivo.wallpaper.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

/**
 * Preview, set as wallpaper, download and share, each from the main screen as a user does them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = RecordingWallpaperManager.class)
public class WallpaperActionsTest {

    private StandInServer server;
    private ActivityController<WallpaperActivity> controller;
    private WallpaperActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A connected Wi-Fi network, so the screen finds itself online.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Settings and the cached list are kept process-wide from an earlier test's application.
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
        // Both singletons are nulled so that this test's application creates them afresh.
        ReflectionHelpers.setStaticField(JsonCache.class, "instance", null);
        controller = Robolectric.buildActivity(WallpaperActivity.class).setup();
        activity = controller.get();
        // Every test starts from a loaded picture.
        await(() -> activity.getCurrImageFragment() != null && activity.getCurrImageFragment().isImageReady());
    }

    @After
    public void tearDown() throws Exception {
        // destroyed, the screen leaves the process's event bus to the next test's
        if (!activity.isDestroyed()) {
            // leavingWhileTheOriginalDownloadsCancelsIt destroys the screen itself, which is why
            // the teardown checks first.
            controller.pause().stop().destroy();
        }
        TestServer.stop(server);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** The text of the app's latest toast (its own toast layout). */
    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has appeared since the last reset; otherwise the text of the app's
        // own toast_text view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private void idle(long millis) {
        // Advances the paused main looper's clock by that many ms and runs whatever falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Chooses a target in the preview's dialog, sets the wallpaper and waits for the toast. */
    private void setOn(int targetId) throws Exception {
        // Each call must start in the preview with the target button shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.preview_target_btn).getVisibility());
        click(R.id.preview_target_btn);
        idle(600);
        Thread.sleep(500); // ClickThrottle counts real time: a tap within 500 ms of the last is ignored
        // The target dialog is the latest one shown, and the chosen target id is clicked inside
        // it.
        ShadowDialog.getLatestDialog().findViewById(targetId).performClick();
        idle(600);
        // The recorded wallpapers and the toasts are cleared, so the checks after each call see
        // only this one set.
        RecordingWallpaperManager.wallpaper = null;
        RecordingWallpaperManager.lockWallpaper = null;
        ShadowToast.reset();
        click(R.id.preview_set_btn);
        // Done once the success toast appears.
        await(() -> activity.getString(R.string.setting_wallpaper_succ).equals(lastToast()));
    }

    /** The share panel with the date and the description turned off: a download saves the original. */
    private void shareWithoutTexts() {
        click(R.id.share_btn);
        click(R.id.share_date_btn);
        idle(700);
        click(R.id.share_desc_btn);
    }

    private File savedFile() {
        String toast = lastToast();
        // Takes the path from the first '/' in the toast; for example, "Saved to /a/b.jpg" gives
        // /a/b.jpg.
        return new File(toast.substring(toast.indexOf('/')));
    }

    private File sharedFile() throws Exception {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started intent is a chooser that wraps the send intent in EXTRA_INTENT; the file is
        // the send intent's stream URI path.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        return new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    @Config(qualifiers = "w300dp-h640dp")
    public void swipingThePreviewPansTheWallpaperToItsRightEdge() throws Exception {
        click(R.id.preview_btn);
        assertTrue(activity.previewLayer.isPreviewShown());
        // the main screen's own controls give the preview the screen
        assertFalse(activity.findViewById(R.id.main_button_box).isShown() || activity.findViewById(R.id.grid_btn).isShown()
                || activity.findViewById(R.id.drawer_handle).isShown());
        // no lock screen here: "Set on…" would open a dialog with nothing to choose
        assertEquals(View.GONE, activity.findViewById(R.id.preview_target_btn).getVisibility());
        // Gives the preview time to lay out, so the pager has a width.
        idle(100);
        ViewPager pages = (ViewPager) activity.findViewById(R.id.preview_pages);
        pages.beginFakeDrag();
        // A drag of one and a half widths to the left lands on page 1.
        pages.fakeDragBy(-pages.getWidth() * 1.5f);
        pages.endFakeDrag();
        assertEquals(1, activity.getCurrImageFragment().getCurrentPosition());
        assertTrue(activity.getCurrImageFragment().getCropWidth() > 0);

        // on the last page the picture's right edge meets the screen's
        while (pages.getCurrentItem() < 4) {
            // Moves one page at a time up to page 4, the last of the five.
            pages.beginFakeDrag();
            pages.fakeDragBy(-pages.getWidth());
            pages.endFakeDrag();
        }
        View picture = activity.getCurrImageFragment().getView().findViewById(R.id.image_view);
        // The picture's width plus its translation equals the pager width within 1 px; for
        // example, a 480 px picture in a 300 px pager sits at -180.
        assertEquals(pages.getWidth(), picture.getLayoutParams().width + picture.getTranslationX(), 1);
        click(R.id.preview_back_btn);
        // Leaving the preview brings the main controls back.
        assertTrue(activity.findViewById(R.id.grid_btn).isShown() && activity.findViewById(R.id.drawer_handle).isShown());
    }

    @Test
    public void theWallpaperGoesWhereTheDialogSaysAndTheWidgetFollows() throws Exception {
        // With this manufacturer the preview's target button is shown, which setOn requires.
        ShadowBuild.setManufacturer("smartisan");
        click(R.id.preview_btn);
        // Lock only: just the lock wallpaper is recorded.
        setOn(R.id.pulldown_set_paper_only_lock);
        assertNotNull(RecordingWallpaperManager.lockWallpaper);
        assertNull(RecordingWallpaperManager.wallpaper);

        setOn(R.id.pulldown_set_paper_only_paper);
        assertNull(RecordingWallpaperManager.lockWallpaper);
        byte[] home = RecordingWallpaperManager.wallpaper;
        // The home wallpaper decodes 270 px wide.
        assertEquals(270, BitmapFactory.decodeByteArray(home, 0, home.length).getWidth());

        setOn(R.id.pulldown_set_paper_together);
        assertNotNull(RecordingWallpaperManager.lockWallpaper);
        assertNotNull(RecordingWallpaperManager.wallpaper);
        // The first broadcast is the widget update, limited to the app's package and carrying
        // image id 1, the first image.
        Intent widget = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(activity.getPackageName(), widget.getPackage());
        assertEquals(1, ((ImageModel) widget.getSerializableExtra("appwidget_image_model")).getId());
    }

    @Test
    public void theRatePromptComesWithTheCountedSuccess() throws Exception {
        // These system properties make the rate prompt come after two successful sets; the finally
        // block clears them so other tests see the defaults.
        System.setProperty("umeng.config.set_paper_succ_count_to_show_alert", "2");
        System.setProperty("umeng.config.set_paper_isShown_to_show_alert", "true");
        try {
            ShadowBuild.setManufacturer("smartisan");
            click(R.id.preview_btn);
            setOn(R.id.pulldown_set_paper_together);
            idle(100);
            // After one success there is no rate dialog yet.
            assertFalse(ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
            setOn(R.id.pulldown_set_paper_together);
            idle(500);
            // The second success brings the rate dialog.
            await(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        } finally {
            System.clearProperty("umeng.config.set_paper_succ_count_to_show_alert");
            System.clearProperty("umeng.config.set_paper_isShown_to_show_alert");
        }
    }

    @Test
    public void downloadSavesTheOriginalOnceThenSaysItExists() throws Exception {
        // With both texts off, the download saves the original picture rather than a composed one.
        shareWithoutTexts();
        click(R.id.share_download_btn);
        await(() -> lastToast() != null && lastToast().startsWith("Saved to "));
        // The saved original is 270 px wide.
        assertEquals(270, BitmapFactory.decodeFile(savedFile().getPath()).getWidth());

        ShadowToast.reset();
        click(R.id.share_download_btn);
        // A second download of the same picture reports that it already exists.
        await(() -> activity.getString(R.string.download_wallpaper_exist).equals(lastToast()));
    }

    @Test
    public void leavingWhileTheOriginalDownloadsCancelsIt() throws Exception {
        shareWithoutTexts();
        // the server takes the download's request and keeps it waiting
        int port = new URL(server.url()).getPort();
        server.stop();
        try (ServerSocket stalled = new ServerSocket()) {
            stalled.setReuseAddress(true);
            // The old socket may still be closing. Binding is retried every 100 ms, and the test
            // fails once 50 attempts have failed, after about 5 s.
            for (int i = 0; !stalled.isBound(); i++) {
                try {
                    stalled.bind(new InetSocketAddress("127.0.0.1", port));
                } catch (BindException stillClosing) {
                    assertTrue(i < 50);
                    Thread.sleep(100);
                }
            }
            // accept gives up after 5 s if the download never connects.
            stalled.setSoTimeout(5000);
            click(R.id.share_download_btn);
            // The progress dialog is read from the screen's field and must be showing while the
            // request waits.
            LoadingDialog progress = ((AbstractWallpaperActivity) activity).progressDialog;
            assertTrue(progress.isShowing());
            Socket download = stalled.accept();
            // the screen goes: its progress dialog is cancelled, and the download with it, which lets its connection go
            controller.pause().stop().destroy();
            idle(100);
            assertFalse(progress.isShowing());
            // Reading to the end of the stream succeeds only once the app closes its side;
            // otherwise the 3 s timeout throws and fails the test.
            download.setSoTimeout(3000);
            InputStream request = download.getInputStream();
            while (request.read() != -1) {
            }
        }
    }

    @Test
    public void aDownloadThatFailsSaysSo() throws Exception {
        shareWithoutTexts();
        // With the server down, the download fails and the failure toast is shown.
        server.stop();
        click(R.id.share_download_btn);
        await(() -> activity.getString(R.string.download_wallpaper_fail).equals(lastToast()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the start command's mode, where decoding a file needs java.io opened
    public void downloadWithTextSavesTheComposedPicture() throws Exception {
        click(R.id.preview_btn);
        click(R.id.preview_download_btn);
        await(() -> lastToast() != null && lastToast().startsWith("Saved to "));
        // The composed picture is saved under Pictures/Wallpaper and decodes.
        assertTrue(savedFile().getParent().endsWith("Pictures/Wallpaper"));
        assertNotNull(BitmapFactory.decodeFile(savedFile().getPath()));
    }

    @Test
    public void withoutStorageTheDownloadSaysSo() throws Exception {
        // With storage unmounted, the download reports that there is no storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        click(R.id.preview_btn);
        click(R.id.preview_download_btn);
        await(() -> activity.getString(R.string.download_wallpaper_no_sd_card).equals(lastToast()));
    }

    /** Whether the picture has text (near-white pixels) within the given rows and columns. */
    private static boolean textIn(BufferedImage picture, int top, int bottom, int left, int right) {
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int rgb = picture.getRGB(x, y);
                // A pixel counts as text when its smallest channel is above 180; for example,
                // 0xF0F0F0 has a minimum of 240 and counts, while 0xC8C8A0 has a minimum of 160
                // and does not.
                if (Math.min(rgb >> 16 & 255, Math.min(rgb >> 8 & 255, rgb & 255)) > 180) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareToOtherShowsTheChooserWithThePicture() throws Exception {
        click(R.id.share_btn);
        click(R.id.share_other_btn);
        File withText = sharedFile();
        // the day number heads the date row (its digits reach below the small texts), the description is below
        BufferedImage picture = ImageIO.read(withText);
        // Rows 25 to 50 have text in the first 80 columns and none from column 100 on; rows 60 to
        // 100 have text somewhere across the width.
        assertTrue(textIn(picture, 25, 50, 0, 80));
        assertFalse(textIn(picture, 25, 50, 100, picture.getWidth()));
        assertTrue(textIn(picture, 60, 100, 0, picture.getWidth()));

        // a toggle drops the picture composed with the former texts
        click(R.id.share_date_btn);
        // The toggle deletes the file composed earlier.
        await(() -> !withText.exists());
        click(R.id.share_desc_btn);
        click(R.id.share_other_btn);
        File plain = sharedFile();
        assertTrue(plain.length() > 0);
        // The plain share writes a new file.
        assertFalse(plain.equals(withText));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharingByFlagsWithTheDescriptionAloneComposesTheDescriptionOnlyPicture() throws Exception {
        TextView date = (TextView) activity.findViewById(R.id.image_day_text);
        TextView desc = (TextView) activity.findViewById(R.id.image_desc_text);
        // A blank 270 by 480 bitmap, with the same date TextView passed for all four date views.
        Bitmap background = Bitmap.createBitmap(270, 480, Bitmap.Config.ARGB_8888);
        File byFlags = new File(activity.getCacheDir(), "flags.png");
        File minimal = new File(activity.getCacheDir(), "minimal.png");
        String[] done = new String[2];
        SharePosterBuilder.shareByFlags(activity, null, background, date, date, date, date, desc,
                path -> done[0] = path, byFlags.getPath(), true, false);
        SharePosterBuilder.shareMinimal(activity, background, date, date, date, date, desc,
                path -> done[1] = path, minimal.getPath());
        await(() -> done[0] != null && done[1] != null);
        assertArrayEquals(Files.readAllBytes(minimal.toPath()), Files.readAllBytes(byFlags.toPath()));
    }

    @Test
    public void aShareToAnAbsentAppSaysSo() throws Exception {
        click(R.id.share_btn);
        click(R.id.share_wechat_btn);
        // The app is absent: a toast says so and no activity is started.
        await(() -> "WeChat is not installed".equals(lastToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aShareToAnInstalledAppHandsItThePicture() throws Exception {
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        // Once the shadow package manager lists the package, the share goes straight to it with
        // the picture as its stream.
        shadowOf(activity.getPackageManager()).installPackage(weibo);
        click(R.id.share_btn);
        click(R.id.share_weibo_btn);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.sina.weibo", send.getPackage());
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }

    @Test
    public void theLockScreenEntryOpensTheLockerWithThePicture() throws Exception {
        click(R.id.share_btn);
        click(R.id.share_locker_btn);
        // The lock-screen entry starts LockerAdActivity with the image path in imgUrl, and that
        // file must exist.
        Intent locker = shadowOf(activity).getNextStartedActivity();
        assertEquals(LockerAdActivity.class.getName(), locker.getComponent().getClassName());
        assertTrue(new File(locker.getStringExtra("imgUrl")).exists());
    }

    @Test
    public void closingTheShareClearsTheComposedPicturesAndShowsTheDateAndDescription() throws Exception {
        click(R.id.share_btn);
        // The share button is hidden while the panel is open.
        assertFalse(activity.findViewById(R.id.share_btn).isShown());
        click(R.id.share_other_btn);
        File shared = sharedFile();
        // a tap beside the login box's buttons leaves it for the share panel (past ClickThrottle's 500 ms)
        Thread.sleep(500);
        click(R.id.login_content_box);
        idle(500);
        click(R.id.share_close_btn);
        // Closing the panel deletes the composed file.
        await(() -> !shared.exists());
        assertTrue(activity.findViewById(R.id.share_btn).isShown());
        // the main screen has its date and description, on the next page too
        activity.imageController.getPager().setCurrentItem(1, false);
        assertTrue(activity.findViewById(R.id.image_day_text).isShown());
        assertTrue(activity.findViewById(R.id.image_desc_text).isShown());
    }

    @Test
    public void theShareOptionsOpenAsStored() throws Exception {
        // The stored choice turns the date off: the panel opens with the date off and the
        // description on, and the wallpaper hides the day text.
        AppPreferences.getInstance(activity).setShareOrDownloadPicWithDate(false);
        click(R.id.share_btn);
        assertFalse(activity.findViewById(R.id.share_date_btn).isSelected());
        assertTrue(activity.findViewById(R.id.share_desc_btn).isSelected());
        // the wallpaper shows the texts the stored choice keeps
        assertFalse(activity.findViewById(R.id.image_day_text).isShown());
        assertTrue(activity.findViewById(R.id.image_desc_text).isShown());
    }
}
