/*
 * Inflates a layout straight into a LastSavedSearchViewImpl and collects typed references to its
 * nine children: an ads row, four text views, a group, a button, a progress bar and a link.
 * inflate attaches the layout to the widget, then looks up each child by ID in a fixed order. It
 * builds the binding only if all are found; otherwise it throws a NullPointerException naming the
 * first missing resource. The root is the widget passed in, so getRoot returns the caller's own
 * view rather than a newly created one.
 */
package app.ui.bindings3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.ad.ui.adshorizontal.AdsHorizontalView;
import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusLinkTextView;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchViewImpl;

public final class LastSavedSearchBinding implements ViewBinding {

    @NonNull
    public final AdsHorizontalView adsView;

    @NonNull
    public final CactusTextView footerView;

    @NonNull
    public final Group group;

    @NonNull
    public final CactusButton button;

    @NonNull
    public final CactusTextView actionView;

    @NonNull
    public final CactusLinkTextView linkView;

    @NonNull
    public final CactusTextView titleView;

    /**
     * Is the LastSavedSearchViewImpl passed to inflate, typed as ViewGroup; getRoot returns it.
     */
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CactusTextView subtitleView;

    /**
     * Argument order differs from field order. The first text view becomes titleView, the second
     * subtitleView, the third actionView and the fourth footerView. Keep inflate's call in step
     * when changing either.
     */
    private LastSavedSearchBinding(@NonNull ViewGroup viewGroup, @NonNull AdsHorizontalView adsHorizontalView, @NonNull CactusTextView cactusTextView, @NonNull Group group, @NonNull CactusTextView cactusTextView2, @NonNull CactusTextView cactusTextView3, @NonNull CactusButton cactusButton, @NonNull ProgressBar progressBar, @NonNull CactusLinkTextView cactusLinkTextView, @NonNull CactusTextView cactusTextView4) {
        this.rootView = viewGroup;
        this.adsView = adsHorizontalView;
        this.titleView = cactusTextView;
        this.group = group;
        this.subtitleView = cactusTextView2;
        this.actionView = cactusTextView3;
        this.button = cactusButton;
        this.progressBar = progressBar;
        this.linkView = cactusLinkTextView;
        this.footerView = cactusTextView4;
    }

    @NonNull
    public static LastSavedSearchBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull LastSavedSearchViewImpl lastSavedSearchViewImpl) {
        // The two-argument inflate attaches the children to lastSavedSearchViewImpl and returns
        // that same view. The result is therefore ignored, and every lookup below searches the
        // widget itself.
        layoutInflater.inflate(2131558859, lastSavedSearchViewImpl);
        // i10 is updated before each lookup, so when any check fails the throw reports the ID of
        // the view that was missing; the first failure ends the chain.
        int i10 = 2131361996;
        AdsHorizontalView adsHorizontalView = (AdsHorizontalView) ViewBindings.findChildViewById(lastSavedSearchViewImpl, 2131361996);
        if (adsHorizontalView != null) {
            i10 = 2131362372;
            CactusTextView cactusTextView = (CactusTextView) ViewBindings.findChildViewById(lastSavedSearchViewImpl, 2131362372);
            if (cactusTextView != null) {
                i10 = 2131362707;
                Group group = (Group) ViewBindings.findChildViewById(lastSavedSearchViewImpl, 2131362707);
                if (group != null) {
                    i10 = 2131362719;
                    CactusTextView cactusTextView2 = (CactusTextView) ViewBindings.findChildViewById(lastSavedSearchViewImpl, 2131362719);
                    if (cactusTextView2 != null) {
                        i10 = 2131363037;
                        CactusTextView cactusTextView3 = (CactusTextView) ViewBindings.findChildViewById(lastSavedSearchViewImpl, 2131363037);
                        if (cactusTextView3 != null) {
                            i10 = 2131363098;
                            CactusButton cactusButton = (CactusButton) ViewBindings.findChildViewById(lastSavedSearchViewImpl, 2131363098);
                            if (cactusButton != null) {
                                i10 = 2131363108;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(lastSavedSearchViewImpl, 2131363108);
                                if (progressBar != null) {
                                    i10 = 2131363946;
                                    CactusLinkTextView cactusLinkTextView = (CactusLinkTextView) ViewBindings.findChildViewById(lastSavedSearchViewImpl, 2131363946);
                                    if (cactusLinkTextView != null) {
                                        i10 = 2131364496;
                                        CactusTextView cactusTextView4 = (CactusTextView) ViewBindings.findChildViewById(lastSavedSearchViewImpl, 2131364496);
                                        if (cactusTextView4 != null) {
                                            // Reached only when all nine lookups returned
                                            // non-null; the widget itself becomes rootView.
                                            return new LastSavedSearchBinding(lastSavedSearchViewImpl, adsHorizontalView, cactusTextView, group, cactusTextView2, cactusTextView3, cactusButton, progressBar, cactusLinkTextView, cactusTextView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns i10 into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(lastSavedSearchViewImpl.getResources().getResourceName(i10)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
