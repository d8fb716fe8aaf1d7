package it.subito.adingallery.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adingallery.impl.R;

/**
 * The gallery's empty-state info (layout gallery_empty, included as info): the message shown when no photo is left.
 */
public final class GalleryEmptyBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View galleryEmptyLayout;

    private GalleryEmptyBinding(@NonNull View rootView, @NonNull View galleryEmptyLayout) {
        this.rootView = rootView;
        this.galleryEmptyLayout = galleryEmptyLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleryEmptyBinding bind(@NonNull View rootView) {
        View galleryEmptyLayout = ViewBindings.findChildViewById(rootView, R.id.galleryEmptyLayout);
        if (galleryEmptyLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.galleryEmptyLayout)));
        }
        return new GalleryEmptyBinding(rootView, galleryEmptyLayout);
    }
}
