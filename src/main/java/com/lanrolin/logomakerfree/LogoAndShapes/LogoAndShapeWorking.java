/*
 * Builds the logo and shape panel: two five-column grids, one for logos and one for shapes, and a
 * settings panel with a colour slider and an opacity seek bar. Three card buttons switch between
 * them. The grids add or swap stickers on the shared LogoCreate.stickerView through their holders.
 * The colour and opacity controls change only the currently selected sticker, and only when it is
 * a DrawableSticker; any other selection, or none, is ignored. Call init after the activity layout
 * is set, because every view is looked up from the context cast to Activity.
 */
package com.lanrolin.logomakerfree.LogoAndShapes;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrolin.logomakerfree.LogoCreate;
import com.lanrolin.logomakerfree.R;
import com.github.naz013.colorslider.ColorSlider;
import com.xiaopo.flying.logoSticker.DrawableSticker;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class LogoAndShapeWorking implements View.OnClickListener {
    Context context;
    CardView logoCardButton,shapeCardButton,settingCardButton;
    RecyclerView logoRecylerView,shapeRecylerView;
    LinearLayout settingLinerLayout;
    DiscreteSeekBar opacitySeekBar;
    ColorSlider colorSlider;


    public LogoAndShapeWorking(Context context) {
        this.context = context;
    }

    public void init(){
        logoCardButton = ((Activity)context).findViewById(R.id.logoCardButton);
        shapeCardButton = ((Activity)context).findViewById(R.id.shapeCardButon);
        settingCardButton = ((Activity)context).findViewById(R.id.logoShapeSettingCardButton);
        logoRecylerView = ((Activity)context).findViewById(R.id.logoRecylerView);
        shapeRecylerView = ((Activity)context).findViewById(R.id.shapesRecylerView);
        colorSlider = ((Activity)context).findViewById(R.id.logoShapeColorSlider);
        opacitySeekBar = ((Activity)context).findViewById(R.id.logoShapeOpacitySeekBar);
        settingLinerLayout = ((Activity)context).findViewById(R.id.logoShapeSettingLinerLayout);

        // The two grids get separate layout managers; a RecyclerView cannot share one with
        // another.
        GridLayoutManager logoLayoutManager = new GridLayoutManager(context,5);
        GridLayoutManager shapeLayoutManager = new GridLayoutManager(context,5);
        logoRecylerView.setLayoutManager(logoLayoutManager);
        shapeRecylerView.setLayoutManager(shapeLayoutManager);

        LogoAdapter logoAdapter = new LogoAdapter(context);
        logoRecylerView.setAdapter(logoAdapter);

        ShapeAdapter shapeAdapter = new ShapeAdapter(context);
        shapeRecylerView.setAdapter(shapeAdapter);

        colorSlider.setColors(context.getResources().getIntArray(R.array.allcolors));
        colorSlider.setListener(new ColorSlider.OnColorSelectedListener() {
            @Override
            public void onColorChanged(int position, int color) {
                setLogoShapeColor(color);
            }
        });


        logoCardButton.setOnClickListener(this);
        shapeCardButton.setOnClickListener(this);
        settingCardButton.setOnClickListener(this);
        setOpacitySeekBar();
    }

    /**
     * Recolours the selected drawable sticker with a colour filter and then puts it back into the
     * sticker view so the view redraws it.
     */
    private void setLogoShapeColor(int selected) {
        if(!(LogoCreate.stickerView.getCurrentSticker() instanceof DrawableSticker)){
            return;
        }

        // Each channel is masked out and divided down to a 0-255 value. For example, selected
        // 0xFFFF0000 gives (0xFF0000) / 0xFFFF = 16711680 / 65535 = 255.
        int r = (0xff0000 & selected) / 0xffff;
        int g = (0x00ff00 & selected) / 0xff;
        int b = (0x0000ff & selected);

        // Replace the RGB channels with the selected colour, keeping the alpha channel
        float[] matrix = new float[]{

                0, 0, 0, 0, r,

                0, 0, 0, 0, g,

                0, 0, 0, 0, b,

                0, 0, 0, 1, 0};

        // With every source RGB coefficient set to zero, the drawable becomes a flat silhouette in
        // the chosen colour while its own transparency is kept.
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        // The filter is set on the sticker's existing drawable, so the next colour pick replaces
        // the earlier filter instead of stacking on it.
        Drawable drawable = ((DrawableSticker)LogoCreate.stickerView.getCurrentSticker()).getDrawable();
        drawable.setColorFilter(colorFilter);

        // The drawable is handed back to the current sticker and then swapped in with replace;
        // invalidate then forces a redraw so the change appears immediately.
        DrawableSticker sticker = (DrawableSticker) LogoCreate.stickerView.getCurrentSticker().setDrawable(drawable);
        LogoCreate.stickerView.replace(sticker);
        LogoCreate.stickerView.invalidate();
    }

    /**
     * Opacity runs 0 to 255 and starts fully opaque; moving it changes only the selected
     * DrawableSticker and does nothing if another kind of sticker, or none, is selected.
     */
    private void setOpacitySeekBar(){
        opacitySeekBar.setMax(255);
        opacitySeekBar.setMin(0);
        opacitySeekBar.setProgress(255);
        opacitySeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int i, boolean b) {
                if(LogoCreate.stickerView.getCurrentSticker() instanceof DrawableSticker){
                    LogoCreate.stickerView.getCurrentSticker().setAlpha(i);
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

    @Override
    public void onClick(View view) {
        // Each tab shows only its own panel and hides the other two, and the active tab is marked
        // with colorPrimaryDark.
        if(view == logoCardButton){
            logoCardButton.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
            shapeCardButton.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            settingCardButton.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));

            logoRecylerView.setVisibility(View.VISIBLE);
            shapeRecylerView.setVisibility(View.GONE);
            settingLinerLayout.setVisibility(View.GONE);
        }
        else if(view == shapeCardButton){
            logoCardButton.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            shapeCardButton.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
            settingCardButton.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));

            logoRecylerView.setVisibility(View.GONE);
            shapeRecylerView.setVisibility(View.VISIBLE);
            settingLinerLayout.setVisibility(View.GONE);
        }
        else if(view == settingCardButton){
            logoCardButton.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            shapeCardButton.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            settingCardButton.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));

            logoRecylerView.setVisibility(View.GONE);
            shapeRecylerView.setVisibility(View.GONE);
            settingLinerLayout.setVisibility(View.VISIBLE);
        }
    }
}
