/*
 * Tests of the sticker canvas that add logos through the editor's grids and touch saveLayout with
 * the UserActions gestures, then check where stickers sit and which colours the canvas shows.
 * Positions are found by mapping points given in a sticker's own pixels through its matrix, so
 * each check follows a sticker wherever it was moved or scaled. Several tests start from
 * circleUnderShiftedTriangle, which leaves logo 0 beneath logo 1 with the two partly overlapping.
 */
package com.lanrolin.logomakerfree;

import static com.lanrolin.logomakerfree.UserActions.count;
import static com.lanrolin.logomakerfree.UserActions.drag;
import static com.lanrolin.logomakerfree.UserActions.draw;
import static com.lanrolin.logomakerfree.UserActions.pick;
import static com.lanrolin.logomakerfree.UserActions.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.xiaopo.flying.logoSticker.Sticker;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;

/** The sticker canvas, driven through LogoCreate: logos from the grid, touches on the canvas. */
public class StickerViewTest extends EditorScreen {
    /**
     * A point in a sticker's own pixels that logo 0 colours and that logo 1, placed at the same
     * spot, leaves uncovered, as the replacement and add-on-top tests check.
     */
    static final float[] CIRCLE_ONLY = {10, 48};

    /** Where a point of the sticker, in its own pixels, is on the canvas. */
    static float[] at(Sticker sticker, float[] point) {
        // mapPoints overwrites its array in place, so the point is cloned to keep constants such
        // as CIRCLE_ONLY unchanged.
        float[] mapped = point.clone();
        sticker.getMatrix().mapPoints(mapped);
        return mapped;
    }

    int pixelOf(Sticker sticker, float[] point) {
        float[] mapped = at(sticker, point);
        return canvasPixel(mapped[0], mapped[1]);
    }

    float[] middle(Sticker sticker) {
        return at(sticker, new float[]{sticker.getWidth() / 2f, sticker.getHeight() / 2f});
    }

    /**
     * Maps the top-left and bottom-right corners as {x0, y0, x1, y1}.
     */
    float[] corners(Sticker sticker) {
        return at(sticker, new float[]{0, 0, sticker.getWidth(), sticker.getHeight()});
    }

    /** A circle logo under a triangle logo that was dragged 60 pixels to the right. */
    Sticker circleUnderShiftedTriangle() {
        addPicture(R.id.logoRecylerView, 0);
        Sticker circle = current();
        // A tap on empty canvas at (5, 5) deselects the circle, so the next logo is added on top
        // instead of replacing it.
        tap(editor.saveLayout, 5, 5);
        addPicture(R.id.logoRecylerView, 1);
        float[] middle = middle(current());
        drag(editor.saveLayout, middle[0], middle[1], middle[0] + 60, middle[1]);
        return circle;
    }

    @Test
    public void aLogoIsAddedCentredAndSelected() {
        addPicture(R.id.logoRecylerView, 0);
        Sticker sticker = current();
        assertArrayEquals(new float[]{editor.saveLayout.getWidth() / 2f, editor.saveLayout.getHeight() / 2f}, middle(sticker), 1);
        assertEquals(resourceColor(Data.logos[0]), canvasCenterPixel());
        assertTrue(LogoCreate.stickerView.showBorder && LogoCreate.stickerView.showIcons);
    }

    @Test
    public void anotherLogoReplacesTheSelectedOneInPlace() {
        addPicture(R.id.logoRecylerView, 0);
        Sticker circle = current();
        int background = canvasPixel(5, 5);
        addPicture(R.id.logoRecylerView, 1);
        assertNotSame(circle, current());
        // The new sticker takes the old one's corners within half a pixel, and the point that only
        // the circle covered shows the background again.
        assertArrayEquals(corners(circle), corners(current()), 0.5f);
        assertEquals(resourceColor(Data.logos[1]), canvasCenterPixel());
        assertEquals(background, pixelOf(circle, CIRCLE_ONLY));
    }

    @Test
    public void afterATouchOnEmptyCanvasALogoIsAddedOnTop() {
        addPicture(R.id.logoRecylerView, 0);
        Sticker circle = current();
        tap(editor.saveLayout, 5, 5);
        assertNull(current());
        addPicture(R.id.logoRecylerView, 1);
        assertNotSame(circle, current());
        assertEquals(resourceColor(Data.logos[1]), canvasCenterPixel());
        assertEquals(resourceColor(Data.logos[0]), pixelOf(circle, CIRCLE_ONLY));
    }

    @Test
    public void pressingAndDraggingTheLowerStickerSelectsAndMovesIt() {
        Sticker circle = circleUnderShiftedTriangle();
        float[] before = at(circle, CIRCLE_ONLY);
        // The press lands on the circle where the triangle does not reach, so the lower sticker is
        // picked up and moves 30 pixels up.
        drag(editor.saveLayout, before[0], before[1], before[0], before[1] - 30);
        assertSame(circle, current());
        assertArrayEquals(new float[]{before[0], before[1] - 30}, at(circle, CIRCLE_ONLY), 0.5f);
    }

    @Test
    public void bringToFrontPutsTheLowerStickerOnTop() {
        Sticker circle = circleUnderShiftedTriangle();
        // A point of the circle, in its own pixels, that the shifted triangle covers; it shows
        // logo 1's colour until bring-to-front.
        float[] overlap = {78, 70};
        assertEquals(resourceColor(Data.logos[1]), pixelOf(circle, overlap));
        float[] press = at(circle, CIRCLE_ONLY);
        tap(editor.saveLayout, press[0], press[1]);
        tapItem(R.id.btf);
        assertEquals(resourceColor(Data.logos[0]), pixelOf(circle, overlap));
    }

    @Test
    public void theDeleteIconRemovesTheCurrentSticker() {
        int background = canvasCenterPixel();
        addPicture(R.id.logoRecylerView, 0);
        float[] corner = corners(current());
        // The test expects the delete icon at the top-left corner; tapping it leaves no current
        // sticker and the background back at the centre.
        tap(editor.saveLayout, corner[0], corner[1]);
        assertNull(current());
        assertEquals(background, canvasCenterPixel());
    }

    @Test
    public void draggingTheZoomIconMakesTheStickerLarger() {
        addPicture(R.id.logoRecylerView, 0);
        Sticker sticker = current();
        float[] corner = corners(sticker);
        float width = corner[2] - corner[0];
        // Dragging the bottom-right corner 24 pixels out in each direction must make the sticker
        // 1.5 times as wide, within 2 pixels, while its middle stays in place.
        drag(editor.saveLayout, corner[2], corner[3], corner[2] + 24, corner[3] + 24);
        float[] zoomed = corners(sticker);
        assertEquals(width * 1.5f, zoomed[2] - zoomed[0], 2);
        assertArrayEquals(middle(sticker), new float[]{(corner[0] + corner[2]) / 2, (corner[1] + corner[3]) / 2}, 0.5f);
    }

    @Test
    public void textColourAndShadowShowInTheCanvas() {
        addText("Logo");
        pick(view(R.id.textColorSlider), 2);
        tapView(R.id.textShadowCardButton);
        ((DiscreteSeekBar) view(R.id.textShadowDXSeekBar)).setProgress(4);
        ((DiscreteSeekBar) view(R.id.textShadowDYSeekBar)).setProgress(4);
        pick(view(R.id.textShadowColorSlider), 6);
        // colors[2] and colors[6] are taken as the picked text and shadow colours; the 4-pixel
        // shadow offset leaves shadow pixels outside the text, so both counts can pass their
        // thresholds.
        assertTrue(count(draw(editor.saveLayout), colors[2]) > 100);
        assertTrue(count(draw(editor.saveLayout), colors[6]) > 20);
    }
}
