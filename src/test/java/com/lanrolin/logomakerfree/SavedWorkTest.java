/*
 * Robolectric tests that drive the app's screens with real clicks, then check what happens on the
 * shadowed external storage folder and in started intents, toasts, dialogs and broadcasts. The
 * static helpers at the top set up shared state. grantStorage gives the permissions the screens
 * check, folder and saved locate and list the save folder, and savePicture fills that folder with
 * small PNGs. openSecondPicture chains SaveWork into After_Save by tapping a grid cell and
 * building After_Save from the captured intent, so the show, delete and share tests start from the
 * same picture. Many clicks are followed by idle or waitUntil so posted or background work reaches
 * the screen before anything is checked.
 */
package com.lanrolin.logomakerfree;

import static com.lanrolin.logomakerfree.UserActions.idle;
import static com.lanrolin.logomakerfree.UserActions.pick;
import static com.lanrolin.logomakerfree.UserActions.tapCell;
import static com.lanrolin.logomakerfree.UserActions.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.lanrolin.logomakerfree.SaveWork.After_Save;
import com.lanrolin.logomakerfree.SaveWork.SaveWork;
import com.startapp.sdk.adsbase.StartAppAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** The start screen, saving from the editor, and the saved work with its delete and share. */
@RunWith(RobolectricTestRunner.class)
public class SavedWorkTest {

    /**
     * Grants both storage permissions on the shadow application; the permission tests check a
     * screen once before this call and once after it.
     */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static File folder() {
        return new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    /**
     * listFiles gives null when the folder does not exist yet, as before any save, so an empty
     * array is returned and callers can count files without a null check.
     */
    static File[] saved() {
        File[] files = folder().listFiles();
        return files == null ? new File[0] : files;
    }

    /**
     * Writes a 20 by 20 PNG of one ARGB colour into the save folder, creating the folder first,
     * and returns the file so a test can delete it or look for it.
     */
    static File savePicture(String name, int color) throws Exception {
        folder().mkdirs();
        File file = new File(folder(), name);
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Clicks the view, runs the main looper so posted work happens, and returns the next intent
     * the activity started, or null if the click started nothing.
     */
    static Intent tapAndGetStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Saved work with two pictures, and After_Save opened by a tap on the second. */
    static After_Save openSecondPicture() throws Exception {
        grantStorage();
        savePicture("1.png", 0xFF00FF00);
        savePicture("2.png", 0xFF0000FF);
        SaveWork saveWork = Robolectric.buildActivity(SaveWork.class).setup().get();
        idle();
        RecyclerView grid = saveWork.findViewById(R.id.recylerView);
        // listFiles has no fixed order, so the cell for 2.png is found by its index in
        // SaveWork.files, the array whose order the grid follows, rather than assumed to be the
        // second.
        int second = Arrays.asList(SaveWork.files).indexOf(new File(folder(), "2.png"));
        tapCell(grid, second, R.id.image);
        // The tap only records an intent in the shadow; After_Save is then built from that same
        // intent, so it gets whatever extras SaveWork put in.
        Intent started = shadowOf(saveWork).getNextStartedActivity();
        assertEquals(After_Save.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(After_Save.class, started).setup().get();
    }

    @Test
    public void startShowsTheSplashAndTheBanner() {
        // requestedSplash is static, so it is cleared first; otherwise a splash recorded earlier
        // in the same run could satisfy the check.
        StartAppAd.requestedSplash = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getString(R.string.app_name), StartAppAd.requestedSplash.appName);
        LinearLayout banner = main.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void createOpensTheEditor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LogoCreate.class.getName(), tapAndGetStarted(main, R.id.create).getComponent().getClassName());
    }

    @Test
    public void myWorkOpensSavedWorkOnlyWithStoragePermissions() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the storage permissions the tap starts nothing and the next started intent is
        // null; after granting, the same button opens SaveWork.
        assertNull(tapAndGetStarted(main, R.id.myWork));
        grantStorage();
        assertEquals(SaveWork.class.getName(), tapAndGetStarted(main, R.id.myWork).getComponent().getClassName());
    }

    @Test
    public void privacyOpensThePolicyInABrowser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent browser = tapAndGetStarted(main, R.id.privacy);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://privacy.example/policy"), browser.getData());
    }

    @Test
    public void saveWritesTheCanvasAsAPngOnlyWithStoragePermissions() throws Exception {
        // No permission has been granted yet, so the save button must neither finish the editor
        // nor write a file.
        LogoCreate refused = Robolectric.buildActivity(LogoCreate.class).setup().get();
        refused.bottomNavigationView.findViewById(R.id.save).performClick();
        idle();
        assertFalse(refused.isFinishing());
        assertEquals(0, saved().length);

        grantStorage();
        LogoCreate editor = Robolectric.buildActivity(LogoCreate.class).setup().get();
        editor.findViewById(R.id.backgroundSettingCradButton).performClick();
        idle();
        // Picks swatch 6 of the background slider; index 6 of R.array.allcolors is then the colour
        // expected at pixel (5, 5) of the saved PNG.
        pick(editor.findViewById(R.id.backgroundColor_slider), 6);
        int color = editor.getResources().getIntArray(R.array.allcolors)[6];
        editor.findViewById(R.id.logo).performClick();
        idle();
        tapCell(editor.findViewById(R.id.logoRecylerView), 0, R.id.logoShapeItemImageView);
        // Taken before the save, so the millisecond time in the file name can be checked to fall
        // between this moment and the check.
        long before = System.currentTimeMillis();

        editor.bottomNavigationView.findViewById(R.id.save).performClick();
        // Polls until the editor finishes instead of idling once, which leaves time for the save
        // to complete off the main thread.
        waitUntil(editor::isFinishing);

        File[] files = saved();
        assertEquals(1, files.length);
        long time = Long.parseLong(files[0].getName().replace(".png", ""));
        assertTrue(time >= before && time <= System.currentTimeMillis());
        Bitmap png = BitmapFactory.decodeFile(files[0].getPath());
        // The PNG must be exactly as wide as saveLayout, so the canvas view is captured at its own
        // size.
        assertEquals(editor.saveLayout.getWidth(), png.getWidth());
        assertEquals(color, png.getPixel(5, 5));
        assertEquals("Successfully Saved Work", ShadowToast.getTextOfLatestToast());
        // The first broadcast sent must be a media scan request for the new file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(files[0]), scan.getData());
        assertNull(LogoCreate.stickerView.getCurrentSticker());
    }

    @Test
    public void aFailedSaveKeepsTheLogoAndTheEditor() throws Exception {
        grantStorage();
        folder().getParentFile().mkdirs();
        // A plain file is created where the folder should be, so the app can neither make the
        // folder nor write into it, and the save fails; createNewFile needs the parent to exist
        // first.
        assertTrue(folder().createNewFile());
        LogoCreate editor = Robolectric.buildActivity(LogoCreate.class).setup().get();
        editor.findViewById(R.id.logo).performClick();
        idle();
        tapCell(editor.findViewById(R.id.logoRecylerView), 0, R.id.logoShapeItemImageView);

        editor.bottomNavigationView.findViewById(R.id.save).performClick();
        // The failure shows only as a toast naming the folder path; the editor stays open and the
        // logo stays selected.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(folder().getPath()));
        assertFalse(editor.isFinishing());
        assertNotNull(LogoCreate.stickerView.getCurrentSticker());
    }

    @Test
    public void savedWorkListsThePicturesAndDropsDeletedOnes() throws Exception {
        grantStorage();
        savePicture("1.png", 0xFF00FF00);
        File second = savePicture("2.png", 0xFF0000FF);
        ActivityController<SaveWork> controller = Robolectric.buildActivity(SaveWork.class).setup();
        idle();
        RecyclerView grid = controller.get().findViewById(R.id.recylerView);
        // The grid has two columns, and with two pictures both cells are laid out as children.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getChildCount());
        assertEquals(SaveWork.files[1].getName(), ((TextView) grid.getChildAt(1).findViewById(R.id.fileName)).getText());

        second.delete();
        // Pausing and resuming makes SaveWork show the folder's current files, so the deleted
        // file's cell is gone.
        controller.pause().resume();
        idle();
        assertEquals(1, grid.getChildCount());
        assertEquals("1.png", ((TextView) grid.getChildAt(0).findViewById(R.id.fileName)).getText());
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void tappingASavedPictureShowsThatFile() throws Exception {
        After_Save shown = openSecondPicture();
        ImageView image = shown.findViewById(R.id.image_work);
        // The picture loads in the background, so the test waits for the ImageView to get a
        // drawable; SaveWork.pos holds the index of the tapped cell.
        waitUntil(() -> image.getDrawable() != null);
        assertEquals(new File(folder(), "2.png"), SaveWork.files[SaveWork.pos]);
    }

    @Test
    public void deleteAsksFirstThenDeletesTheFile() throws Exception {
        After_Save shown = openSecondPicture();
        File file = new File(folder(), "2.png");
        shown.findViewById(R.id.delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NiftyDialogBuilder);
        assertEquals("Are You Sure You Want to Delete???",
                ((TextView) dialog.findViewById(com.gitonway.lee.niftymodaldialogeffects.lib.R.id.message)).getText().toString());
        // button2 dismisses the dialog without deleting, so the file must still exist afterwards.
        dialog.findViewById(com.gitonway.lee.niftymodaldialogeffects.lib.R.id.button2).performClick();
        assertTrue(file.exists());

        shown.findViewById(R.id.delete).performClick();
        // The dialog found after the first tap is used again; button1 confirms, which removes the
        // file, shows a toast and finishes After_Save.
        dialog.findViewById(com.gitonway.lee.niftymodaldialogeffects.lib.R.id.button1).performClick();
        assertFalse(file.exists());
        assertEquals("image delete from file", ShadowToast.getTextOfLatestToast());
        assertTrue(shown.isFinishing());
    }

    @Test
    public void shareSendsTheFileThroughTheFileProvider() throws Exception {
        After_Save shown = openSecondPicture();
        Intent send = tapAndGetStarted(shown, R.id.share);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The same content URI is put in EXTRA_STREAM and in the intent data, and it names the
        // app's FileProvider authority rather than a file path.
        assertEquals(uri, send.getData());
        assertEquals("content", uri.getScheme());
        assertEquals("com.lanrolin.logomakerfree.fileprovider", uri.getAuthority());
    }
}
