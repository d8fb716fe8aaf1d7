/*
 * A provider whose get() builds a new object on each call, picking its class by type and passing
 * the context that contextProvider gives at that moment.
 */
package it.subito.common.ui.widget;

import android.content.Context;

import app.injection.ContextProvider;
import app.address.Provider2;

import it.subito.listing.ui.home.ListingRouterImpl;
import it.subito.phoneverificationutilities.impl.LastChallengeProviderImpl;

public final class ComponentProvider implements Provider2 {
    // Selects which component get() creates
    public final int type;
    private final ContextProvider contextProvider;

    public ComponentProvider(ContextProvider contextProvider, int type) {
        this.type = type;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // 0 gives a ToastProxyImpl, 1 a ListingRouterImpl, and any other value a
        // LastChallengeProviderImpl; no value is rejected.
        switch (this.type) {
            case 0:
                return new ToastProxyImpl(this.contextProvider.get());
            case 1:
                return new ListingRouterImpl(this.contextProvider.get());
            default:
                return new LastChallengeProviderImpl(this.contextProvider.get());
        }
    }
}
