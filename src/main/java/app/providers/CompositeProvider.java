/*
 * Dagger factory that builds a new AccountActivationModel on each get() from the no-op toggle
 * provider, a toggle provider from the injected provider, and a side effect from the model
 * factory. The module argument is not stored.
 */
package app.providers;

import app.accountactivation.AccountActivationSideEffect;
import app.modules.BooleanToggleModule;
import di.factories.ModelFactory;
import feature.toggles.BooleanRemoteToggleProvider;
import feature.toggles.NoOpToggleProvider;

public final class CompositeProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider repositoryProvider;
    private final ModelFactory settingsProvider;

    public CompositeProvider(BooleanToggleModule toggleModule, dagger.internal.Provider provider, ModelFactory modelFactory) {
        this.repositoryProvider = provider;
        this.settingsProvider = modelFactory;
    }

    @Override
    public final Object get() {
        // Both dependencies are fetched on every call and cast; if either provider returns another
        // type, this throws ClassCastException.
        return new AccountActivationModel(NoOpToggleProvider.INSTANCE, (BooleanRemoteToggleProvider) this.repositoryProvider.get(), (AccountActivationSideEffect) this.settingsProvider.get());
    }
}
