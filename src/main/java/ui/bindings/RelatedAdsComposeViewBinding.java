/*
 * View binding that inflates its layout straight into a given RelatedAdsComposeViewImpl, finds the
 * required ComposeView child there and fails at once if that child is absent.
 */
package ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.relatedads.impl.R;
import it.subito.relatedads.impl.composable.RelatedAdsComposeViewImpl;

public final class RelatedAdsComposeViewBinding implements ViewBinding {
    @NonNull
    public final ComposeView composeView;
    @NonNull
    private final ViewGroup rootView;

    private RelatedAdsComposeViewBinding(@NonNull ViewGroup viewGroup, @NonNull ComposeView composeView2) {
        this.rootView = viewGroup;
        this.composeView = composeView2;
    }

    @NonNull
    public static RelatedAdsComposeViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull RelatedAdsComposeViewImpl relatedAdsComposeViewImpl) {
        // Passing the impl as the parent attaches the inflated layout to it, so the impl itself
        // becomes this binding's root.
        layoutInflater.inflate(R.layout.related_ads_compose_view_impl, relatedAdsComposeViewImpl);
        ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(relatedAdsComposeViewImpl, R.id.composeView);
        if (composeView2 != null) {
            return new RelatedAdsComposeViewBinding(relatedAdsComposeViewImpl, composeView2);
        }
        // Throws NullPointerException with the full resource name of the absent id, so a layout
        // without composeView fails at inflate time rather than later.
        throw new NullPointerException("Missing required view with ID: ".concat(relatedAdsComposeViewImpl.getResources().getResourceName(R.id.composeView)));
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Returns the impl passed to inflate, not a view created by the layout.
        return this.rootView;
    }
}
