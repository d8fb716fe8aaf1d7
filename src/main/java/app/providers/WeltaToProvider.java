/*
 * Dagger factory for two bindings chosen by how many providers the constructor gets: one gives
 * kind 1 and a SearchSourceEvaluator over the search source holder, two give kind 0 and a
 * favorites-message toggle. In both cases get() builds a new object from the single stored
 * provider.
 */
package app.providers;

import app.search.SearchSourceHolder;
import feature.toggles.BooleanRemoteToggleProvider;
import feature.toggles.NoOpToggleProvider;
import it.subito.selvora.impl.usecase.SearchSourceEvaluator;

public final class WeltaToProvider implements dagger.internal.Factory {
    public final int kind;
    private final javax.inject.Provider repositoryProvider;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new ShowFavoritesMessageToggle((BooleanRemoteToggleProvider) this.repositoryProvider.get(), NoOpToggleProvider.INSTANCE);
            default:
                // Reached for kind 1, the only other value a constructor sets.
                return new SearchSourceEvaluator((SearchSourceHolder) this.repositoryProvider.get());
        }
    }

    /**
     * The single-provider overload always selects the search source case.
     */
    public WeltaToProvider(javax.inject.Provider provider) {
        this.kind = 1;
        this.repositoryProvider = provider;
    }

    /**
     * overrideProvider (the no-op toggle provider's) is not kept. This overload only selects kind 0.
     */
    public WeltaToProvider(javax.inject.Provider provider, javax.inject.Provider overrideProvider) {
        this.kind = 0;
        this.repositoryProvider = provider;
    }
}
