package com.lanrolin.logomakerfree.SaveWork;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrolin.logomakerfree.R;

import java.io.File;

/**
 * Grid adapter over the file array it was given; it does not rescan the disk.
 */
public class SaveAdapter extends RecyclerView.Adapter<SaveHolder> {
    Context context;
    File[] files;

    public SaveAdapter(File[] fileArr, Context context) {
        this.files = fileArr;
        this.context = context;
    }

    public SaveHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SaveHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.save_item, viewGroup, false));
    }

    public void onBindViewHolder(SaveHolder saveHolder, int i) {
        // Index i matches SaveWork.pos as set by SaveHolder, so both must refer to the same array.
        Glide.with(this.context).load(this.files[i]).into(saveHolder.imageView);
        saveHolder.textView.setText(this.files[i].getName());
    }

    public int getItemCount() {
        return this.files.length;
    }
}
