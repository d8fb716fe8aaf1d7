/*
 * Wraps an already inflated layout whose root is a CoordinatorLayout and gives typed access to its
 * app bar, image, list, text, refresh layout and button. bind looks up each child by resource ID
 * in a fixed order. Only when every required view is found does it pass them to the private
 * constructor. Otherwise the first missing view stops the chain with a NullPointerException that
 * names its resource. getRoot hands back the view that was passed to bind.
 */
package app.ui.bindings3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class CollapsingAppBarBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CactusButton button;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Holds the view given to bind, cast to CoordinatorLayout; it stays private and is reached
     * only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CactusTextView textView;

    /**
     * Private, so every instance comes from bind after all lookups have succeeded; each field is
     * assigned once here and never changes.
     */
    private CollapsingAppBarBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull CactusTextView cactusTextView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull CactusButton cactusButton) {
        this.rootView = coordinatorLayout;
        this.appBar = appBarLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.textView = cactusTextView;
        this.refreshLayout = swipeRefreshLayout;
        this.button = cactusButton;
    }

    @NonNull
    public static CollapsingAppBarBinding bind(@NonNull View view) {
        // i10 is set to each ID just before that ID is looked up. When a check fails and control
        // falls through to the throw, the message therefore names the first missing view. For
        // example, a missing image view leaves i10 holding the image view's ID.
        int i10 = 2131362899;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, 2131362899);
        if (appBarLayout != null) {
            i10 = 2131362901;
            // The collapsing toolbar, and later the toolbar, are only checked for presence and not
            // stored, yet a layout lacking either still fails to bind.
            if (((CollapsingToolbarLayout) ViewBindings.findChildViewById(view, 2131362901)) != null) {
                // The cast runs only after the app bar and collapsing toolbar are found. A root of
                // another type throws ClassCastException here rather than the missing-view error.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                i10 = 2131362903;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362903);
                if (imageView != null) {
                    i10 = 2131362904;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362904);
                    if (recyclerView != null) {
                        i10 = 2131362905;
                        CactusTextView cactusTextView = (CactusTextView) ViewBindings.findChildViewById(view, 2131362905);
                        if (cactusTextView != null) {
                            i10 = 2131362906;
                            if (((Toolbar) ViewBindings.findChildViewById(view, 2131362906)) != null) {
                                i10 = 2131363921;
                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131363921);
                                if (swipeRefreshLayout != null) {
                                    i10 = 2131364069;
                                    CactusButton cactusButton = (CactusButton) ViewBindings.findChildViewById(view, 2131364069);
                                    if (cactusButton != null) {
                                        return new CollapsingAppBarBinding(coordinatorLayout, appBarLayout, imageView, recyclerView, cactusTextView, swipeRefreshLayout, cactusButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i10)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
