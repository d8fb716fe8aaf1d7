/*
 * Binds a LinearLayout-rooted bottom-sheet layout to four views. inflate always inflates without
 * attaching, adds the root to the parent only on request, and then binds the inflated root. bind
 * checks each view in turn with nested null checks and builds the binding only when all four are
 * found. Otherwise it throws a NullPointerException naming the first id it failed to find. Callers
 * get the views as non-null fields and the root typed as LinearLayout.
 */
package it.subito.townbottomsheet.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.townbottomsheet.impl.R;

/**
 * Binds the views of fragment_autocomplete_town_bottomsheet: the town search field with its cancel button, the
 * no-results text and the list of towns.
 */
public final class FragmentAutocompleteTownBottomsheetBinding implements ViewBinding {
    /**
     * The root is typed LinearLayout because bind casts the view it receives. A view of any other
     * type cannot produce a binding.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button autocompleteCancelButton;
    @NonNull
    public final TextView autocompleteNoResults;
    @NonNull
    public final RecyclerView autocompleteTownRecyclerView;
    @NonNull
    public final EditText autocompleteTownSearch;

    /**
     * The constructor is private; instances come only from bind, after every lookup has succeeded.
     */
    private FragmentAutocompleteTownBottomsheetBinding(@NonNull LinearLayout rootView, @NonNull Button autocompleteCancelButton,
            @NonNull TextView autocompleteNoResults, @NonNull RecyclerView autocompleteTownRecyclerView,
            @NonNull EditText autocompleteTownSearch) {
        this.rootView = rootView;
        this.autocompleteCancelButton = autocompleteCancelButton;
        this.autocompleteNoResults = autocompleteNoResults;
        this.autocompleteTownRecyclerView = autocompleteTownRecyclerView;
        this.autocompleteTownSearch = autocompleteTownSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAutocompleteTownBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent, when it is non-null, to build the
        // root's layout params. Adding the root stays a separate, optional step.
        View root = inflater.inflate(R.layout.fragment_autocomplete_town_bottomsheet, parent, false);
        // parent is nullable, so passing attachToParent true with a null parent throws a
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root, so the lookups search only this layout's views, not the
        // rest of the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentAutocompleteTownBottomsheetBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, and each nested check moves it forward. When a
        // lookup returns null, the throw below reports that id. For example, a missing recycler
        // view leaves id at autocomplete_town_recycler_view.
        int id = R.id.autocomplete_cancel_button;
        Button autocompleteCancelButton = ViewBindings.findChildViewById(rootView, id);
        if (autocompleteCancelButton != null) {
            id = R.id.autocomplete_no_results;
            TextView autocompleteNoResults = ViewBindings.findChildViewById(rootView, id);
            if (autocompleteNoResults != null) {
                id = R.id.autocomplete_town_recycler_view;
                RecyclerView autocompleteTownRecyclerView = ViewBindings.findChildViewById(rootView, id);
                if (autocompleteTownRecyclerView != null) {
                    id = R.id.autocomplete_town_search;
                    EditText autocompleteTownSearch = ViewBindings.findChildViewById(rootView, id);
                    if (autocompleteTownSearch != null) {
                        // The cast runs only after all four views are found. A root that is not a
                        // LinearLayout fails here with a ClassCastException instead of the
                        // missing-view error.
                        return new FragmentAutocompleteTownBottomsheetBinding((LinearLayout) rootView, autocompleteCancelButton,
                                autocompleteNoResults, autocompleteTownRecyclerView, autocompleteTownSearch);
                    }
                }
            }
        }
        // This line is reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
