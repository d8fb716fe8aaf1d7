/*
 * View binding that inflates its layout into a given RelatedAdsViewImpl and looks up two required
 * children, the horizontal ads view and the header text, throwing if either is absent.
 */
package ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.ad.ui.adshorizontal.AdsHorizontalView;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.relatedads.impl.R;
import it.subito.relatedads.impl.view.RelatedAdsViewImpl;

public final class RelatedAdsViewBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final AdsHorizontalView adsHorizontalView;
    @NonNull
    public final CactusTextView headerText;

    private RelatedAdsViewBinding(@NonNull ViewGroup viewGroup, @NonNull AdsHorizontalView adsHorizontalView, @NonNull CactusTextView cactusTextView) {
        this.rootView = viewGroup;
        this.adsHorizontalView = adsHorizontalView;
        this.headerText = cactusTextView;
    }

    @NonNull
    public static RelatedAdsViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull RelatedAdsViewImpl relatedAdsViewImpl) {
        // Inflating with the impl as the parent attaches the layout to it, which is why the impl
        // serves as the root.
        layoutInflater.inflate(R.layout.related_ads_view_impl, relatedAdsViewImpl);
        // i tracks the id currently being looked up, so the exception below names the first view
        // that is absent.
        int i = R.id.ads_horizontal_view;
        AdsHorizontalView adsHorizontalView = (AdsHorizontalView) ViewBindings.findChildViewById(relatedAdsViewImpl, R.id.ads_horizontal_view);
        if (adsHorizontalView != null) {
            // Reached only once the ads view exists; for example, if the header is absent, i now
            // holds header_text and the message names that id.
            i = R.id.header_text;
            CactusTextView cactusTextView = (CactusTextView) ViewBindings.findChildViewById(relatedAdsViewImpl, R.id.header_text);
            if (cactusTextView != null) {
                return new RelatedAdsViewBinding(relatedAdsViewImpl, adsHorizontalView, cactusTextView);
            }
        }
        // One throw covers both cases, using the full resource name of whichever id i holds.
        throw new NullPointerException("Missing required view with ID: ".concat(relatedAdsViewImpl.getResources().getResourceName(i)));
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
