/*
 * Shows a list of image URLs as a gallery, loading each one with Glide into an inflated image
 * view. If the context given at construction implements the nested click interface, it becomes the
 * listener. Clicks reach it through a forwarder as the holder's current adapter position.
 * setImages replaces the whole list and rebinds every row.
 */
package it.subito.shops.impl.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import it.subito.shops.impl.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ShopGalleryAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final ArrayList items;
    private ItemClickListener itemClickListener;

    public ShopGalleryAdapter(Context context) {
        items = new ArrayList();
        this.context = context;
        // The listener is fixed here. If the context does not implement the interface, clicks are
        // dropped.
        if (context instanceof ShopGalleryAdapter.ItemClickListener) {
            this.itemClickListener = (ShopGalleryAdapter.ItemClickListener)context;
        }
    }

    public final void setImages(List<String> images) {
        items.clear();
        // The URLs are copied into the adapter's own list, so later changes to the caller's list
        // show only after another setImages call.
        items.addAll(images);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView image = ImageViewHolder.getImageView((ImageViewHolder) holder);

        // The memory cache is skipped and only the transformed result is cached on disk. The image
        // is center-cropped and shows the shop cover drawable while it loads.
        Glide.with(context)
                .load((String) items.get(position))
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop()
                        .placeholder(R.drawable.ic_shop_cover))
                .into(image);
        // A new forwarder is set on every bind. It keeps the holder rather than the position, so a
        // row that has moved reports where it is now.
        image.setOnClickListener(new ItemClickForwarder(this, (ImageViewHolder) holder));
    }

    public static void onItemClick(ShopGalleryAdapter adapter, ImageViewHolder holder) {
        if (adapter.itemClickListener != null) {
            // The adapter position can be NO_POSITION (-1) while a row is being removed or before
            // layout catches up. That value is passed on as is.
            adapter.itemClickListener.onItemClicked(holder.getAdapterPosition());
        }
    }

    @Override
    @NotNull
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_shop_gallery_item, parent, false);
        // The inflated layout's root must be an ImageView, or this cast throws.
        return new ShopGalleryAdapter.ImageViewHolder((ImageView)view);
    }

    public interface ItemClickListener {
        void onItemClicked(int position);
    }

    static final class ImageViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;

        public ImageViewHolder(ImageView imageView) {
            super((View)imageView);
            this.imageView = imageView;
        }

        static ImageView getImageView(ImageViewHolder holder) {
            return holder.imageView;
        }
    }
}
