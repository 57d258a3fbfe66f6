/*
 * Holds one background thumbnail. A tap sets the editor's background view to the resource at this
 * holder's position in Data.backgrounds, which is the same array the adapter binds from.
 */
package com.lanrolin.logomakerfree.Background;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrolin.logomakerfree.Data;
import com.lanrolin.logomakerfree.LogoCreate;
import com.lanrolin.logomakerfree.R;

public class BackgroundHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    ImageView imageView;
    public BackgroundHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.backgroundItemImageView);
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view == imageView){
            // The position is read when the tap happens, not when the item is bound, so a recycled
            // holder applies the image it is showing now.
            LogoCreate.backgroundImageView.setBackgroundResource(Data.backgrounds[getAdapterPosition()]);
        }
    }
}
