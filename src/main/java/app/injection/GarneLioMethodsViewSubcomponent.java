/*
 * Binds nothing: bind casts the view to GarneLioMethodsViewImpl, failing with ClassCastException
 * for another type, and assigns no fields.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import it.subito.addetailpaymentmethods.impl.GarneLioMethodsViewImpl;

final class GarneLioMethodsViewSubcomponent implements ViewBinder {
    public GarneLioMethodsViewSubcomponent() {
    }

    @Override
    public final void bind(View view) {
        GarneLioMethodsViewImpl garneLioMethodsViewImpl = (GarneLioMethodsViewImpl) view;
    }
}
