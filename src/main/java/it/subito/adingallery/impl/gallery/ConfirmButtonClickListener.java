/*
 * Click listener that turns any click on its view into the singleton ConfirmButtonPressed intent,
 * dispatched through the owning GalleryFragment; the clicked view is ignored.
 */
package it.subito.adingallery.impl.gallery;

import android.view.View;

public final class ConfirmButtonClickListener implements View.OnClickListener {
    public final GalleryFragment fragment;

    public ConfirmButtonClickListener(GalleryFragment galleryFragment) {
        this.fragment = galleryFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.dispatchViewIntent(GalleryViewIntent.ConfirmButtonPressed.INSTANCE);
    }
}
