/*
 * Supplies one of two objects built around an item repository, chosen by id: id 0 yields a
 * RemoteSearchDeepLinkResolverImpl and any other id yields an AdsDeltaDataSourceImpl. Every get()
 * calls the wrapped FilterOriginArgProvider again, casts its result to ItemRepository and wraps
 * it, so each call returns a new instance.
 */
package it.subito.deeplink.impl.search.resolver.remote;

import app.address.Provider2;

import app.factories.FilterOriginArgProvider;

import app.items.ItemRepository;

import it.subito.savedsearches.impl.AdsDeltaDataSourceImpl;

public final class RemoteResolverProvider implements Provider2 {

    // Selects which instance get() creates
    public final int id;

    private final FilterOriginArgProvider filterOriginArgProvider;

    public RemoteResolverProvider(FilterOriginArgProvider filterOriginArgProvider, int i) {
        this.id = i;
        this.filterOriginArgProvider = filterOriginArgProvider;
    }

    @Override // app.address.Provider2
    public final Object get() {
        // Any id other than 0, negative ones included, takes the default branch; a provider result
        // of another type makes the cast throw ClassCastException.
        switch (this.id) {
            case 0:
                FilterOriginArgProvider filterOriginArgProvider = this.filterOriginArgProvider;
                ItemRepository itemRepository = (ItemRepository) filterOriginArgProvider.get();
                return new RemoteSearchDeepLinkResolverImpl(itemRepository);

            default:
                FilterOriginArgProvider filterOriginArgProvider2 = this.filterOriginArgProvider;
                ItemRepository itemRepository2 = (ItemRepository) filterOriginArgProvider2.get();
                return new AdsDeltaDataSourceImpl(itemRepository2);
        }
    }
}
