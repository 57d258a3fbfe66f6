package com.xiaopo.flying.logoSticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * A picture sticker, drawn at its drawable's intrinsic size.
 */
public class DrawableSticker extends Sticker {
    public DrawableSticker(Drawable drawable) {
        // Its own copy of the drawable's state, so a colour filter or alpha set on this sticker
        // does not reach other drawables of the same resource.
        this.drawable = drawable.mutate();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The save and restore keep this sticker's matrix from reaching whatever is drawn after
        // it.
        canvas.save();
        canvas.concat(getMatrix());
        // The bounds stay at the intrinsic size, and the matrix alone scales, rotates and places
        // the picture.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
        canvas.restore();
    }
}
