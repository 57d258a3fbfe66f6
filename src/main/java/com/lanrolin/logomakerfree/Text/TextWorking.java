/*
 * Wires the activity's text-editing panel: three tab cards switch which of three panels is
 * visible, a color slider and an opacity bar edit the selected text sticker, two horizontal lists
 * host gradient and font adapters, and shadow controls are handed to ShadowWorking. The
 * constructor only stores the context, so init() must be called afterwards, and the context must
 * be an Activity whose current layout holds every looked-up id. All edits go through the static
 * LogoCreate.stickerView and act only when its current sticker is a TextSticker. One onClick
 * serves every registered button by comparing the clicked view's identity.
 */
package com.lanrolin.logomakerfree.Text;

import android.app.Activity;
import android.content.Context;
import android.text.Layout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrolin.logomakerfree.LogoCreate;
import com.lanrolin.logomakerfree.R;
import com.github.naz013.colorslider.ColorSlider;
import com.xiaopo.flying.logoSticker.TextSticker;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class TextWorking implements View.OnClickListener {
    /**
     * These stay null until init() runs; onClick relies on the buttons and layouts being set.
     */
    Context context;
    LinearLayout settingLinearLayout, shadowLinearLayout, texteditLinearLayout;
    CardView shadowButton, settingButton, editButton;
    DiscreteSeekBar opacitySeekBar,shadowBlurSeekBar,shadowDxSeekBar,shadowDySeekBar;
    RecyclerView fontRecylerView,gradientRecylerview;
    ColorSlider textColorSlider,shadowColorSlider;
    ImageView copyImageButton,editImageButton;





    /**
     * Does no view work, so no listener exists until init() is called.
     */
    public TextWorking(Context context) {
        this.context = context;


    }
    public void init(){

        // The cast throws ClassCastException if the context is not an Activity, and an id absent
        // from the layout yields null, which fails once a listener is set on it.
        settingButton=((Activity)context).findViewById(R.id.textSettingCardButton);
        shadowButton=((Activity)context).findViewById(R.id.textShadowCardButton);
        editButton=((Activity)context).findViewById(R.id.textEditCardButton);

        settingLinearLayout= ((Activity)context).findViewById(R.id.textSettingLinerLayout);
        shadowLinearLayout=((Activity)context).findViewById(R.id.textShadowLinerLayout);
        texteditLinearLayout=((Activity)context).findViewById(R.id.textEditLinearLayout);


        opacitySeekBar=((Activity)context).findViewById(R.id.textOpacitySeekBar);
        shadowBlurSeekBar=((Activity)context).findViewById(R.id.textShadowBlurSeekBar);
        shadowDxSeekBar=((Activity)context).findViewById(R.id.textShadowDXSeekBar);
        shadowDySeekBar=((Activity)context).findViewById(R.id.textShadowDYSeekBar);

        fontRecylerView=((Activity)context).findViewById(R.id.textFontsRecylerView);
        gradientRecylerview=((Activity)context).findViewById(R.id.textGradientsRecylerView);

        textColorSlider=((Activity)context).findViewById(R.id.textColorSlider);
        shadowColorSlider=((Activity)context).findViewById(R.id.textShadowColorSlider);



        copyImageButton=((Activity)context).findViewById(R.id.textCopyImageViewButton);

        editImageButton=((Activity)context).findViewById(R.id.textEditImageViewButton);




        // A horizontal LinearLayoutManager makes the gradient list scroll sideways; the font list
        // below is set up the same way.
        LinearLayoutManager gradientLayoutManager=new LinearLayoutManager(context);
        gradientLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        gradientRecylerview.setLayoutManager(gradientLayoutManager);
        GradientAdapter gradientAdapter=new GradientAdapter(context);
        gradientRecylerview.setAdapter(gradientAdapter);


        LinearLayoutManager fontLayoutManager=new LinearLayoutManager(context);
        fontLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        fontRecylerView.setLayoutManager(fontLayoutManager);
        FontAdapter fontAdapter=new FontAdapter(context);
        fontRecylerView.setAdapter(fontAdapter);




        // This object handles all five buttons; a view not matched in onClick falls through with
        // no effect.
        settingButton.setOnClickListener(this);
        shadowButton.setOnClickListener(this);
        editButton.setOnClickListener(this);

        copyImageButton.setOnClickListener(this);
        editImageButton.setOnClickListener(this);



        textColorSlider.setColors(context.getResources().getIntArray(R.array.allcolors));
        textColorSlider.setListener(new ColorSlider.OnColorSelectedListener() {
            @Override
            public void onColorChanged(int position, int color) {

                if (LogoCreate.stickerView.getCurrentSticker() instanceof TextSticker) {
                    TextSticker sticker=(TextSticker) LogoCreate.stickerView.getCurrentSticker();
                    // A Paint with a shader draws with the shader rather than its color, so
                    // clearing it first lets the chosen solid color show.
                    sticker.textPaint.setShader(null);
                    sticker.setTextColor(color);
                    LogoCreate.stickerView.invalidate();

                }

            }
        });


       // ShadowWorking is not stored; the listeners it installs on the shadow widgets keep
       // working.
       setOpacitySeekBar();
       new ShadowWorking(context,shadowBlurSeekBar,shadowDxSeekBar,shadowDySeekBar,shadowColorSlider);

    }

    private void setOpacitySeekBar() {

        // 0 to 255 matches the alpha channel range; the bar starts at 255, fully opaque, and the
        // listener is added after setProgress so that start value is not applied to the selected
        // sticker.
        opacitySeekBar.setMin(0);
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(255);
        opacitySeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean b) {

                if (LogoCreate.stickerView.getCurrentSticker() instanceof TextSticker) {
                    // setAlpha is called without a cast, yet only after the TextSticker check.
                    LogoCreate.stickerView.getCurrentSticker().setAlpha(value);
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

    /**
     * Builds a new TextSticker from the selected one, copying text, color, alpha, typeface and all
     * four shadow values; alignment is set to centered rather than copied, and nothing is added
     * when the selection is not a text sticker.
     */
    private void copy() {
        if (LogoCreate.stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker currentTextSticker = (TextSticker) LogoCreate.stickerView.getCurrentSticker();
            TextSticker sticker=new TextSticker(context);
            // The new sticker gets its drawable from the sticker_transparent_background resource
            // before any text is set.
            sticker.setDrawable(ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background));
            sticker.setText(currentTextSticker.getText());
            sticker.setTextColor(currentTextSticker.getColor());
            sticker.setShadowColor(currentTextSticker.getShadowColor());
            sticker.setShadowRadius(currentTextSticker.getShadowRadius());
            sticker.setShadowUpDown(currentTextSticker.getShadowUpDown());
            sticker.setAlpha(currentTextSticker.getAlpha());
            sticker.setShadowLeftRight(currentTextSticker.getShadowLeftRight());
            sticker.setTypeface(currentTextSticker.getTypeface());
            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            // Runs after text and typeface are set, so the size it computes reflects both.
            sticker.resizeText();
            // The copy's placement is whatever addSticker gives it, since no position is copied.
            LogoCreate.stickerView.addSticker(sticker);
            LogoCreate.stickerView.invalidate();


        }
    }

    @Override
    public void onClick(View view) {


        // Each tab branch marks its card with colorPrimaryDark, the other two with colorPrimary,
        // and shows only its own panel; GONE rather than INVISIBLE so hidden panels take no space.
        if (view == settingButton) {
            settingButton.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
            shadowButton.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            editButton.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            settingLinearLayout.setVisibility(View.VISIBLE);
            shadowLinearLayout.setVisibility(View.GONE);
            texteditLinearLayout.setVisibility(View.GONE);

        }
        else if (view == shadowButton) {
            settingButton.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            shadowButton.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
            editButton.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            settingLinearLayout.setVisibility(View.GONE);
            shadowLinearLayout.setVisibility(View.VISIBLE);
            texteditLinearLayout.setVisibility(View.GONE);

        }
        else if (view == editButton) {
            settingButton.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            shadowButton.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            editButton.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
            settingLinearLayout.setVisibility(View.GONE);
            shadowLinearLayout.setVisibility(View.GONE);
            texteditLinearLayout.setVisibility(View.VISIBLE);

        }
        else if (view == copyImageButton) {
            copy();
        }
        else if (view== editImageButton){
            // A new EditTextDialog is built on every click.
            new EditTextDialog(context).textDialog();
        }
    }
}
