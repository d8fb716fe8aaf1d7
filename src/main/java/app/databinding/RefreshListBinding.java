/*
 * Binds an already inflated swipe-to-refresh list layout, checks that nine required child views
 * exist and exposes them as typed fields. bind receives the root view and only looks up children.
 * Each check is nested, so the first missing view stops the search and is named in a
 * NullPointerException. The header child is wrapped in its own ScrollContentBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

import ui.binding3.ScrollContentBinding;

public final class RefreshListBinding implements ViewBinding {
    @NonNull private final SwipeRefreshLayout rootView;

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final CactusButton actionButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final CactusTextView titleText;
    @NonNull
    public final CactusTextView subtitleText;
    /**
     * Holds the same object as the root view, since the constructor receives the cast root twice.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Nested binding built from the header child before any of the other lookups run.
     */
    @NonNull
    public final ScrollContentBinding header;
    @NonNull
    public final CactusButton retryButton;

    /**
     * Constructor argument order follows the lookup order in bind rather than the field order.
     */
    private RefreshListBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ScrollContentBinding header, @NonNull LinearLayout container, @NonNull CactusTextView titleText, @NonNull CactusTextView subtitleText, @NonNull CactusButton retryButton, @NonNull ProgressBar progressBar, @NonNull CactusButton actionButton, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.container = container;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.header = header;
        this.retryButton = retryButton;
    }

    /**
     * Returns the same SwipeRefreshLayout that is exposed as refreshLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        // Here the lookup comes before the id assignment, but the id is set before the null check,
        // so a missing header is still reported correctly.
        View headerChild = ViewBindings.findChildViewById(rootView, R.id.header);
        int id = R.id.header;
        if (headerChild != null) {
            ScrollContentBinding header = ScrollContentBinding.bind(headerChild);
            id = R.id.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container);
            if (container != null) {
                id = R.id.title_text;
                CactusTextView titleText = (CactusTextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
                if (titleText != null) {
                    id = R.id.subtitle_text;
                    CactusTextView subtitleText = (CactusTextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
                    if (subtitleText != null) {
                        id = R.id.retry_button;
                        CactusButton retryButton = (CactusButton) ViewBindings.findChildViewById(rootView, R.id.retry_button);
                        if (retryButton != null) {
                            id = R.id.progress_bar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                            if (progressBar != null) {
                                id = R.id.action_button;
                                CactusButton actionButton = (CactusButton) ViewBindings.findChildViewById(rootView, R.id.action_button);
                                if (actionButton != null) {
                                    // The content layout must exist for binding to succeed, but it
                                    // is only checked and never stored in a field.
                                    id = R.id.content;
                                    ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.content);
                                    if (content != null) {
                                        id = R.id.recycler_view;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                                        if (recyclerView != null) {
                                            // rootView is cast to SwipeRefreshLayout, so the
                                            // layout's root must be one or a ClassCastException is
                                            // thrown. The cast root fills both the private root
                                            // and the public refreshLayout.
                                            return new RefreshListBinding((SwipeRefreshLayout) rootView, header, container, titleText, subtitleText, retryButton, progressBar, actionButton, recyclerView, (SwipeRefreshLayout) rootView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if header, container and title are found but subtitle_text is missing, id is
        // subtitle_text and its full resource name ends the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
