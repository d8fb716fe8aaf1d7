/*
 * Binds the shop results layout by finding its one required RecyclerView under a FrameLayout root.
 * It throws a NullPointerException with the list's resource name when that view is absent.
 */
package it.subito.shops.impl.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.shops.impl.R;

/**
 * Binds the shop results page (layout 0x7f0d0187): the list of the shop's rows.
 */
public final class FragmentShopResultsBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull
    public final RecyclerView searchResultsList;

    private FragmentShopResultsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView searchResultsList) {
        this.rootView = rootView;
        this.searchResultsList = searchResultsList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShopResultsBinding bind(@NonNull View root) {
        // findChildViewById searches only below root, so the root itself is not matched even if it
        // carried this id.
        RecyclerView searchResultsList = ViewBindings.findChildViewById(root, R.id.search_results_list);
        if (searchResultsList == null) {
            String resourceName = root.getResources().getResourceName(R.id.search_results_list);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast comes after the lookup, so a missing list is reported before a wrong root type
        // would be.
        return new FragmentShopResultsBinding((FrameLayout) root, searchResultsList);
    }
}
