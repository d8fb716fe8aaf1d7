/*
 * Inflates a detached results layout, confirms the list, search view and toolbar exist, and keeps
 * them with the LinearLayout root that both root getters return.
 */
package app.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.SubitoSearchView;

public final class SearchResultsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView resultsList;

    @NonNull
    public final SubitoSearchView searchView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Only inflate calls this, after each argument was found non-null.
     */
    private SearchResultsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView resultsList,
                                 @NonNull SubitoSearchView searchView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.resultsList = resultsList;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    @NonNull
    public final LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root has no container-derived layout params and is not
        // attached.
        View root = inflater.inflate(2131558475, null, false);
        // id holds the view currently looked up, so a missing one can be reported
        int id;
        // id is updated before each lookup, so the first null one leaves it in place; e.g. if the
        // list and search view are found but the toolbar is not, the third id is reported.
        missingId: {
            id = 2131362079;
            RecyclerView resultsList = ViewBindings.findChildViewById(root, id);
            if (resultsList == null) {
                break missingId;
            }

            id = 2131364020;
            SubitoSearchView searchView = ViewBindings.findChildViewById(root, id);
            if (searchView == null) {
                break missingId;
            }

            id = 2131364537;
            Toolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            // Casting the root fails with ClassCastException if the layout's top view is not a
            // LinearLayout.
            return new SearchResultsBinding((LinearLayout) root, resultsList, searchView,
                    toolbar);
        }
        // The message uses the resource name of the missing view's id, looked up through the
        // root's resources.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
