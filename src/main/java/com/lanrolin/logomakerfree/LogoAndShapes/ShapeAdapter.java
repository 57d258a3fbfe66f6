/*
 * Fills the shape grid with one item per entry in Data.shapes, using the same logo_shape_items
 * layout as LogoAdapter. That is why ShapeHolder and LogoHolder look up the same image view id.
 */
package com.lanrolin.logomakerfree.LogoAndShapes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrolin.logomakerfree.Data;
import com.lanrolin.logomakerfree.R;

public class ShapeAdapter extends RecyclerView.Adapter<ShapeHolder> {
    Context context;

    public ShapeAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ShapeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.logo_shape_items,parent,false);
        return new ShapeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShapeHolder holder, int position) {
        // The position indexes Data.shapes directly, the same index ShapeHolder reads when the
        // item is tapped.
        Glide.with(context).load(Data.shapes[position]).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return Data.shapes.length;
    }
}
