package it.subito.favorites.impl.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for layout favorites_state, the guest state included in fragment_favorite_ads; its
 * views are looked up by id on the fragment's root.
 */
public final class FavoritesStateBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    private FavoritesStateBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FavoritesStateBinding bind(@NonNull View rootView) {
        return new FavoritesStateBinding((LinearLayout) rootView);
    }
}
