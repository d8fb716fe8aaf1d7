package it.subito.adingallery.impl.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adingallery.impl.R;
import it.subito.common.ui.widget.CactusButton;

/**
 * The views of the ad photos gallery (layout list_screen): the toolbar, the empty-state info, the photo grid and the
 * bottom container with the add and confirm buttons.
 */
public final class FragmentGalleryBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final GalleryEmptyBinding info;

    @NonNull
    public final RecyclerView gallery;

    @NonNull
    public final ViewGroup addPhotoContainer;

    @NonNull
    public final CactusButton addImage;

    @NonNull
    public final CactusButton confirm;

    private FragmentGalleryBinding(@NonNull ViewGroup rootView, @NonNull Toolbar toolbar, @NonNull GalleryEmptyBinding info, @NonNull RecyclerView gallery, @NonNull ViewGroup addPhotoContainer, @NonNull CactusButton addImage, @NonNull CactusButton confirm) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.info = info;
        this.gallery = gallery;
        this.addPhotoContainer = addPhotoContainer;
        this.addImage = addImage;
        this.confirm = confirm;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGalleryBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.toolbar, R.id.info, R.id.gallery, R.id.addPhotoContainer, R.id.addImage, R.id.confirm};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new FragmentGalleryBinding((ViewGroup) rootView, (Toolbar) views[0], GalleryEmptyBinding.bind(views[1]), (RecyclerView) views[2], (ViewGroup) views[3], (CactusButton) views[4], (CactusButton) views[5]);
    }
}
