/*
 * Binds an already inflated search-result layout to typed fields so callers avoid repeated
 * findViewById lookups. bind searches the root's children for each required view in a fixed order,
 * binds the nested list and footer sub-layouts through their own bind methods, and builds the
 * binding only when every view is present. The first missing view stops the search and produces a
 * NullPointerException naming that view's resource, so later views are never looked up.
 */
package it.subito.listing.ui.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import footer.FooterBinding;
import ui.binding4.ListBinding;
import it.subito.listing.ui.widget.ListingHeaderView;
import it.subito.savedsearches.ui.FloatingBellButton;

public final class FragmentSearchResultBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final FloatingBellButton bellButton;

    @NonNull
    public final ListingHeaderView listingHeaderView;

    @NonNull
    public final CoordinatorLayout mainContainer;

    @NonNull
    public final ListBinding listBinding;

    @NonNull
    public final RecyclerView searchResultsList;

    @NonNull
    public final ProgressBar searchResultsLoader;

    @NonNull
    public final FooterBinding footer;

    /**
     * Private so instances come only from bind, after every view has been found.
     */
    private FragmentSearchResultBinding(@NonNull CoordinatorLayout root,
            @NonNull FloatingBellButton bellButton, @NonNull ListingHeaderView listingHeaderView,
            @NonNull CoordinatorLayout mainContainer, @NonNull ListBinding listBinding,
            @NonNull RecyclerView searchResultsList, @NonNull ProgressBar searchResultsLoader,
            @NonNull FooterBinding footer) {
        this.root = root;
        this.bellButton = bellButton;
        this.listingHeaderView = listingHeaderView;
        this.mainContainer = mainContainer;
        this.listBinding = listBinding;
        this.searchResultsList = searchResultsList;
        this.searchResultsLoader = searchResultsLoader;
        this.footer = footer;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the outer root, not mainContainer, even though both are CoordinatorLayouts.
        return root;
    }

    @NonNull
    public static FragmentSearchResultBinding bind(@NonNull View rootView) {
        // Breaking out of the block leaves the id of the missing view in id.
        int id;
        missingId: {
            // Each lookup pairs a find with a null check that records the same id, so the error
            // reports exactly the view that was absent.
            FloatingBellButton bellButton = ViewBindings.findChildViewById(rootView, 2131362784);
            if (bellButton == null) {
                id = 2131362784;
                break missingId;
            }

            ListingHeaderView listingHeaderView = ViewBindings.findChildViewById(rootView, 2131363097);
            if (listingHeaderView == null) {
                id = 2131363097;
                break missingId;
            }

            // Found among the root's children, this mainContainer is a separate view from the
            // CoordinatorLayout root.
            CoordinatorLayout mainContainer = ViewBindings.findChildViewById(rootView, 2131363138);
            if (mainContainer == null) {
                id = 2131363138;
                break missingId;
            }

            View listView = ViewBindings.findChildViewById(rootView, 2131364022);
            if (listView == null) {
                id = 2131364022;
                break missingId;
            }

            // ListBinding.bind looks up its own children and throws for any it cannot find, so a
            // broken list sub-layout fails here before searchResultsList is checked.
            ListBinding listBinding = ListBinding.bind(listView);
            // The cast is deferred until the first four lookups succeed, so a missing earlier view
            // is reported before any type mismatch of the root.
            CoordinatorLayout root = (CoordinatorLayout) rootView;
            RecyclerView searchResultsList = ViewBindings.findChildViewById(rootView, 2131364034);
            if (searchResultsList == null) {
                id = 2131364034;
                break missingId;
            }

            ProgressBar searchResultsLoader = ViewBindings.findChildViewById(rootView, 2131364035);
            if (searchResultsLoader == null) {
                id = 2131364035;
                break missingId;
            }

            View footerView = ViewBindings.findChildViewById(rootView, 2131364646);
            if (footerView == null) {
                id = 2131364646;
                break missingId;
            }

            FooterBinding footer = FooterBinding.bind(footerView);
            return new FragmentSearchResultBinding(root, bellButton, listingHeaderView,
                    mainContainer, listBinding, searchResultsList, searchResultsLoader, footer);
        }
        // Converts the numeric id into its resource name so the message identifies the view in
        // readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
