package app.factories;

import app.preconditions.Preconditions2;
import app.address.Provider2;
import app.adin.MiscHelpers;
import app.api.CategoryFeedApi;
import app.items.SearchStateHolder;
import app.util2.Supplier;

import ads.source.AdViewManager;

import di.providers2.SearchFavoritesProvider;

import errors2.Environment2;
import errors2.ServiceFactory;

import it.subito.adv.impl.banners.manager.BannerManagerProvider;
import it.subito.home.impl.widgets.wellanix.WellaNixModelImpl;

import network.ApiConfigProvider;

import okhttp3.Authenticator;

/**
 * The field named environment holds levelProvider for kind 0 and a SearchFavoritesProvider for
 * kind 1. Each branch casts it to match.
 */
public final class WellaNixProvider implements Provider2 {
    private final Supplier environment;
    public final int kind;
    private final Provider2 provider;

    /**
     * holder is not stored; only kind 0 comes from this constructor.
     */
    public WellaNixProvider(Holder holder,
                          ApiConfigProvider apiConfigProvider, Supplier levelProvider) {
        this.kind = 0;
        this.provider = apiConfigProvider;
        this.environment = levelProvider;
    }

    public WellaNixProvider(BannerManagerProvider bannerManagerProvider, SearchFavoritesProvider searchFavoritesProvider) {
        this.kind = 1;
        this.provider = bannerManagerProvider;
        this.environment = searchFavoritesProvider;
    }

    @Override
    public final Object get() {
        // Kind 1 takes the default branch. Every kind 1 call builds a new WellaNixModelImpl.
        switch (this.kind) {
            case 0:
                Class<CategoryFeedApi> cls = CategoryFeedApi.class;
                ServiceFactory serviceFactory = (ServiceFactory) ((ApiConfigProvider) this.provider).get();
                // The service is created for CategoryFeedApi with Authenticator.NONE, so no
                // authenticator is attached.
                CategoryFeedApi api = serviceFactory.create(cls,
                        MiscHelpers.checkNotNullArgs(serviceFactory, "retrofitServiceFactory", (Environment2) this.environment.get(), "environment"),
                        Authenticator.NONE);
                Preconditions2.checkNotNull(api);
                return api;
            default:
                AdViewManager adViewManager = (AdViewManager) ((BannerManagerProvider) this.provider).get();
                SearchStateHolder searchStateHolder = (SearchStateHolder) ((SearchFavoritesProvider) this.environment).get();
                return new WellaNixModelImpl(adViewManager, searchStateHolder);
        }
    }
}
