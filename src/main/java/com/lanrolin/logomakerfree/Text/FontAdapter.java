/*
 * Supplies one preview cell for each entry in Data.fonts, with each cell's TextView drawn in that
 * font. Data.fonts holds asset paths, and the same index is used by FontHolder when a cell is
 * tapped.
 */
package com.lanrolin.logomakerfree.Text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrolin.logomakerfree.Data;
import com.lanrolin.logomakerfree.R;

public class FontAdapter extends RecyclerView.Adapter<FontHolder> {
    Context context;

    public FontAdapter(Context context) {
        this.context = context;
    }

    public FontHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FontHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.text_font_items, viewGroup, false));
    }

    public void onBindViewHolder(FontHolder fontHolder, int position) {
        // A Typeface is created from assets on every bind, so each scroll that rebinds a cell
        // loads the font again.
        fontHolder.textView.setTypeface(Typeface.createFromAsset(this.context.getAssets(), Data.fonts[position]));
    }

    public int getItemCount() {
        // The cell count follows Data.fonts, so adding a font path there adds a cell.
        return Data.fonts.length;
    }
}
