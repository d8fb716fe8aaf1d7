package ui.binding4;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import footer.FooterBinding;
import it.subito.listing.ui.widget.ListingHeaderView;
import it.subito.savedsearches.ui.FloatingBellButton;

public final class ListingFragmentBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final FloatingBellButton bellButton;

    @NonNull
    public final ListingHeaderView headerView;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final ListBinding listBinding;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FooterBinding footer;

    private ListingFragmentBinding(@NonNull CoordinatorLayout root,
            @NonNull FloatingBellButton bellButton, @NonNull ListingHeaderView headerView,
            @NonNull CoordinatorLayout coordinator, @NonNull ListBinding listBinding,
            @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar,
            @NonNull FooterBinding footer) {
        this.root = root;
        this.bellButton = bellButton;
        this.headerView = headerView;
        this.coordinator = coordinator;
        this.listBinding = listBinding;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.footer = footer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ListingFragmentBinding bind(@NonNull View rootView) {
        // Breaking out of the block leaves the id of the missing view in id.
        int id;
        missingId: {
            // Lookups run in this order and the first missing view ends the bind, so only one
            // missing id is ever reported.
            FloatingBellButton bellButton = ViewBindings.findChildViewById(rootView, 2131362784);
            if (bellButton == null) {
                id = 2131362784;
                break missingId;
            }

            ListingHeaderView headerView = ViewBindings.findChildViewById(rootView, 2131363097);
            if (headerView == null) {
                id = 2131363097;
                break missingId;
            }

            // Found among the root's children, this coordinator is a separate view from the
            // CoordinatorLayout root.
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, 2131363138);
            if (coordinator == null) {
                id = 2131363138;
                break missingId;
            }

            View listView = ViewBindings.findChildViewById(rootView, 2131364022);
            if (listView == null) {
                id = 2131364022;
                break missingId;
            }

            // The nested list binds as soon as its container is found; a missing child inside it
            // throws from ListBinding before the remaining views here are checked.
            ListBinding listBinding = ListBinding.bind(listView);
            // A root that is not a CoordinatorLayout throws ClassCastException here, before the
            // recycler, progress bar and footer are checked.
            CoordinatorLayout root = (CoordinatorLayout) rootView;
            // Its id differs from the recycler inside listBinding, so this is a second
            // RecyclerView.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131364034);
            if (recyclerView == null) {
                id = 2131364034;
                break missingId;
            }

            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, 2131364035);
            if (progressBar == null) {
                id = 2131364035;
                break missingId;
            }

            View footerView = ViewBindings.findChildViewById(rootView, 2131364646);
            if (footerView == null) {
                id = 2131364646;
                break missingId;
            }

            // The footer binds only after every lookup here has succeeded.
            FooterBinding footer = FooterBinding.bind(footerView);
            return new ListingFragmentBinding(root, bellButton, headerView,
                    coordinator, listBinding, recyclerView, progressBar, footer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
