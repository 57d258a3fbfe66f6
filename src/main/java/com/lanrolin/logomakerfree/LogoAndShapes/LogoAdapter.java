/*
 * Fills the logo grid with one item per entry in Data.logos, loading each one into the shared
 * logo_shape_items layout with Glide. LogoHolder turns a tap into a sticker.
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

public class LogoAdapter extends RecyclerView.Adapter<LogoHolder> {
    Context context;

    public LogoAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public LogoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.logo_shape_items,parent,false);
        return new LogoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LogoHolder holder, int position) {
        // The position indexes Data.logos directly; LogoHolder reads the same index at click time.
        Glide.with(context).load(Data.logos[position]).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return Data.logos.length;
    }
}
