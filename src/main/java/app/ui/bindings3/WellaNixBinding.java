/*
 * Inflates a layout into a WellaNixViewImpl and binds the single ComposeView it contains, with the
 * widget itself as root. If the ComposeView is not found, inflate throws a NullPointerException
 * whose message names its resource.
 */
package app.ui.bindings3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.home.impl.widgets.wellanix.WellaNixViewImpl;

public final class WellaNixBinding implements ViewBinding {

    @NonNull
    public final ComposeView composeView;

    @NonNull
    private final ViewGroup rootView;

    private WellaNixBinding(@NonNull ViewGroup viewGroup, @NonNull ComposeView composeView) {
        this.rootView = viewGroup;
        this.composeView = composeView;
    }

    @NonNull
    public static WellaNixBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull WellaNixViewImpl wellaNixViewImpl) {
        // Two-argument inflate attaches the layout to wellaNixViewImpl, so the lookup below searches
        // inside it.
        layoutInflater.inflate(2131558500, wellaNixViewImpl);
        // Only one child is looked up, so its ID is used directly instead of being tracked in a
        // variable.
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(wellaNixViewImpl, 2131362487);
        if (composeView != null) {
            return new WellaNixBinding(wellaNixViewImpl, composeView);
        }
        // The same ID as the lookup above is reported, since it is the only view that can be
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(wellaNixViewImpl.getResources().getResourceName(2131362487)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
