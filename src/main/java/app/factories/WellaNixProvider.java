package app.factories;

import app.preconditions.Preconditions2;
import app.address.Provider2;
import app.api.CategoryFeedApi;
import app.items.SearchStateHolder;
import app.util2.Supplier;

import ads.source.AdViewManager;

import errors2.Environment2;
import errors2.ServiceFactory;

import it.subito.home.impl.widgets.wellanix.WellaNixModelImpl;

import okhttp3.Authenticator;

/**
 * The field named environment holds levelProvider for kind 0 and the last search's provider for
 * kind 1. Each branch casts its value to match.
 */
public final class WellaNixProvider implements Provider2 {
    private final javax.inject.Provider environment;
    public final int kind;
    private final Provider2 provider;

    /**
     * holder is not stored; only kind 0 comes from this constructor. apiConfigProvider gives the
     * Retrofit service factory.
     */
    public WellaNixProvider(Holder holder,
                          Provider2 apiConfigProvider, Supplier levelProvider) {
        this.kind = 0;
        this.provider = apiConfigProvider;
        this.environment = levelProvider;
    }

    /**
     * bannerManagerProvider gives the banner pool (an AdViewManager), as the banner manager's provider does.
     */
    public WellaNixProvider(Provider2 bannerManagerProvider, javax.inject.Provider searchStateHolderProvider) {
        this.kind = 1;
        this.provider = bannerManagerProvider;
        this.environment = searchStateHolderProvider;
    }

    @Override
    public final Object get() {
        // Kind 1 takes the default branch. Every kind 1 call builds a new WellaNixModelImpl.
        switch (this.kind) {
            case 0:
                Class<CategoryFeedApi> cls = CategoryFeedApi.class;
                ServiceFactory serviceFactory = (ServiceFactory) this.provider.get();
                // The service is created for CategoryFeedApi with Authenticator.NONE, so no
                // authenticator is attached.
                CategoryFeedApi api = serviceFactory.createService(cls,
                        ((Environment2) this.environment.get()).baseUrl(),
                        Authenticator.NONE);
                Preconditions2.checkNotNull(api);
                return api;
            default:
                AdViewManager adViewManager = (AdViewManager) this.provider.get();
                SearchStateHolder searchStateHolder = (SearchStateHolder) this.environment.get();
                return new WellaNixModelImpl(adViewManager, searchStateHolder);
        }
    }
}
