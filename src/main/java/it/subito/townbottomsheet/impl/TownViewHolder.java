/*
 * Abstract RecyclerView view holder base that only wraps the given view.
 */
package it.subito.townbottomsheet.impl;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class TownViewHolder extends RecyclerView.ViewHolder {

    public TownViewHolder(View view) {
        super(view);
    }
}
