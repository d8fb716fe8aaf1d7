/*
 * Observer that forwards every value it receives to the side-effect observer of the held
 * SellerWidgetViewImpl, fetching that observer from the view anew on each change rather than
 * caching it.
 */
package it.subito.home.impl.widgets.seller;

import android.content.Context;

import androidx.lifecycle.Observer;

import app.event.OneShotValue;

public final class SellerWidgetObserver implements Observer {

    public final Context context;

    public final SellerWidgetViewImpl view;

    public SellerWidgetObserver(Context context, SellerWidgetViewImpl sellerWidgetViewImpl) {
        this.context = context;
        this.view = sellerWidgetViewImpl;
    }

    @Override
    public final void onChanged(Object value) {
        // Only OneShotValue values are expected; any other type throws ClassCastException
        // here.
        this.view.getSideEffectObserver().onChanged((OneShotValue) value);
    }
}
