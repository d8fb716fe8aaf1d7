/*
 * Wraps an item view for a RecyclerView adapter and adds nothing beyond the base holder.
 */
package adapters2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder{


    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
