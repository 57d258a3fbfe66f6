/*
 * Base for Robolectric tests of LogoCreate. Each test gets a fresh activity, built up to the
 * resumed state in open(), along with the colour list that the colour sliders index. The helpers
 * tap bottom-bar items, views and list cells, and each one calls idle() before returning, so tests
 * assert after the click's effects. The canvas is read by rendering saveLayout to a bitmap.
 * Stickers are reached through the static LogoCreate.stickerView and the static fields of
 * AddTextDialog.
 */
package com.lanrolin.logomakerfree;

import static com.lanrolin.logomakerfree.UserActions.draw;
import static com.lanrolin.logomakerfree.UserActions.idle;
import static com.lanrolin.logomakerfree.UserActions.tapCell;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.lanrolin.logomakerfree.Text.AddTextDialog;
import com.xiaopo.flying.logoSticker.Sticker;
import com.xiaopo.flying.logoSticker.TextSticker;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** LogoCreate as Robolectric starts it, and what a user does on it. */
@RunWith(RobolectricTestRunner.class)
public abstract class EditorScreen {
    LogoCreate editor;
    int[] colors;

    @Before
    public void open() {
        editor = Robolectric.buildActivity(LogoCreate.class).setup().get();
        // Tests expect colour i of this array after pick(slider, i).
        colors = editor.getResources().getIntArray(R.array.allcolors);
        idle();
    }

    <T extends View> T view(int id) {
        return editor.findViewById(id);
    }

    void tapItem(int id) {
        editor.bottomNavigationView.findViewById(id).performClick();
        idle();
    }

    void tapView(int id) {
        view(id).performClick();
        idle();
    }

    void assertPanel(int shownId) {
        for (int id : new int[]{R.id.backgroundWorkingRelativeLayout, R.id.logoWorkingRelativeLayout, R.id.textWorkingRelativeLayout}) {
            assertEquals(id == shownId ? View.VISIBLE : View.GONE, view(id).getVisibility());
        }
    }

    /** Taps a card of a panel's row; it turns active and only its view of the panel shows. */
    void tapCard(int card, int[] cards, int shownView, int[] views) {
        tapView(card);
        for (int id : cards) {
            // The tapped card must show colorPrimaryDark and every other card colorPrimary.
            int color = editor.getResources().getColor(id == card ? R.color.colorPrimaryDark : R.color.colorPrimary);
            assertEquals(color, ((CardView) view(id)).getCardBackgroundColor().getDefaultColor());
        }
        for (int id : views) {
            assertEquals(id == shownView ? View.VISIBLE : View.GONE, view(id).getVisibility());
        }
    }

    int canvasPixel(float x, float y) {
        // The layout is rendered afresh on each call, so the pixel reflects the latest change.
        // Coordinates are truncated to whole pixels.
        return draw(editor.saveLayout).getPixel((int) x, (int) y);
    }

    /** The colour at the middle of a placeholder picture. */
    int resourceColor(int drawable) {
        Bitmap bitmap = BitmapFactory.decodeResource(editor.getResources(), drawable);
        // For a plain placeholder this middle pixel is the colour the canvas centre should show
        // once the picture covers it.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    int canvasCenterPixel() {
        return canvasPixel(editor.saveLayout.getWidth() / 2f, editor.saveLayout.getHeight() / 2f);
    }

    Sticker current() {
        return LogoCreate.stickerView.getCurrentSticker();
    }

    TextSticker addText(String text) {
        tapItem(R.id.text);
        AddTextDialog.editText.setText(text);
        AddTextDialog.OK.performClick();
        idle();
        // The new text is the current sticker because adding a sticker makes it current.
        return (TextSticker) current();
    }

    void addPicture(int list, int position) {
        tapItem(R.id.logo);
        // The logo panel is opened first so the list is visible to tap; both the logo and shape
        // lists use the same image-view id.
        tapCell(view(list), position, R.id.logoShapeItemImageView);
    }
}
