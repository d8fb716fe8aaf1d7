/*
 * Inflates a layout into a LastSearchViewImpl and binds nine children: an ads row, a title,
 * subtitle, keyword and footer text, an error group, a button, a loading progress bar and a link.
 * It looks up the same child IDs, in the same order, as the saved-search binding, and keeps the
 * widget itself as root. Any missing child aborts inflate with a NullPointerException naming the
 * first ID not found. Nothing is stored unless every lookup succeeds.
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
import it.subito.home.impl.widgets.lastsearch.LastSearchViewImpl;

public final class LastSearchBinding implements ViewBinding {

    @NonNull
    public final AdsHorizontalView adsHorizontalView;

    @NonNull
    public final CactusTextView footerView;

    @NonNull
    public final Group errorGroup;

    @NonNull
    public final CactusButton button;

    @NonNull
    public final CactusTextView keywordTextView;

    @NonNull
    public final CactusLinkTextView linkView;

    @NonNull
    public final CactusTextView titleView;

    /**
     * Holds the LastSearchViewImpl given to inflate; getRoot returns it, so the binding has no
     * separate container.
     */
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final CactusTextView subtitleView;

    /**
     * The text views arrive in lookup order. The first is stored as titleView, the second as
     * subtitleView, the third as keywordTextView and the fourth as footerView. The Group becomes
     * errorGroup and the ProgressBar becomes loadingProgressBar.
     */
    private LastSearchBinding(@NonNull ViewGroup viewGroup, @NonNull AdsHorizontalView adsHorizontalView, @NonNull CactusTextView cactusTextView, @NonNull Group group, @NonNull CactusTextView cactusTextView2, @NonNull CactusTextView cactusTextView3, @NonNull CactusButton cactusButton, @NonNull ProgressBar progressBar, @NonNull CactusLinkTextView cactusLinkTextView, @NonNull CactusTextView cactusTextView4) {
        this.rootView = viewGroup;
        this.adsHorizontalView = adsHorizontalView;
        this.titleView = cactusTextView;
        this.errorGroup = group;
        this.subtitleView = cactusTextView2;
        this.keywordTextView = cactusTextView3;
        this.button = cactusButton;
        this.loadingProgressBar = progressBar;
        this.linkView = cactusLinkTextView;
        this.footerView = cactusTextView4;
    }

    @NonNull
    public static LastSearchBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull LastSearchViewImpl lastSearchViewImpl) {
        // Passing the widget as root attaches the inflated children to it, so the returned view is
        // not needed and the lookups search the widget.
        layoutInflater.inflate(2131558860, lastSearchViewImpl);
        // i10 tracks the ID under lookup. If, say, the group is absent, i10 still holds the
        // group's ID when control reaches the throw, and the message names that resource.
        int i10 = 2131361996;
        AdsHorizontalView adsHorizontalView = (AdsHorizontalView) ViewBindings.findChildViewById(lastSearchViewImpl, 2131361996);
        if (adsHorizontalView != null) {
            i10 = 2131362372;
            CactusTextView cactusTextView = (CactusTextView) ViewBindings.findChildViewById(lastSearchViewImpl, 2131362372);
            if (cactusTextView != null) {
                i10 = 2131362707;
                Group group = (Group) ViewBindings.findChildViewById(lastSearchViewImpl, 2131362707);
                if (group != null) {
                    i10 = 2131362719;
                    CactusTextView cactusTextView2 = (CactusTextView) ViewBindings.findChildViewById(lastSearchViewImpl, 2131362719);
                    if (cactusTextView2 != null) {
                        i10 = 2131363037;
                        CactusTextView cactusTextView3 = (CactusTextView) ViewBindings.findChildViewById(lastSearchViewImpl, 2131363037);
                        if (cactusTextView3 != null) {
                            i10 = 2131363098;
                            CactusButton cactusButton = (CactusButton) ViewBindings.findChildViewById(lastSearchViewImpl, 2131363098);
                            if (cactusButton != null) {
                                i10 = 2131363108;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(lastSearchViewImpl, 2131363108);
                                if (progressBar != null) {
                                    i10 = 2131363946;
                                    CactusLinkTextView cactusLinkTextView = (CactusLinkTextView) ViewBindings.findChildViewById(lastSearchViewImpl, 2131363946);
                                    if (cactusLinkTextView != null) {
                                        i10 = 2131364496;
                                        CactusTextView cactusTextView4 = (CactusTextView) ViewBindings.findChildViewById(lastSearchViewImpl, 2131364496);
                                        if (cactusTextView4 != null) {
                                            // All nine children were found; the widget is passed
                                            // first as the root.
                                            return new LastSearchBinding(lastSearchViewImpl, adsHorizontalView, cactusTextView, group, cactusTextView2, cactusTextView3, cactusButton, progressBar, cactusLinkTextView, cactusTextView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup above returned null; i10 identifies which one.
        throw new NullPointerException("Missing required view with ID: ".concat(lastSearchViewImpl.getResources().getResourceName(i10)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
