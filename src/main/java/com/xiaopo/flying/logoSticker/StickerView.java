/*
 * Keeps an ordered list of stickers, draws them over the layout's own children, and turns touches
 * into selection, drag, zoom-rotate and delete. addSticker, replace and bringToFront change the
 * list and the current sticker, handlingSticker; dispatchDraw outlines that sticker and
 * onTouchEvent moves it. A gesture runs down, moves, up. ACTION_DOWN fixes the mode and copies the
 * current matrix and centre into downMatrix, centerX and centerY. Each move then rebuilds the
 * matrix from that copy, so moves never pile up on one another. The listener, when set, hears of
 * adds, touch-downs, clicks, drags, zooms, deletes and reorders.
 */
package com.xiaopo.flying.logoSticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The logo canvas: draws its stickers in order, the last on top, and lets the user select, drag,
 * delete, scale and rotate them. While a sticker is current, a border and two icons can be drawn
 * around it: delete at its first corner and zoom at the opposite one.
 */
public class StickerView extends FrameLayout {

    /**
     * Each callback receives the sticker concerned, and this view calls them from addSticker,
     * bringToFront and onTouchEvent.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);

        void bringToFront(@NonNull Sticker sticker);
    }

    /**
     * The mode is chosen at ACTION_DOWN. DELETE and ZOOM come from touching an icon, and DRAG from
     * touching a sticker's body.
     */
    private enum Mode { NONE, DRAG, ZOOM, DELETE }

    public boolean showBorder;
    public boolean showIcons;

    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * Either null or an element of stickers: every method that sets it takes the sticker from the
     * list or puts it there, and deleting or clearing also nulls it.
     */
    private Sticker handlingSticker;
    private OnStickerOperationListener onStickerOperationListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    /**
     * A finger must travel this many pixels before a press becomes a drag, so a tap with a little
     * jitter still counts as a click.
     */
    private final int touchSlop;

    private Mode mode = Mode.NONE;
    /**
     * These hold one gesture's state, all in canvas pixels: the down point and the sticker's
     * centre, which zoom scales and rotates around.
     */
    private float downX, downY, centerX, centerY;
    private boolean moved;
    private final Matrix downMatrix = new Matrix();

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels. At density 2 this is 24 px, and it is both the drawn size and the hit
        // radius that iconAt uses.
        iconRadius = 12 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    /** Adds the sticker at the centre, scaled down to fit the canvas, and makes it current. */
    public void addSticker(@NonNull Sticker sticker) {
        // These are the unscaled drawable sizes, so a sticker larger than the canvas is shrunk and
        // a smaller one keeps its size.
        float width = sticker.getWidth();
        float height = sticker.getHeight();
        // Example: a 1000x500 canvas and a 2000x400 sticker give min(1, min(0.5, 1.25)) = 0.5.
        // Before layout, width and height are 0, so the scale stays 1.
        float scale = getWidth() > 0 && getHeight() > 0
                ? Math.min(1f, Math.min(getWidth() / width, getHeight() / height)) : 1f;
        sticker.getMatrix().setScale(scale, scale);
        // Applied after the scale, so the offsets are in canvas pixels. The example above gives a
        // 1000x200 box at (0, 150); with no layout yet the box is centred on the origin.
        sticker.getMatrix().postTranslate((getWidth() - width * scale) / 2f, (getHeight() - height * scale) / 2f);
        stickers.add(sticker);
        handlingSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    /**
     * Puts the sticker in the current one's place in the drawing order, in its box on the canvas
     * (fitted to the new sticker's own proportions), and makes it current.
     */
    public void replace(@NonNull Sticker sticker) {
        if (handlingSticker == null) {
            return;
        }
        if (sticker != handlingSticker) {
            Sticker old = handlingSticker;
            // This fits the new sticker inside the old one's box. Example: an old 200x100 box and
            // a new 50x50 sticker give min(4, 2) = 2, so the new one covers 100x100.
            float scale = Math.min((float) old.getWidth() / sticker.getWidth(),
                    (float) old.getHeight() / sticker.getHeight());
            Matrix matrix = sticker.getMatrix();
            matrix.set(old.getMatrix());
            // Both steps are pre-applied, so they act in the old sticker's local space: the scaled
            // sticker is shifted by ((200-100)/2, 0) = (50, 0), which centres it, and then the old
            // placement, rotation included, applies on top.
            matrix.preTranslate((old.getWidth() - sticker.getWidth() * scale) / 2f,
                    (old.getHeight() - sticker.getHeight() * scale) / 2f);
            matrix.preScale(scale, scale);
            // The index is unchanged, so the new sticker keeps the old one's place in the stacking
            // order, and the old one leaves the list.
            stickers.set(stickers.indexOf(old), sticker);
            handlingSticker = sticker;
        }
        invalidate();
    }

    /** Moves the sticker to the top of the drawing order. */
    public void bringToFront(Sticker sticker) {
        // remove returns false for a sticker that is not in the list, so this method never adds a
        // new sticker.
        if (sticker == null || !stickers.remove(sticker)) {
            return;
        }
        stickers.add(sticker);
        if (onStickerOperationListener != null) {
            onStickerOperationListener.bringToFront(sticker);
        }
        invalidate();
    }

    public void removeAllStickers() {
        stickers.clear();
        handlingSticker = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // List order is paint order, so later stickers cover earlier ones. The border and icons
        // are painted last, above all stickers.
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker == null) {
            return;
        }
        float[] corners = handlingSticker.getMappedCorners();
        if (showBorder) {
            paint.setColor(Color.DKGRAY);
            // Each pass joins corner i/2 to the next one, and (i+2)%8 wraps the fourth edge back
            // to the first corner, closing the outline.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], paint);
            }
        }
        if (showIcons) {
            // Delete sits on the mapped left-top corner and zoom on the mapped right-bottom
            // corner, the same two points that iconAt tests.
            drawIcon(canvas, corners[0], corners[1], Color.rgb(0xE5, 0x39, 0x35), true);
            drawIcon(canvas, corners[4], corners[5], Color.rgb(0x1E, 0x88, 0xE5), false);
        }
    }

    /** A filled circle with a white cross (delete) or a white diagonal (zoom). */
    private void drawIcon(Canvas canvas, float x, float y, int color, boolean cross) {
        float arm = iconRadius / 2;
        paint.setColor(color);
        canvas.drawCircle(x, y, iconRadius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawLine(x - arm, y - arm, x + arm, y + arm, paint);
        if (cross) {
            canvas.drawLine(x - arm, y + arm, x + arm, y - arm, paint);
        }
    }

    private Mode iconAt(float x, float y) {
        if (!showIcons || handlingSticker == null) {
            return Mode.NONE;
        }
        float[] corners = handlingSticker.getMappedCorners();
        // Delete is tested first, so where the two circles overlap on a tiny sticker, a touch
        // deletes.
        if (Math.hypot(x - corners[0], y - corners[1]) <= iconRadius) {
            return Mode.DELETE;
        }
        if (Math.hypot(x - corners[4], y - corners[5]) <= iconRadius) {
            return Mode.ZOOM;
        }
        return Mode.NONE;
    }

    private Sticker stickerAt(float x, float y) {
        // The search runs from the end of the list, so the sticker painted on top wins where
        // stickers overlap.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                // Icons are tested before bodies, so an icon lying over another sticker still acts
                // on the current one. iconAt only reports an icon while a sticker is current, so
                // handlingSticker is non-null from here on.
                mode = iconAt(x, y);
                if (mode == Mode.NONE) {
                    handlingSticker = stickerAt(x, y);
                    invalidate();
                    if (handlingSticker == null) {
                        // Not consumed, so the canvas behind gets the touch.
                        return false;
                    }
                    mode = Mode.DRAG;
                    if (onStickerOperationListener != null) {
                        onStickerOperationListener.onStickerTouchedDown(handlingSticker);
                    }
                }
                downMatrix.set(handlingSticker.getMatrix());
                // The sticker's local centre, mapped to the canvas, is the pivot for zoom and
                // rotation.
                float[] center = {handlingSticker.getWidth() / 2f, handlingSticker.getHeight() / 2f};
                downMatrix.mapPoints(center);
                centerX = center[0];
                centerY = center[1];
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once the slop has been passed, moved stays true, so the rest of the drag follows
                // the finger from the first pixel.
                if (mode == Mode.DRAG && (moved || Math.hypot(x - downX, y - downY) > touchSlop)) {
                    moved = true;
                    handlingSticker.getMatrix().set(downMatrix);
                    // The total offset from the down point is applied to the snapshot, not a
                    // per-event delta.
                    handlingSticker.getMatrix().postTranslate(x - downX, y - downY);
                    invalidate();
                } else if (mode == Mode.ZOOM) {
                    // Example: down 100 px right of the centre, now 150 px straight below it. That
                    // gives scale 1.5 and atan2 angles of 0 and 90°, so a 90° clockwise turn in
                    // screen coordinates.
                    float scale = (float) (Math.hypot(x - centerX, y - centerY) / Math.hypot(downX - centerX, downY - centerY));
                    float degrees = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX)
                            - Math.atan2(downY - centerY, downX - centerX));
                    handlingSticker.getMatrix().set(downMatrix);
                    handlingSticker.getMatrix().postScale(scale, scale, centerX, centerY);
                    handlingSticker.getMatrix().postRotate(degrees, centerX, centerY);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The sticker is copied first because delete nulls handlingSticker, and the
                // listener still needs it.
                Sticker sticker = handlingSticker;
                if (mode == Mode.DELETE) {
                    stickers.remove(sticker);
                    handlingSticker = null;
                }
                if (onStickerOperationListener != null && sticker != null) {
                    if (mode == Mode.DELETE) {
                        onStickerOperationListener.onStickerDeleted(sticker);
                    } else if (mode == Mode.ZOOM) {
                        onStickerOperationListener.onStickerZoomFinished(sticker);
                    } else if (mode == Mode.DRAG && moved) {
                        onStickerOperationListener.onStickerDragFinished(sticker);
                    } else if (mode == Mode.DRAG) {
                        onStickerOperationListener.onStickerClicked(sticker);
                    }
                }
                mode = Mode.NONE;
                invalidate();
                return true;
            // Other actions, such as ACTION_CANCEL or a second finger, reset the mode, so later
            // moves do nothing until a new down.
            default:
                mode = Mode.NONE;
                return true;
        }
    }
}
