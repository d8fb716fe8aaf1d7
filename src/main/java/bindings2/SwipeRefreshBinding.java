/*
 * Binds an already inflated view tree whose root is a SwipeRefreshLayout. It keeps typed
 * references to the list, the empty-state texts, the progress bar, the retry button and a nested
 * ScrollContentBinding. bind looks up eight children by id in a fixed order, and each lookup runs
 * only if the one before it succeeded. The first miss skips the rest and reaches a throw that
 * names the resource of the id assigned last. The root serves as both rootView and refreshLayout,
 * so those two fields hold the same object.
 */
package bindings2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

import ui.binding3.ScrollContentBinding;

public final class SwipeRefreshBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final LinearLayout emptyState;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Same object as rootView; bind fills both from the view it was given.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CactusButton retryButton;

    @NonNull
    public final CactusTextView subtitleText;

    @NonNull
    public final CactusTextView titleText;

    /**
     * Wraps the included child view. It is built by ScrollContentBinding.bind, not stored as a
     * plain view.
     */
    @NonNull
    public final ScrollContentBinding includedState;

    /**
     * Parameter order differs from the field declaration order, and bind passes its arguments in
     * this parameter order.
     */
    private SwipeRefreshBinding(
            @NonNull SwipeRefreshLayout rootView,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout emptyState,
            @NonNull CactusTextView titleText,
            @NonNull CactusTextView subtitleText,
            @NonNull ProgressBar progressBar,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull CactusButton retryButton,
            @NonNull ScrollContentBinding includedState) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.retryButton = retryButton;
        this.includedState = includedState;
    }

    @NonNull
    public SwipeRefreshLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SwipeRefreshBinding bind(@NonNull View rootView) {
        int id;
        // Every failed null check inside this block leads to the throw after it. At that point id
        // still holds the id of the view just looked up.
        missingId: {
            id = 2131362749;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout != null) {
                id = 2131362750;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = 2131363458;
                    LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
                    if (emptyState != null) {
                        id = 2131363459;
                        CactusTextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = 2131363460;
                            CactusTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                id = 2131363851;
                                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                if (progressBar != null) {
                                    // The root is cast without any lookup. A root that is not a
                                    // SwipeRefreshLayout throws ClassCastException here, before
                                    // the retry button is checked.
                                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
                                    id = 2131363945;
                                    CactusButton retryButton = ViewBindings.findChildViewById(rootView, id);
                                    if (retryButton != null) {
                                        id = 2131364705;
                                        // The included layout is fetched as a plain View and only
                                        // then handed to ScrollContentBinding.bind.
                                        View includedState = ViewBindings.findChildViewById(rootView, id);
                                        if (includedState != null) {
                                            ScrollContentBinding binding = ScrollContentBinding.bind(includedState);
                                            return new SwipeRefreshBinding((SwipeRefreshLayout) rootView, coordinatorLayout, recyclerView, emptyState, titleText, subtitleText, progressBar, refreshLayout, retryButton, binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If id is not a known resource, getResourceName throws its own exception instead of
        // building this message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
