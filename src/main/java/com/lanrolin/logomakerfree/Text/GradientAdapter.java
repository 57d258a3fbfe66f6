/*
 * Shows a Glide thumbnail for each drawable resource in Data.gradients. The cell index is the same
 * one GradientHolder uses to pick the resource applied on tap.
 */
package com.lanrolin.logomakerfree.Text;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrolin.logomakerfree.Data;
import com.lanrolin.logomakerfree.R;

public class GradientAdapter extends RecyclerView.Adapter<GradientHolder> {
    Context context;

    public GradientAdapter(Context context) {
        this.context = context;
    }

    public GradientHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new GradientHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gradient_items, viewGroup, false));
    }

    public void onBindViewHolder(GradientHolder gradientHolder, int position) {
        // Each entry in Data.gradients is a resource id, so Glide loads it as a drawable resource.
        Glide.with(this.context).load(Data.gradients[position]).into(gradientHolder.imageView);
    }

    public int getItemCount() {
        // The cell count follows Data.gradients, so adding an id there adds a cell.
        return Data.gradients.length;
    }
}
