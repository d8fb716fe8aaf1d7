/*
 * Creates one of three services on each get call, chosen by providerId: 0 gives a night mode
 * provider, 1 a billing info router, and any other value an app resources provider. Each call
 * builds a new instance from a context fetched from contextSource at that moment, so nothing is
 * cached here.
 */
package app.providers7;

import android.content.Context;

import app.address.Provider2;
import app.injection.ContextProvider;

import it.subito.night.impl.NightModeProviderImpl;
import it.subito.resources.impl.AppResourcesProvider;
import it.subito.settings.billinginfo.impl.BillingInfoRouterImpl;

public final class AppServiceProvider implements Provider2 {
    private final ContextProvider contextSource;
    public final int providerId;

    public AppServiceProvider(ContextProvider contextSource, int providerId) {
        this.providerId = providerId;
        this.contextSource = contextSource;
    }

    @Override
    public final Object get() {
        switch(this.providerId) {
            case 0: {
                return new NightModeProviderImpl(this.contextSource.get());
            }
            case 1: {
                return new BillingInfoRouterImpl(this.contextSource.get());
            }
            // Any id other than 0 or 1, negatives included, falls through to this branch.
            default: {
                return new AppResourcesProvider(this.contextSource.get());
            }
        }
    }
}
