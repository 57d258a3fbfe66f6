/*
 * Supplies the background grid with one item per entry in Data.backgrounds, inflating
 * background_items and loading each entry's image with Glide. Taps are handled by
 * BackgroundHolder.
 */
package com.lanrolin.logomakerfree.Background;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrolin.logomakerfree.Data;
import com.lanrolin.logomakerfree.R;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundHolder> {
    Context context;

    public BackgroundAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public BackgroundHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.background_items,parent,false);
        return new BackgroundHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundHolder holder, int position) {
        // The position indexes Data.backgrounds directly, so grid order follows array order and
        // the item count matches its length.
        Glide.with(context).load(Data.backgrounds[position]).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return Data.backgrounds.length;
    }
}
