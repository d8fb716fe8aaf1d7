/*
 * Binds an already inflated search screen. bind takes its ConstraintLayout root, looks up the
 * required children by resource id, and keeps the message text, result list, search view, toolbar
 * and inner content layout as public fields. The lookups run in a fixed order and all must
 * succeed. The first one that finds nothing ends the method with an exception naming that view's
 * resource.
 */
package app.binding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.search.SearchView;
import it.subito.common.ui.widget.CactusTextView;

public final class SearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final CactusTextView messageView;

    @NonNull
    public final RecyclerView resultsList;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ConstraintLayout contentLayout;

    private SearchBinding(@NonNull ConstraintLayout root,
                          @NonNull CactusTextView messageView,
                          @NonNull RecyclerView rvResults,
                          @NonNull SearchView svSearch,
                          @NonNull Toolbar toolbar,
                          @NonNull ConstraintLayout contentLayout) {
        this.rootLayout = root;
        this.messageView = messageView;
        this.resultsList = rvResults;
        this.searchView = svSearch;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
    }

    /**
     * The view passed in must itself be a ConstraintLayout, or the cast throws ClassCastException
     * before any lookup runs.
     */
    @NonNull
    public static SearchBinding bind(@NonNull View view) {
        ConstraintLayout root = (ConstraintLayout) view;
        // id holds the view whose lookup failed, for the error message
        int id = 2131362345;
        // The lookups are nested, so each runs only after the previous one returned a view;
        // findChildViewById returns null when no child matches the id.
        CactusTextView tvMessage = ViewBindings.findChildViewById(view, 2131362345);
        if (tvMessage != null) {
            id = 2131362924;
            AppCompatImageView ivState = ViewBindings.findChildViewById(view, 2131362924);
            if (ivState != null) {
                id = 2131363039;
                CactusTextView message = ViewBindings.findChildViewById(view, 2131363039);
                if (message != null) {
                    id = 2131363081;
                    RecyclerView rvResults = ViewBindings.findChildViewById(view, 2131363081);
                    if (rvResults != null) {
                        id = 2131364039;
                        SearchView svSearch = ViewBindings.findChildViewById(view, 2131364039);
                        if (svSearch != null) {
                            id = 2131364536;
                            Toolbar toolBar = ViewBindings.findChildViewById(view, 2131364536);
                            if (toolBar != null) {
                                id = 2131364584;
                                ConstraintLayout mainLayout = ViewBindings.findChildViewById(view, 2131364584);
                                if (mainLayout != null) {
                                    // Reached only when all seven lookups returned non-null views.
                                    // The image view found by the second lookup must exist but is
                                    // not kept in the binding.
                                    return new SearchBinding(root, tvMessage,
                                            rvResults, svSearch, toolBar, mainLayout);
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if the first three lookups succeed and the RecyclerView is missing, id was
        // last set to the fourth value, so the message reports that id's resource name.
        String idName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
