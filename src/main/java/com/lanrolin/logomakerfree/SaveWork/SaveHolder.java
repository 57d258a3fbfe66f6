/*
 * Holds one gallery cell. Tapping the thumbnail opens After_Save for that cell's file, and the
 * selection is passed through SaveWork's static fields.
 */
package com.lanrolin.logomakerfree.SaveWork;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrolin.logomakerfree.R;

public class SaveHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ImageView imageView;
    TextView textView;

    public SaveHolder(View view) {
        super(view);
        this.imageView = view.findViewById(R.id.image);
        this.textView = view.findViewById(R.id.fileName);
        this.imageView.setOnClickListener(this);
    }

    public void onClick(View view) {
        if (view == this.imageView) {
            // backClicked is cleared, After_Save is started and the gallery interstitial is
            // loaded, which its listener shows on arrival. Then the cell position is stored in
            // SaveWork.pos, which After_Save reads in its onCreate.
            SaveWork.backClicked = false;
            view.getContext().startActivity(new Intent(view.getContext(), After_Save.class));
            SaveWork.interstitialAd.loadAd();
            SaveWork.pos = getAdapterPosition();
            this.imageView.invalidate();
        }
    }
}
