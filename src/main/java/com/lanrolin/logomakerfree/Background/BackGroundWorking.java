/*
 * Builds the background panel of the logo editor and connects its controls to the shared
 * LogoCreate.backgroundImageView. The panel has a three-column grid of background images and a
 * settings panel with two colour sliders and three seek bars, and two card buttons switch between
 * them. init must be called after the activity's layout is in place, because it casts the context
 * to Activity and looks up every view by id; until then all view fields are null. Each listener
 * writes straight to the background view, so this class holds no editing state of its own.
 */
package com.lanrolin.logomakerfree.Background;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrolin.logomakerfree.LogoCreate;
import com.lanrolin.logomakerfree.R;
import com.github.naz013.colorslider.ColorSlider;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Acts as the click listener for its two tab buttons; onClick tells them apart by reference.
 */
public class BackGroundWorking implements View.OnClickListener {

    Context context;
    RecyclerView backgroundRecylerView;
    CardView backgroundButton,settingButton;

    LinearLayout settingLinerLayout;

    DiscreteSeekBar borderWidthSeekBar,borderRadiusSeekBar,opacitySeekBar;
    ColorSlider backgroundColorSlider, borderColorSlider;



    public BackGroundWorking(Context context) {
        this.context = context;
    }

    /**
     * Looks up the views, attaches the adapter and listeners, and sets the seek bar ranges and
     * starting values; call it once per layout.
     */
    public void init(){
        backgroundButton = ((Activity)context).findViewById(R.id.backgroundCradButton);
        settingButton = ((Activity)context).findViewById(R.id.backgroundSettingCradButton);
        backgroundRecylerView = ((Activity)context).findViewById(R.id.backgroundsRecylerView);
        settingLinerLayout = ((Activity)context).findViewById(R.id.backgroundSettingLinerlayout);
        backgroundColorSlider = ((Activity)context).findViewById(R.id.backgroundColor_slider);
        borderColorSlider = ((Activity)context).findViewById(R.id.backgroundBorderColorSlider);
        opacitySeekBar = ((Activity)context).findViewById(R.id.backgroundOpacitySeekBar);
        borderWidthSeekBar = ((Activity)context).findViewById(R.id.backgroundBorderWidthSeekBar);
        borderRadiusSeekBar = ((Activity)context).findViewById(R.id.backgroundBorderRadiosSeekBar);

        backgroundButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);

        GridLayoutManager manager = new GridLayoutManager(context,3);
        backgroundRecylerView.setLayoutManager(manager);

        BackgroundAdapter adapter = new BackgroundAdapter(context);
        backgroundRecylerView.setAdapter(adapter);

        // Both sliders take their palette from the same colour array resource, so the background
        // and border colours come from identical choices.
        backgroundColorSlider.setColors(context.getResources().getIntArray(R.array.allcolors));
        backgroundColorSlider.setListener(new ColorSlider.OnColorSelectedListener() {
            @Override
            public void onColorChanged(int position, int color) {
                // Clears any bitmap first so the flat colour behind it is what shows; an image
                // chosen from the grid is replaced by the colour.
                LogoCreate.backgroundImageView.setImageBitmap(null);
                LogoCreate.backgroundImageView.setBackgroundColor(color);
            }
        });

        borderColorSlider.setColors(context.getResources().getIntArray(R.array.allcolors));
        borderColorSlider.setListener(new ColorSlider.OnColorSelectedListener() {
            @Override
            public void onColorChanged(int position, int color) {
                // Changes only the border colour; the fill and the chosen image stay as they are.
                LogoCreate.backgroundImageView.setBorderColor(color);
            }
        });
        setOpacitySeekBar();
        setBorderWidthSeekBar();
        setBorderRadiusSeekBar();
    }

    /**
     * Opacity runs 0 to 255, the range of an 8-bit alpha channel, and starts at 255 (fully
     * opaque).
     */
    private void setOpacitySeekBar(){
        opacitySeekBar.setMin(0);
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(255);
        opacitySeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int i, boolean b) {
                // Alpha is applied to both the background drawable and the view itself, so a
                // colour fill and an image fade together; 0 hides both.
                LogoCreate.backgroundImageView.getBackground().setAlpha(i);
                LogoCreate.backgroundImageView.setAlpha(i);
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
     * Border width runs 0 to 250 and starts at 0, so there is no border until the user moves the
     * bar; the int progress is passed on as a float.
     */
    private void setBorderWidthSeekBar(){
        borderWidthSeekBar.setMin(0);
        borderWidthSeekBar.setMax(250);
        borderWidthSeekBar.setProgress(0);
        borderWidthSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int i, boolean b) {
                LogoCreate.backgroundImageView.setBorderWidth((float)i);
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
     * Corner radius runs 0 to 1000 and starts at 0 (square corners); the progress value is passed
     * through unchanged.
     */
    private void setBorderRadiusSeekBar(){
        borderRadiusSeekBar.setMin(0);
        borderRadiusSeekBar.setMax(1000);
        borderRadiusSeekBar.setProgress(0);
        borderRadiusSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int i, boolean b) {
                LogoCreate.backgroundImageView.setCornerRadius(i);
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
        // Exactly one of the grid and the settings panel is visible at a time, and the active tab
        // is marked with colorPrimaryDark while the other uses colorPrimary.
        if(view == backgroundButton){
            settingLinerLayout.setVisibility(View.GONE);
            backgroundRecylerView.setVisibility(View.VISIBLE);

            backgroundButton.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
            settingButton.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }
        else if(view == settingButton){
            settingLinerLayout.setVisibility(View.VISIBLE);
            backgroundRecylerView.setVisibility(View.GONE);

            backgroundButton.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            settingButton.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
        }
    }
}
