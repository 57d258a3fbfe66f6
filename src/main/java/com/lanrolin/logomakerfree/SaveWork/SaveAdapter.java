/*
 * Binds an array of saved image files to grid cells, each with a Glide thumbnail and the file
 * name. It keeps the array reference it is given, and SaveWork passes its static files array here.
 */
package com.lanrolin.logomakerfree.SaveWork;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrolin.logomakerfree.R;

import java.io.File;

public class SaveAdapter extends RecyclerView.Adapter<SaveHolder> {
    Context context;
    File[] files;

    public SaveAdapter(File[] files, Context context) {
        this.files = files;
        this.context = context;
    }

    public SaveHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The item layout is inflated without attaching it, because RecyclerView adds the cell
        // itself.
        return new SaveHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.save_item, viewGroup, false));
    }

    public void onBindViewHolder(SaveHolder saveHolder, int position) {
        // position matches SaveWork.pos as set by SaveHolder, so both must refer to the same array.
        Glide.with(this.context).load(this.files[position]).into(saveHolder.imageView);
        saveHolder.textView.setText(this.files[position].getName());
    }

    public int getItemCount() {
        // The count is the array length, so an empty folder gives a grid with no cells.
        return this.files.length;
    }
}
