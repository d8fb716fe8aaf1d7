/*
 * View binding for a search list screen. inflate builds a LinearLayout with no parent and requires
 * five children, looked up in a fixed order: empty text, progress bar, recycler view, search view,
 * toolbar. The first missing one aborts with an exception; otherwise the binding holds all five
 * plus the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.common.ui.widget.SubitoSearchView;

public final class SearchListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CactusTextView emptyText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SubitoSearchView searchView;
    @NonNull
    public final Toolbar toolbar;

    private SearchListBinding(@NonNull LinearLayout rootView, @NonNull CactusTextView emptyText, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull SubitoSearchView searchView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Unlike the other bindings here, this takes no parent, so the root gets no layout params from
     * a container.
     */
    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(2131558447, null, false);
        // Updated before each lookup so the exception names the first absent child. For example,
        // with emptyText and progressBar present but recyclerView missing, the message names
        // recyclerView and the later lookups never run.
        int id = R.id.emptyText;
        CactusTextView emptyText = (CactusTextView) ViewBindings.findChildViewById(rootView, R.id.emptyText);
        if (emptyText != null) {
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                if (recyclerView != null) {
                    id = R.id.searchView;
                    SubitoSearchView searchView = (SubitoSearchView) ViewBindings.findChildViewById(rootView, R.id.searchView);
                    if (searchView != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                        if (toolbar != null) {
                            // Reached only when all five lookups returned non-null views; the root
                            // is cast to LinearLayout here.
                            return new SearchListBinding((LinearLayout) rootView, emptyText, progressBar, recyclerView, searchView, toolbar);
                        }
                    }
                }
            }
        }
        // Thrown for the first missing child in the lookup order, even if later ones are also
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
