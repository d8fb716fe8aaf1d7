/*
 * Inflates a detached screen layout and requires its child views to exist before exposing the
 * results list, toolbar, check box and search view under a LinearLayout root. The lookup order
 * decides which id an error names. getRoot and getRootLayout return the same view.
 */
package app.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.search.impl.SubitoSearchViewLight;
import it.subito.vertical.api.view.widget.VerticalCactusCheckBox;

public final class SearchFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView resultsList;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final VerticalCactusCheckBox checkBox;

    @NonNull
    public final SubitoSearchViewLight searchView;

    /**
     * Argument order matches the lookup order in inflate; each parameter has a distinct type, so a
     * misordered call fails to compile.
     */
    private SearchFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView resultsList,
                                  @NonNull Toolbar toolbar, @NonNull VerticalCactusCheckBox checkBox,
                                  @NonNull SubitoSearchViewLight searchView) {
        this.rootView = rootView;
        this.resultsList = resultsList;
        this.toolbar = toolbar;
        this.checkBox = checkBox;
        this.searchView = searchView;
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
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root has no container-derived layout params and stays
        // detached.
        View root = inflater.inflate(2131558444, null, false);
        // id holds the view currently looked up, so a missing one can be reported
        int id;
        // Lookups are checked one at a time, and a null result breaks out with id left on that
        // view; e.g. if only the search view is missing, the fifth id is reported.
        missingId: {
            id = 2131362078;
            RecyclerView resultsList = ViewBindings.findChildViewById(root, id);
            if (resultsList == null) {
                break missingId;
            }

            id = 2131362080;
            Toolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131363890;
            // A view found under this id but of another class throws ClassCastException at this
            // assignment instead of yielding null.
            VerticalCactusCheckBox checkBox = ViewBindings.findChildViewById(root, id);
            if (checkBox == null) {
                break missingId;
            }

            id = 2131363891;
            ConstraintLayout searchConstraint = ViewBindings.findChildViewById(root, id);
            if (searchConstraint == null) {
                break missingId;
            }

            id = 2131364018;
            SubitoSearchViewLight searchView = ViewBindings.findChildViewById(root, id);
            if (searchView == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a LinearLayout, else
            // ClassCastException.
            return new SearchFragmentBinding((LinearLayout) root, resultsList, toolbar,
                    checkBox, searchView);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
