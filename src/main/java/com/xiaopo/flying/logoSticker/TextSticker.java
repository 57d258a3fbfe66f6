/*
 * Draws text over a transparent drawable, whose intrinsic size is the sticker's box. Each draw
 * builds a StaticLayout at the box width and centres it vertically. Colour, alpha and shadow are
 * kept in fields and reach textPaint only in draw, while typeface, size and any shader are set on
 * textPaint directly. None of the setters refits the size: resizeText has to be called after the
 * text or typeface changes.
 */
package com.xiaopo.flying.logoSticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lanrolin.logomakerfree.R;

/**
 * A text sticker: its drawable gives its size, and the text is wrapped inside those bounds,
 * centred vertically, and drawn over the drawable.
 */
public class TextSticker extends Sticker {
    /** Its shader, when set, fills the glyphs instead of the text colour. */
    public TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private int textColor = Color.BLACK;
    private int shadowRadius, shadowUpDown, shadowLeftRight;
    private int shadowColor = Color.BLACK;

    public TextSticker(Context context) {
        drawable = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);
        // The size starts at the full box height, about one line at most, and resizeText lowers it
        // until the wrapped text fits.
        textPaint.setTextSize(getHeight());
    }

    public String getText() {
        return text;
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public Typeface getTypeface() {
        return textPaint.getTypeface();
    }

    public TextSticker setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        return this;
    }

    public int getColor() {
        return textColor;
    }

    public TextSticker setTextColor(int color) {
        textColor = color;
        return this;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public TextSticker setShadowRadius(int radius) {
        shadowRadius = radius;
        return this;
    }

    public int getShadowUpDown() {
        return shadowUpDown;
    }

    public TextSticker setShadowUpDown(int dy) {
        shadowUpDown = dy;
        return this;
    }

    public int getShadowLeftRight() {
        return shadowLeftRight;
    }

    public TextSticker setShadowLeftRight(int dx) {
        shadowLeftRight = dx;
        return this;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public TextSticker setShadowColor(int color) {
        shadowColor = color;
        return this;
    }

    /** Sets the largest text size, at most the sticker's height, at which the wrapped text fits. */
    public TextSticker resizeText() {
        int low = 1;
        int high = Math.max(1, getHeight());
        while (low < high) {
            // This is a binary search that rounds up, so low always advances and the loop ends.
            // For a 100 px box it tries 51 first, then moves to 52..100 if that fits or to 1..50
            // if not.
            int size = (low + high + 1) / 2;
            textPaint.setTextSize(size);
            if (makeLayout().getHeight() <= getHeight()) {
                low = size;
            } else {
                high = size - 1;
            }
        }
        // Size 1 is never measured; it is what remains when even size 2 overflows the box.
        textPaint.setTextSize(low);
        return this;
    }

    private StaticLayout makeLayout() {
        // Wraps at the box width. The floor of 1 covers a drawable with no intrinsic width, which
        // reports -1.
        return new StaticLayout(text, textPaint, Math.max(1, getWidth()), alignment, 1f, 0f, false);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        textPaint.setColor(textColor);
        // This must come after setColor, since setColor also replaces the paint's alpha. The
        // sticker's alpha therefore overrides the colour's own alpha.
        textPaint.setAlpha(alpha);
        // Paint drops a shadow whose radius is 0, so an offset shadow without blur gets a sharp
        // edge instead.
        if (shadowRadius > 0 || shadowUpDown != 0 || shadowLeftRight != 0) {
            textPaint.setShadowLayer(Math.max(shadowRadius, 0.5f), shadowLeftRight, shadowUpDown, shadowColor);
        } else {
            textPaint.clearShadowLayer();
        }
        StaticLayout layout = makeLayout();
        // When the layout is taller than the box, the offset goes negative and the text spills
        // equally above and below.
        canvas.translate(0, (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
