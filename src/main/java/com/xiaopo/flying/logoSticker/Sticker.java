package com.xiaopo.flying.logoSticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * Something drawn on a StickerView: a picture the size of its drawable, that its own matrix
 * places, scales and rotates on the canvas.
 */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();
    protected Drawable drawable;
    /** 0 (invisible) to 255 (opaque), honoured when drawn. */
    protected int alpha = 255;

    @NonNull
    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Width and height come from the drawable, so one must be set first; a drawable with no
     * intrinsic size gives -1.
     */
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    public abstract void draw(@NonNull Canvas canvas);

    public Drawable getDrawable() {
        return drawable;
    }

    @NonNull
    public Sticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @NonNull
    public Sticker setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** The corners on the canvas, as x,y pairs: left-top, right-top, right-bottom, left-bottom. */
    float[] getMappedCorners() {
        float[] points = {0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    /**
     * The touch is mapped back into the sticker's own space and tested against its unscaled box,
     * so rotation and scale need no extra maths.
     */
    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
