/*
 * Hand-written view binding for the address search page. bind casts the given view to the root
 * LinearLayout, and the private constructor looks up each child by id once, so screens read the
 * fields instead of calling findViewById. The search field gets its own nested binding, whose root
 * is the EditText.
 */
package it.subito.autocomplete.impl.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.subito.autocomplete.impl.R;

/** View binding of the address search's page (fragment_autocomplete). */
public final class FragmentAutocompleteBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final SearchFieldBinding searchView;
    public final LinearLayout contentLayout;
    public final TextView messageView;
    public final RecyclerView resultsList;

    private FragmentAutocompleteBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        // The generic findViewById resolves to EditText here, so a view of another type under
        // search_view throws ClassCastException at bind time.
        this.searchView = new SearchFieldBinding(rootView.findViewById(R.id.search_view));
        this.contentLayout = rootView.findViewById(R.id.content_layout);
        this.messageView = rootView.findViewById(R.id.message_view);
        this.resultsList = rootView.findViewById(R.id.results_list);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAutocompleteBinding bind(@NonNull View view) {
        // Throws ClassCastException if the view is not a LinearLayout.
        return new FragmentAutocompleteBinding((LinearLayout) view);
    }

    /** The search field. */
    public static final class SearchFieldBinding implements ViewBinding {
        private final EditText rootView;

        SearchFieldBinding(EditText rootView) {
            this.rootView = rootView;
        }

        @NonNull
        @Override
        public EditText getRoot() {
            return rootView;
        }
    }
}
