package com.lanrolin.logomakerfree;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

/** What the tests do as a user: tap, drag, wait for the screen, and look at its pixels. */
final class UserActions {
    private UserActions() {
    }

    /**
     * Runs every task queued on the main looper, which is what makes clicks and posts take effect.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work (image loading, saving) finish and its results reach the screen. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 250 tries of 20 ms, about 5 seconds, then the assert fails the test if the
        // condition never held.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void touch(View view, int action, float x, float y) {
        // The event time is 0 for every touch; idling afterwards lets whatever the touch posted
        // run.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        // One move at the midpoint comes before the end point, so the view sees the drag in two
        // steps.
        touch(view, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    /** Touches swatch i of a colour slider showing the app's colours. */
    static void pick(View slider, int i) {
        int count = slider.getResources().getIntArray(R.array.allcolors).length;
        // Taps the centre of swatch i. For example, a 600-pixel slider with 12 colours has
        // 50-pixel swatches, so i = 6 is tapped at x = 325.
        tap(slider, (i + 0.5f) * slider.getWidth() / count, slider.getHeight() / 2f);
    }

    /** Taps the view with the given id in the list's cell at the position. */
    static void tapCell(RecyclerView list, int position, int id) {
        // The holder is null when that position is not laid out, and then this throws.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        idle();
    }

    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Only exact ARGB matches count, so blended edge pixels are left out.
     */
    static int count(Bitmap bitmap, int color) {
        int found = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                found += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return found;
    }
}
