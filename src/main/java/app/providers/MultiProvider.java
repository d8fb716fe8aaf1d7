/*
 * One Dagger factory class for three bindings, chosen by kind: 0 builds a rollout toggle from a
 * remote toggle provider, 1 builds SortingOptions from an ad type argument, and any other value
 * builds a token store over SharedPreferences. The stored provider is cast to whichever concrete
 * factory type the chosen case needs.
 */
package app.providers;

import android.content.SharedPreferences;

import app.adtypes.AdTypeArg;
import app.factories.AdTypeArgProvider;
import app.modules.RemoteToggleModule;
import app.sorting.SortingOptions;
import app.transactions.di.DependencyProvider;
import feature.toggles.NoOpToggleProvider;
import feature.toggles.RemoteToggleProvider;
import tokenstorage.SharedPreferencesTokenStore;

public final class MultiProvider implements dagger.internal.Factory {
    public final int kind;
    private final javax.inject.Provider repositoryProvider;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new MultiGestionaliCategoriesRolloutToggle(NoOpToggleProvider.INSTANCE, (RemoteToggleProvider) this.repositoryProvider.get());
            case 1:
                // Casts the stored provider itself to AdTypeArgProvider, so kind 1 needs an
                // instance of that class or get() throws ClassCastException.
                return new SortingOptions((AdTypeArg) ((AdTypeArgProvider) this.repositoryProvider).get());
            default:
                // Like kind 1, this case requires the stored provider to be a DependencyProvider.
                return new SharedPreferencesTokenStore((SharedPreferences) ((DependencyProvider) this.repositoryProvider).get());
        }
    }

    public MultiProvider(dagger.internal.Factory provider, int i) {
        this.kind = i;
        this.repositoryProvider = provider;
    }

    /**
     * The module argument is not kept; this overload always gives kind 0.
     */
    public MultiProvider(RemoteToggleModule toggleModule, javax.inject.Provider supplier) {
        this.kind = 0;
        this.repositoryProvider = supplier;
    }
}
