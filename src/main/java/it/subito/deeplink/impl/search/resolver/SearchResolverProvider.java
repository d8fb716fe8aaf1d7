/*
 * Dagger factory that assembles a SearchDeepLinkUriHandler from a category id resolver, a local
 * and a remote search deep-link resolver, and a category toggle. Each get() asks every provider
 * once, in that order, and builds a new handler.
 */
package it.subito.deeplink.impl.search.resolver;

import app.home.advbottom.AdvBottomProvider;
import it.subito.deeplink.impl.search.CategoryIdResolver;
import it.subito.deeplink.impl.search.resolver.local.LocalResolverProvider;
import it.subito.deeplink.impl.search.resolver.local.LocalSearchDeepLinkResolverImpl;
import it.subito.deeplink.impl.search.resolver.remote.RemoteResolverProvider;
import it.subito.deeplink.impl.search.resolver.remote.RemoteSearchDeepLinkResolverImpl;
import toggles.listing.DeepLinkResolverCategoryToggle;

public final class SearchResolverProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<CategoryIdResolver> searchProvider;
    private final LocalResolverProvider localProvider;
    private final RemoteResolverProvider remoteProvider;
    private final AdvBottomProvider categoryProvider;

    public SearchResolverProvider(javax.inject.Provider searchProvider, LocalResolverProvider localProvider,
                                  RemoteResolverProvider remoteProvider, AdvBottomProvider categoryProvider) {
        this.searchProvider = searchProvider;
        this.localProvider = localProvider;
        this.remoteProvider = remoteProvider;
        this.categoryProvider = categoryProvider;
    }

    @Override
    public final Object get() {
        CategoryIdResolver categoryIdResolver = this.searchProvider.get();
        // LocalResolverProvider returns a LocalSearchDeepLinkResolverImpl only when its type is 0.
        // A provider built with another constructor makes this cast throw ClassCastException.
        LocalSearchDeepLinkResolverImpl localResolver = (LocalSearchDeepLinkResolverImpl) this.localProvider.get();
        RemoteSearchDeepLinkResolverImpl remoteResolver = (RemoteSearchDeepLinkResolverImpl) this.remoteProvider.get();
        // The category provider must supply a DeepLinkResolverCategoryToggle, or this cast fails
        // when get() runs.
        DeepLinkResolverCategoryToggle categoryToggle = (DeepLinkResolverCategoryToggle) this.categoryProvider.get();
        return new SearchDeepLinkUriHandler(categoryIdResolver, localResolver, remoteResolver, categoryToggle);
    }
}
