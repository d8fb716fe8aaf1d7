/*
 * Inflates a screen layout with a toolbar, a list, a progress bar and a nested banner, then binds
 * its children. inflate creates the root without a parent and checks required child views one by
 * one in a fixed order, stopping at the first absent one. The header view found along the way goes
 * to CtaBannerBinding.bind, which runs its own lookups and can throw before the remaining ones
 * here. On success the binding exposes the header binding, progress bar, recycler view and
 * toolbar.
 */
package views.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final CtaBannerBinding headerBinding;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    private ListBinding(
        @NonNull ConstraintLayout rootLayout,

        @NonNull CtaBannerBinding headerBinding,

        @NonNull ProgressBar progressBar,

        @NonNull RecyclerView recyclerView,

        @NonNull Toolbar toolbar
    ) {
        this.rootLayout = rootLayout;

        this.headerBinding = headerBinding;

        this.progressBar = progressBar;

        this.recyclerView = recyclerView;

        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root gets no layout params from
        // a parent, and attaching it is left to the caller.
        View rootView = inflater.inflate(2131558445, null, false);
        // id always holds the view looked up last, so a missing one can be reported
        int id = 2131362115;
        Barrier barrier = ViewBindings.findChildViewById(rootView, id);
        if (barrier != null) {
            id = 2131362709;
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding != null) {
                // Binding the header at this point means a view missing inside the banner surfaces
                // as that binding's own exception before the progress bar, list and toolbar are
                // checked.
                CtaBannerBinding binding_headerBinding = CtaBannerBinding.bind(headerBinding);
                id = 2131363852;
                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    id = 2131363919;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = 2131364536;
                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            return new ListBinding((ConstraintLayout) rootView, binding_headerBinding, progressBar, recyclerView, toolbar
                            );
                        }
                    }
                }
            }
        }
        // Reached only after the first failed lookup; getResourceName turns the numeric id into a
        // readable name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
