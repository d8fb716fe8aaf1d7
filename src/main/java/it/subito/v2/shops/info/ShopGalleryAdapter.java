/*
 * Adapter for a horizontal strip of shop photos: each item is an ImageView inflated from
 * item_shop_gallery and filled by Glide from an image URL string. The owner supplies URLs through
 * setImages. If the context given to the constructor implements ImageClickListener, taps are
 * forwarded to it with the tapped item's position.
 */
package it.subito.v2.shops.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.d.h;
import com.bumptech.glide.load.engine.j;

import it.subito.R;

import java.util.ArrayList;
import java.util.List;

public class ShopGalleryAdapter extends RecyclerView.Adapter<ShopGalleryAdapter.ImageViewHolder> {

    /**
     * Also passed to Glide when each item is bound.
     */
    private Context context;
    private List<String> images = new ArrayList<>();
    /**
     * Stays null when the context does not implement ImageClickListener, and then taps do nothing.
     */
    private ImageClickListener listener;

    public interface ImageClickListener {
        void onImageClick(int position);
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public ImageViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    public ShopGalleryAdapter(Context context) {
        this.context = context;

        if (this.context instanceof ImageClickListener) {
            listener = (ImageClickListener) this.context;
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root view must itself be an ImageView, or this cast fails.
        ImageView imageView = (ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_gallery, parent, false);
        return new ImageViewHolder(imageView);
    }

    /**
     * The URLs are copied into the adapter's own list, so later changes to the caller's list do
     * not affect it, and every row is rebound.
     */
    public void setImages(List<String> images) {
        this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {
        Glide.b(context)
                .a(images.get(position))
                .a(new h().b(true).a(j.d).g()
                        .a(R.drawable.shop_gallery_placeholder))
                .a(holder.imageView);

        // The listener is set again on each bind because holders are recycled between positions.
        holder.imageView.setOnClickListener(v -> onImageViewClick(holder, v));
    }

    private void onImageViewClick(final ImageViewHolder holder, final View v) {
        if (listener != null) {
            // The position is read at tap time, so it matches the item's current place in the
            // adapter and not the position it was bound at. RecyclerView reports NO_POSITION (-1)
            // when the holder has no current position.
            listener.onImageClick(holder.getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
