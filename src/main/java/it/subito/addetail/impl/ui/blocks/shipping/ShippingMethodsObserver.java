/*
 * Observer that casts each emitted value to AdShippingMethodsViewState and passes it to
 * AdShippingMethodsViewImpl.bindViewState, together with the view and context held since
 * construction. A value of any other type throws ClassCastException.
 */
package it.subito.addetail.impl.ui.blocks.shipping;

import android.content.Context;

import androidx.lifecycle.Observer;

public final class ShippingMethodsObserver implements Observer {
    public final Context context;
    public final AdShippingMethodsViewImpl view;

    public ShippingMethodsObserver(AdShippingMethodsViewImpl view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public final void onChanged(Object obj) {
        AdShippingMethodsViewState state = (AdShippingMethodsViewState) obj;
        AdShippingMethodsViewImpl.bindViewState(view, context, state);
    }
}
