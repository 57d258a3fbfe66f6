/*
 * Drives LogoCreate through its bottom bar, cards, lists, seek bars and dialogs, as a user would,
 * and checks the outcome on three things: the views, the rendered canvas and the current sticker's
 * fields. Picture and text tests start from a sticker added through the UI, which lands centred
 * and becomes current, so the canvas centre pixel shows what was changed. Colour pickers are
 * checked against the same allcolors index that was picked.
 */
package com.lanrolin.logomakerfree;

import static com.lanrolin.logomakerfree.UserActions.count;
import static com.lanrolin.logomakerfree.UserActions.draw;
import static com.lanrolin.logomakerfree.UserActions.idle;
import static com.lanrolin.logomakerfree.UserActions.pick;
import static com.lanrolin.logomakerfree.UserActions.tap;
import static com.lanrolin.logomakerfree.UserActions.tapCell;
import static com.lanrolin.logomakerfree.UserActions.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.lanrolin.logomakerfree.Text.AddTextDialog;
import com.lanrolin.logomakerfree.Text.EditTextDialog;
import com.xiaopo.flying.logoSticker.DrawableSticker;
import com.xiaopo.flying.logoSticker.Sticker;
import com.xiaopo.flying.logoSticker.TextSticker;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The editor's panels, lists, bars and dialogs, driven through LogoCreate as a user would. */
public class EditorTest extends EditorScreen {
    @Test
    public void canvasIsHalfTheScreenAndATouchAwayFromStickersReturnsToTheBackground() {
        // The canvas takes half the screen height.
        assertEquals(editor.getResources().getDisplayMetrics().heightPixels / 2, editor.saveLayout.getHeight());
        addPicture(R.id.logoRecylerView, 0);
        assertTrue(LogoCreate.stickerView.showIcons);

        // (5, 5) lies outside the centred sticker, so no sticker is hit and the touch goes to the
        // canvas behind it.
        tap(editor.saveLayout, 5, 5);

        assertFalse(LogoCreate.stickerView.showIcons || LogoCreate.stickerView.showBorder);
        assertEquals(View.GONE, editor.bottomNavigationView.findViewById(R.id.btf).getVisibility());
        assertTrue(editor.bottomNavigationView.getMenu().getItem(0).isChecked());
        assertPanel(R.id.backgroundWorkingRelativeLayout);
    }

    @Test
    public void bottomBarSwitchesPanelsAndTextOpensTheDialog() {
        tapItem(R.id.logo);
        assertPanel(R.id.logoWorkingRelativeLayout);
        tapItem(R.id.background);
        assertPanel(R.id.backgroundWorkingRelativeLayout);
        tapItem(R.id.text);
        assertTrue(AddTextDialog.dialog.isShowing());
    }

    @Test
    public void backgroundGridSetsTheCanvasAndCardsSwitchToSettings() throws Exception {
        RecyclerView grid = view(R.id.backgroundsRecylerView);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Every entry in Data gets a laid-out cell, so no scrolling is needed to reach a cell.
        assertEquals(Data.backgrounds.length, grid.getChildCount());
        // The thumbnails can appear after layout, so the cell is only tapped once its image is
        // set.
        waitUntil(() -> ((ImageView) grid.getChildAt(0).findViewById(R.id.backgroundItemImageView)).getDrawable() != null);

        tapCell(grid, 1, R.id.backgroundItemImageView);
        // The chosen background fills the canvas, so the centre pixel matches the picture's
        // middle.
        assertEquals(resourceColor(Data.backgrounds[1]), canvasCenterPixel());

        int[] cards = {R.id.backgroundCradButton, R.id.backgroundSettingCradButton};
        int[] views = {R.id.backgroundsRecylerView, R.id.backgroundSettingLinerlayout};
        tapCard(R.id.backgroundSettingCradButton, cards, R.id.backgroundSettingLinerlayout, views);
        tapCard(R.id.backgroundCradButton, cards, R.id.backgroundsRecylerView, views);
    }

    @Test
    public void backgroundSettingsColourBorderCornersAndOpacity() {
        tapView(R.id.backgroundSettingCradButton);
        // Index 6 of the slider must paint colors[6] over the whole canvas.
        pick(view(R.id.backgroundColor_slider), 6);
        assertEquals(colors[6], canvasCenterPixel());

        ((DiscreteSeekBar) view(R.id.backgroundBorderWidthSeekBar)).setProgress(20);
        pick(view(R.id.backgroundBorderColorSlider), 2);
        // With a border width of 20, the point (5, 100) lies inside the left border band.
        assertEquals(colors[2], canvasPixel(5, 100));

        // A corner pixel is opaque while the corners are square, and a radius of 100 cuts it away
        // to full transparency.
        assertNotEquals(0, Color.alpha(canvasPixel(1, 1)));
        ((DiscreteSeekBar) view(R.id.backgroundBorderRadiosSeekBar)).setProgress(100);
        assertEquals(0, Color.alpha(canvasPixel(1, 1)));

        ((DiscreteSeekBar) view(R.id.backgroundOpacitySeekBar)).setProgress(128);
        // Opacity 128 is about half of 255. The 100 to 160 window leaves room for how the layers
        // blend.
        int faded = Color.alpha(canvasCenterPixel());
        assertTrue(faded > 100 && faded < 160);
    }

    @Test
    public void logoAndShapeGridsAddAndReplacePicturesAndCardsSwitch() {
        tapItem(R.id.logo);
        RecyclerView logos = view(R.id.logoRecylerView);
        RecyclerView shapes = view(R.id.shapesRecylerView);
        // The logo grid uses 5 columns, against 3 for the backgrounds.
        assertEquals(5, ((GridLayoutManager) logos.getLayoutManager()).getSpanCount());
        assertEquals(Data.logos.length, logos.getChildCount());

        int[] cards = {R.id.logoCardButton, R.id.shapeCardButon, R.id.logoShapeSettingCardButton};
        int[] views = {R.id.logoRecylerView, R.id.shapesRecylerView, R.id.logoShapeSettingLinerLayout};
        tapCard(R.id.shapeCardButon, cards, R.id.shapesRecylerView, views);
        assertEquals(5, ((GridLayoutManager) shapes.getLayoutManager()).getSpanCount());
        assertEquals(Data.shapes.length, shapes.getChildCount());

        // The first shape tap adds a picture sticker, centred, so its middle colour shows at the
        // canvas centre.
        tapCell(shapes, 0, R.id.logoShapeItemImageView);
        Sticker added = current();
        assertTrue(added instanceof DrawableSticker);
        assertEquals(resourceColor(Data.shapes[0]), canvasCenterPixel());
        tapCell(shapes, 1, R.id.logoShapeItemImageView);
        // A second shape tap, while a shape is current, puts a new sticker object in its place;
        // the canvas centre then shows the second shape.
        assertNotSame(added, current());
        assertEquals(resourceColor(Data.shapes[1]), canvasCenterPixel());

        tapCard(R.id.logoShapeSettingCardButton, cards, R.id.logoShapeSettingLinerLayout, views);
        tapCard(R.id.logoCardButton, cards, R.id.logoRecylerView, views);
    }

    @Test
    public void pictureSettingsTintAndFadeOnlyTheSelectedPicture() {
        tapItem(R.id.logo);
        tapView(R.id.logoShapeSettingCardButton);
        DiscreteSeekBar opacity = view(R.id.logoShapeOpacitySeekBar);
        // With no picture on the canvas, this is the background colour, and the picture settings
        // below must leave it unchanged.
        int before = canvasCenterPixel();
        pick(view(R.id.logoShapeColorSlider), 6);
        opacity.setProgress(100);
        assertEquals(before, canvasCenterPixel());

        tapView(R.id.logoCardButton);
        addPicture(R.id.logoRecylerView, 0);
        tapView(R.id.logoShapeSettingCardButton);
        pick(view(R.id.logoShapeColorSlider), 6);
        // After a picture is added, the tint colours the canvas centre with colors[6].
        assertEquals(colors[6], canvasCenterPixel());
        float[] corner = {3, 3};
        current().getMatrix().mapPoints(corner);
        // The picture's local point (3, 3), mapped to the canvas, still shows the background
        // colour.
        assertEquals(before, canvasPixel(corner[0], corner[1]));

        opacity.setProgress(0);
        // Opacity 0 makes the picture vanish, so the centre shows the background again.
        assertEquals(before, canvasCenterPixel());
    }

    @Test
    public void addTextDialogRefusesEmptyTextAddsCentredTextAndCancels() {
        tapItem(R.id.text);
        Dialog dialog = AddTextDialog.dialog;
        // OK with no text shows a toast and keeps the dialog open.
        AddTextDialog.OK.performClick();
        assertEquals("Please Type Some text", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        AddTextDialog.editText.setText("Logo");
        AddTextDialog.OK.performClick();
        idle();
        assertFalse(dialog.isShowing());
        TextSticker sticker = (TextSticker) current();
        assertEquals("Logo", sticker.getText());
        float[] center = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        sticker.getMatrix().mapPoints(center);
        // The sticker's mapped centre must lie within one pixel of the canvas centre.
        assertEquals(editor.saveLayout.getWidth() / 2f, center[0], 1);
        assertEquals(editor.saveLayout.getHeight() / 2f, center[1], 1);
        assertPanel(R.id.textWorkingRelativeLayout);

        tapItem(R.id.text);
        AddTextDialog.cancel.performClick();
        assertFalse(AddTextDialog.dialog.isShowing());
    }

    @Test
    public void textSettingsGradientColourOpacityAndFont() {
        TextSticker sticker = addText("Logo");
        tapCell(view(R.id.textGradientsRecylerView), 0, R.id.gradientItemImageView);
        assertTrue(sticker.textPaint.getShader() instanceof BitmapShader);
        // More than 100 canvas pixels must carry the gradient's middle colour, which shows the
        // gradient really fills the glyphs.
        assertTrue(count(draw(editor.saveLayout), resourceColor(Data.gradients[0])) > 100);

        pick(view(R.id.textColorSlider), 2);
        // Picking a plain colour drops the gradient shader, so the glyphs use the colour again.
        assertNull(sticker.textPaint.getShader());
        assertEquals(colors[2], sticker.getColor());
        assertTrue(count(draw(editor.saveLayout), colors[2]) > 100);

        ((DiscreteSeekBar) view(R.id.textOpacitySeekBar)).setProgress(100);
        // The seek bar value is passed straight through as the alpha, 0 to 255.
        assertEquals(100, sticker.getAlpha());

        RecyclerView fonts = view(R.id.textFontsRecylerView);
        assertEquals(Data.fonts.length, fonts.getChildCount());
        TextView serif = fonts.getChildAt(0).findViewById(R.id.fontTextView);
        TextView mono = fonts.getChildAt(1).findViewById(R.id.fontTextView);
        // The serif and monospace fonts must measure "Logo" differently by more than half a pixel,
        // or the font check below would prove nothing.
        assertNotEquals(serif.getPaint().measureText("Logo"), mono.getPaint().measureText("Logo"), 0.5f);
        float width = sticker.textPaint.measureText("Logo");
        tapCell(fonts, 1, R.id.fontTextView);
        // Tapping the monospace cell must change the sticker's own typeface, as its measured width
        // shows.
        assertNotEquals(width, sticker.textPaint.measureText("Logo"), 0.5f);
    }

    @Test
    public void shadowBarsAndColourChangeTheTextShadow() {
        TextSticker sticker = addText("Logo");
        tapView(R.id.textShadowCardButton);
        ((DiscreteSeekBar) view(R.id.textShadowBlurSeekBar)).setProgress(5);
        ((DiscreteSeekBar) view(R.id.textShadowDXSeekBar)).setProgress(-7);
        ((DiscreteSeekBar) view(R.id.textShadowDYSeekBar)).setProgress(9);
        pick(view(R.id.textShadowColorSlider), 2);
        // Each bar's value and the picked colour are read back through the sticker's getters.
        assertEquals(5, sticker.getShadowRadius());
        assertEquals(-7, sticker.getShadowUpDown());
        assertEquals(9, sticker.getShadowLeftRight());
        assertEquals(colors[2], sticker.getShadowColor());
    }

    @Test
    public void copyDuplicatesTheTextAndEditChangesAndRefitsIt() {
        TextSticker original = addText("Logo");
        // Every copied field is set to a value other than its default, so the copy must really
        // carry each one across.
        original.setTextColor(Color.RED).setShadowColor(Color.BLUE).setShadowRadius(3).setShadowUpDown(4)
                .setShadowLeftRight(-5).setTypeface(Typeface.MONOSPACE).setAlpha(90);
        tapView(R.id.textEditCardButton);
        tapView(R.id.textCopyImageViewButton);
        TextSticker copy = (TextSticker) current();
        // The copy is a new object, it becomes current, and it matches the original field by
        // field.
        assertNotSame(original, copy);
        assertEquals("Logo", copy.getText());
        assertEquals(Color.RED, copy.getColor());
        assertEquals(90, copy.getAlpha());
        assertEquals(Typeface.MONOSPACE, copy.getTypeface());
        assertEquals(Color.BLUE, copy.getShadowColor());
        assertEquals(3, copy.getShadowRadius());
        assertEquals(4, copy.getShadowUpDown());
        assertEquals(-5, copy.getShadowLeftRight());

        tapView(R.id.textEditImageViewButton);
        // The edit dialog opens filled with the current sticker's text. An empty edit is refused
        // just as when adding.
        assertEquals("Logo", EditTextDialog.editText.getText().toString());
        EditTextDialog.editText.setText("");
        EditTextDialog.OK.performClick();
        assertEquals("Please Type Some text", ShadowToast.getTextOfLatestToast());
        assertTrue(EditTextDialog.dialog.isShowing());
        float size = copy.textPaint.getTextSize();
        EditTextDialog.editText.setText("A much longer logo line");
        EditTextDialog.OK.performClick();
        assertEquals("A much longer logo line", copy.getText());
        // Longer text in the same box must refit at a smaller size.
        assertTrue(copy.textPaint.getTextSize() < size);
        assertFalse(EditTextDialog.dialog.isShowing());
    }

    @Test
    public void textCardsSwitchSettingsShadowAndEdit() {
        int[] cards = {R.id.textSettingCardButton, R.id.textShadowCardButton, R.id.textEditCardButton};
        int[] views = {R.id.textSettingLinerLayout, R.id.textShadowLinerLayout, R.id.textEditLinearLayout};
        tapCard(R.id.textShadowCardButton, cards, R.id.textShadowLinerLayout, views);
        tapCard(R.id.textEditCardButton, cards, R.id.textEditLinearLayout, views);
        tapCard(R.id.textSettingCardButton, cards, R.id.textSettingLinerLayout, views);
    }

    @Test
    public void touchingAStickerShowsBringToFrontAndThePanelOfItsKind() {
        addText("Logo");
        addPicture(R.id.logoRecylerView, 0);
        // Tapping an empty spot clears the selection and hides the bring-to-front item.
        tap(editor.saveLayout, 5, 5);
        View btf = editor.bottomNavigationView.findViewById(R.id.btf);
        assertEquals(View.GONE, btf.getVisibility());

        // The picture was added last, so it lies on top and wins a tap at the centre. Its kind
        // selects bottom-bar item 1 and the logo panel.
        tap(editor.saveLayout, editor.saveLayout.getWidth() / 2f, editor.saveLayout.getHeight() / 2f);
        assertEquals(View.VISIBLE, btf.getVisibility());
        assertTrue(editor.bottomNavigationView.getMenu().getItem(1).isChecked());
        assertPanel(R.id.logoWorkingRelativeLayout);

        // This relies on the text box reaching 90 px left of the centre, where the picture does
        // not, so the text is picked and item 2 with the text panel shows.
        tap(editor.saveLayout, editor.saveLayout.getWidth() / 2f - 90, editor.saveLayout.getHeight() / 2f);
        assertTrue(current() instanceof TextSticker);
        assertTrue(editor.bottomNavigationView.getMenu().getItem(2).isChecked());
        assertPanel(R.id.textWorkingRelativeLayout);
    }

    @Test
    public void backAsksBeforeClosingTheEditor() {
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NiftyDialogBuilder && dialog.isShowing());
        // button2 dismisses the dialog and leaves the editor running.
        dialog.findViewById(com.gitonway.lee.niftymodaldialogeffects.lib.R.id.button2).performClick();
        assertFalse(dialog.isShowing() || editor.isFinishing());

        editor.onBackPressed();
        // button1 confirms, and the activity finishes.
        dialog.findViewById(com.gitonway.lee.niftymodaldialogeffects.lib.R.id.button1).performClick();
        assertTrue(editor.isFinishing());
    }
}
