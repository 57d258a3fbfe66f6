package com.xiaopo.flying.logoSticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * Something drawn on a StickerView: a picture of getWidth() by getHeight() that its own matrix
 * places, scales and rotates on the canvas.
 */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();
    /** 0 (invisible) to 255 (opaque), honoured when drawn. */
    protected int alpha = 255;

    @NonNull
    public Matrix getMatrix() {
        return matrix;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(@NonNull Canvas canvas);

    public abstract Drawable getDrawable();

    @NonNull
    public abstract Sticker setDrawable(@NonNull Drawable drawable);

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

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
