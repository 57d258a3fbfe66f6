/*
 * Applies the tapped font to the sticker selected on the LogoCreate canvas. The tap is ignored
 * unless that sticker is a TextSticker, which also covers having no selection.
 */
package com.lanrolin.logomakerfree.Text;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrolin.logomakerfree.Data;
import com.lanrolin.logomakerfree.LogoCreate;
import com.lanrolin.logomakerfree.R;
import com.xiaopo.flying.logoSticker.TextSticker;

public class FontHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView textView;

    public FontHolder(View view) {
        super(view);
        this.textView = view.findViewById(R.id.fontTextView);
        this.textView.setOnClickListener(this);
    }

    public void onClick(View view) {
        if (view == this.textView && (LogoCreate.stickerView.getCurrentSticker() instanceof TextSticker)) {
            ((TextSticker) LogoCreate.stickerView.getCurrentSticker()).setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), Data.fonts[getAdapterPosition()]));
            // The canvas is invalidated so it redraws the sticker with the new font.
            LogoCreate.stickerView.invalidate();
        }
    }
}
