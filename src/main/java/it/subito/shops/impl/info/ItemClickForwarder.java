/*
 * A click listener for one gallery image that hands the adapter and holder to the adapter's static
 * handler. The position is looked up only when the click happens.
 */
package it.subito.shops.impl.info;

import android.view.View;

public final class ItemClickForwarder implements View.OnClickListener {
    public final ShopGalleryAdapter adapter;
    public final ShopGalleryAdapter.ImageViewHolder holder;

    public ItemClickForwarder(ShopGalleryAdapter adapter, ShopGalleryAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ShopGalleryAdapter.onItemClick(this.adapter, this.holder);
    }
}
