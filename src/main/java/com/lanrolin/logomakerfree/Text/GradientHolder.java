package com.lanrolin.logomakerfree.Text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrolin.logomakerfree.Data;
import com.lanrolin.logomakerfree.LogoCreate;
import com.lanrolin.logomakerfree.R;
import com.xiaopo.flying.logoSticker.TextSticker;

/**
 * Fills the text of the selected sticker with the tapped gradient image. The image is set as a
 * shader on the sticker's text paint. The tap is ignored unless the current sticker is a
 * TextSticker.
 */
public class GradientHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ImageView imageView;

    public GradientHolder(View view) {
        super(view);
        this.imageView = view.findViewById(R.id.gradientItemImageView);
        this.imageView.setOnClickListener(this);
    }

    public void onClick(View view) {
        if (view == this.imageView && (LogoCreate.stickerView.getCurrentSticker() instanceof TextSticker)) {
            // The full gradient resource is decoded on each tap, using the cell position as the
            // index into Data.gradients.
            Bitmap bitmap = BitmapFactory.decodeResource(view.getContext().getResources(), Data.gradients[getAdapterPosition()]);
            // REPEAT in both directions tiles the image, so text larger than the bitmap is still
            // fully covered.
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            ((TextSticker) LogoCreate.stickerView.getCurrentSticker()).textPaint.setShader(bitmapShader);
            LogoCreate.stickerView.invalidate();
        }
    }
}
