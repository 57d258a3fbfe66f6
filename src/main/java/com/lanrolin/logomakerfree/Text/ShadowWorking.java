/*
 * Binds three seek bars and a color slider to the shadow of whichever text sticker is selected in
 * the static LogoCreate.stickerView. The constructor stores the widgets, gives each bar its range
 * and start value, fills the slider from the allcolors array resource, and installs listeners, so
 * the object need not be kept afterwards. Each listener looks up the current sticker at event
 * time, changes one shadow property only when it is a TextSticker, then invalidates the view so it
 * redraws. When nothing or a non-text sticker is selected, input is ignored.
 */
package com.lanrolin.logomakerfree.Text;

import android.content.Context;

import com.lanrolin.logomakerfree.LogoCreate;
import com.lanrolin.logomakerfree.R;
import com.github.naz013.colorslider.ColorSlider;
import com.xiaopo.flying.logoSticker.TextSticker;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class ShadowWorking {

    DiscreteSeekBar blur,dx,dy;
    ColorSlider colorSlider;
    Context context;
    private void setBlur() {


        // Blur runs 0 to 10 and starts at 0, and the value is passed to setShadowRadius unchanged.
        blur.setMax(10);
        blur.setMin(0);
        blur.setProgress(0);
        // The listener is attached after setProgress(0), so the start value is not pushed onto
        // whatever sticker is already selected.
        blur.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean b) {

                // Looked up on every change rather than cached, so the bar follows the current
                // selection; instanceof is false for null, so no selection does nothing.
                if (LogoCreate.stickerView.getCurrentSticker() instanceof TextSticker) {
                   ((TextSticker) LogoCreate.stickerView.getCurrentSticker()).setShadowRadius(value);
                   LogoCreate.stickerView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

    }
    private void setDx() {

        // A symmetric range of -20 to 20 with 0 at the start lets the offset move either way from
        // none; the value goes to setShadowUpDown.
        dx.setMax(20);
        dx.setMin(-20);
        dx.setProgress(0);
        dx.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean b) {
                if (LogoCreate.stickerView.getCurrentSticker() instanceof TextSticker) {
                    ((TextSticker) LogoCreate.stickerView.getCurrentSticker()).setShadowUpDown(value);
                    LogoCreate.stickerView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }
        });

    }
    private void setDy() {

        // Same -20 to 20 range as dx, but this value goes to setShadowLeftRight.
        dy.setMax(20);
        dy.setMin(-20);
        dy.setProgress(0);
        dy.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean b) {
                if (LogoCreate.stickerView.getCurrentSticker() instanceof TextSticker) {
                    ((TextSticker) LogoCreate.stickerView.getCurrentSticker()).setShadowLeftRight(value);
                    LogoCreate.stickerView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }
        });

    }
    /**
     * Every widget must be non-null because each is configured immediately.
     */
    public ShadowWorking(Context context, DiscreteSeekBar blur, DiscreteSeekBar dx, DiscreteSeekBar dy, ColorSlider colorSlider) {
        this.blur = blur;
        this.dx = dx;
        this.dy = dy;
        this.colorSlider = colorSlider;
        this.context = context;

        setBlur();
        setDx();
        setDy();
        colorSlider.setColors(context.getResources().getIntArray(R.array.allcolors));
        // Only the color int is used; position is ignored, and the slider's initial color is not
        // applied until the user picks one.
        colorSlider.setListener(new ColorSlider.OnColorSelectedListener() {
            @Override
            public void onColorChanged(int position, int color) {
                if (LogoCreate.stickerView.getCurrentSticker() instanceof TextSticker) {
                    ((TextSticker) LogoCreate.stickerView.getCurrentSticker()).setShadowColor(color);
                    LogoCreate.stickerView.invalidate();

                }
            }
        });

    }
}
