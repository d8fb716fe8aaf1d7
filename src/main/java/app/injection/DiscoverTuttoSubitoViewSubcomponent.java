/*
 * Binds a DiscoverTuttoSubitoViewImpl by assigning a newly created AdDetailWebViewLauncher to its
 * tracker field. It needs no component, so each bind is independent.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import addetail.AdDetailWebViewLauncher;
import it.subito.addetailpaymentmethods.impl.discovertuttosubito.DiscoverTuttoSubitoViewImpl;

final class DiscoverTuttoSubitoViewSubcomponent implements ViewBinder {
    public DiscoverTuttoSubitoViewSubcomponent() {
    }

    @Override
    public final void bind(View view) {
        ((DiscoverTuttoSubitoViewImpl) view).tracker = new AdDetailWebViewLauncher();
    }
}
