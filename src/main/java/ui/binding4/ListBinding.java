/*
 * Binds a ConstraintLayout containing a carousel RecyclerView and a Compose host view, wrapping
 * the latter in a nested ComposeBinding. bind looks up the carousel first and then the Compose
 * container, and only when both exist casts the root and builds the binding.
 * FragmentSearchResultBinding relies on this bind to build its list section.
 */
package ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView carouselRecycler;

    @NonNull
    public final ComposeBinding composeContainer;

    private ListBinding(@NonNull ConstraintLayout root,
            @NonNull RecyclerView carouselRecycler, @NonNull ComposeBinding composeContainer) {
        this.root = root;
        this.carouselRecycler = carouselRecycler;
        this.composeContainer = composeContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        // Breaking out of the block leaves the id of the missing view in id.
        int id;
        missingId: {
            // Checked first, so if both views are missing the error names the carousel.
            RecyclerView carouselRecycler = ViewBindings.findChildViewById(rootView, 2131362766);
            if (carouselRecycler == null) {
                id = 2131362766;
                break missingId;
            }

            View composeContainer = ViewBindings.findChildViewById(rootView, 2131363038);
            if (composeContainer == null) {
                id = 2131363038;
                break missingId;
            }

            // The container view must be a ComposeView, or ComposeBinding.bind throws
            // ClassCastException.
            ComposeBinding composeBinding = ComposeBinding.bind(composeContainer);
            // The root cast happens last, after both children have been found.
            return new ListBinding((ConstraintLayout) rootView, carouselRecycler, composeBinding);
        }
        // Converts the numeric id into its resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
