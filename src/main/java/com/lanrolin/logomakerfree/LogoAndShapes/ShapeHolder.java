/*
 * Holds one shape thumbnail and works like LogoHolder, but reads Data.shapes. A tap loads the
 * drawable at this holder's current position. If the selected sticker is a DrawableSticker, the
 * shape replaces it, which may be a logo, since both are the same sticker type. Otherwise the
 * shape is added as a new sticker. The sticker view is then invalidated so the change appears at
 * once.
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

public class ShapeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ImageView imageView;
    public ShapeHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.logoShapeItemImageView);

        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view == imageView){
            if(LogoCreate.stickerView.getCurrentSticker() instanceof DrawableSticker){
                Drawable drawable =
                        ContextCompat.getDrawable(view.getContext(), Data.shapes[getAdapterPosition()]);
                DrawableSticker sticker = new DrawableSticker(drawable);
                // A fresh drawable is used, so a colour or opacity set on the replaced sticker is
                // lost and the new shape starts with its resource's own look.
                LogoCreate.stickerView.replace(sticker);
                LogoCreate.stickerView.invalidate();
            }
            else {
                Drawable drawable =
                        ContextCompat.getDrawable(view.getContext(), Data.shapes[getAdapterPosition()]);
                DrawableSticker sticker = new DrawableSticker(drawable);
                // This path runs when no DrawableSticker is selected, so each tap here adds one
                // more sticker to the view.
                LogoCreate.stickerView.addSticker(sticker);
                LogoCreate.stickerView.invalidate();
            }
        }
    }
}
