/*
 * Holds one logo thumbnail. A tap loads the drawable at this holder's current position in
 * Data.logos and puts it on the shared LogoCreate.stickerView as a new DrawableSticker. If the
 * selected sticker is already a DrawableSticker it is replaced, so tapping a logo swaps the
 * selected one. Otherwise the logo is added as an extra sticker. Either way the view is
 * invalidated so the change draws at once.
 */
package com.lanrolin.logomakerfree.LogoAndShapes;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrolin.logomakerfree.Data;
import com.lanrolin.logomakerfree.LogoCreate;
import com.lanrolin.logomakerfree.R;
import com.xiaopo.flying.logoSticker.DrawableSticker;

public class LogoHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {
    ImageView imageView;
    public LogoHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.logoShapeItemImageView);

        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view == imageView){
            // A selected logo or shape counts here, so tapping a logo can also replace a selected
            // shape.
            if(LogoCreate.stickerView.getCurrentSticker() instanceof DrawableSticker){
                Drawable drawable =
                        ContextCompat.getDrawable(view.getContext(), Data.logos[getAdapterPosition()]);
                DrawableSticker sticker = new DrawableSticker(drawable);
                // The replacement is built from a freshly loaded drawable, so any colour filter or
                // alpha set on the old sticker is not carried over.
                LogoCreate.stickerView.replace(sticker);
                LogoCreate.stickerView.invalidate();
            }
            else {
                Drawable drawable =
                        ContextCompat.getDrawable(view.getContext(), Data.logos[getAdapterPosition()]);
                DrawableSticker sticker = new DrawableSticker(drawable);
                // This path runs when nothing is selected or when the selection is not a
                // DrawableSticker, and it adds a sticker rather than replacing one.
                LogoCreate.stickerView.addSticker(sticker);
                LogoCreate.stickerView.invalidate();
            }
        }
    }
}
