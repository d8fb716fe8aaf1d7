/*
 * Dagger factory that builds one of three objects from a single stored provider. It builds a
 * FiltersRetrieverImpl from a network filter source, a MapViewModelFactory from a provider map, or
 * a FashionBrandFilterToggle from a remote boolean toggle provider. The first constructor takes
 * the type from its argument, and the second always sets type 2.
 */
package it.subito.deeplink.impl.search;

import java.util.Map;

import ad.targeting.ProviderFactory;
import app.error2.NetworkFilterSource;
import app.lifecycle.factory.MapViewModelFactory;
import app.providers2.ConstantProviderA;
import feature.toggles.BooleanRemoteToggleProvider;
import feature.toggles.NoOpToggleProvider;
import toggles.listing.FashionBrandFilterToggle;

public final class SearchDependencyProvider implements dagger.internal.Factory {
    // Selects which object get() builds; set by the constructor used.
    public final int type;
    private final javax.inject.Provider provider;

    /**
     * For type 0 the provider must be a ProviderFactory and for type 1 a MapFactory, because get()
     * casts to them. Any other value takes the default branch.
     */
    public SearchDependencyProvider(dagger.internal.Factory provider, int type) {
        this.type = type;
        this.provider = provider;
    }

    public SearchDependencyProvider(ConstantProviderA constantProvider, javax.inject.Provider provider) {
        this.type = 2;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                {
                    NetworkFilterSource networkFilterSource = (NetworkFilterSource) ((ProviderFactory) provider).get();
                    return new FiltersRetrieverImpl(networkFilterSource);
                }
            case 1:
                {
                    Map map = ((dagger.internal.MapFactory) provider).get();
                    return new MapViewModelFactory(map);
                }
            default:
                {
                    // The fallback toggle provider is always the NoOp singleton; only the remote
                    // provider is injected.
                    NoOpToggleProvider noOpToggleProvider = NoOpToggleProvider.INSTANCE;
                    BooleanRemoteToggleProvider remoteProvider = (BooleanRemoteToggleProvider) provider.get();
                    return new FashionBrandFilterToggle(remoteProvider, noOpToggleProvider);
                }
        }
    }
}
