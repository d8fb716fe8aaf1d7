/*
 * Each get() builds a fresh TrustRepositoryImpl from six injected providers, and reads each
 * provider once per call. The fields are matched to the repository constructor by position, not by
 * name. The first provider supplies the TrustApi, the second the FeedbackApi, and so on through
 * the UserProfileApi and UserProfileMapper to the ContextProvider. Nothing is cached, so two get()
 * calls give two separate repositories, each with whatever the providers return at that moment.
 */
package it.subito.trust.impl;

import app.mellatec.provider.ServiceModule;
import app.behaviour.ModuleProvider;
import transactions.error.ContextProvider;
import app.providers3.ProviderFactory;
import app.features.di.UseCaseProvider;
import dagger.internal.Provider;
import trust.network.FeedbackApi;
import trust.network.SettingsApi;
import trust.network.TrustApi;
import trust.network.UserProfileApi;
import app.trust.presence.UserProfileMapper;
import providers8.AuthenticatedServiceProvider;
import providers8.ServiceProvider;

public final class TrustViewModelProvider implements Provider {

    private final AuthenticatedServiceProvider dataProvider;

    private final ServiceProvider configProvider;

    private final ServiceModule repositoryProvider;

    private final ModuleProvider storageProvider;

    private final UseCaseProvider clientProvider;

    private final ProviderFactory handlerProvider;

    public TrustViewModelProvider(AuthenticatedServiceProvider dataProvider,
                                  ServiceProvider configProvider,
                                  ServiceModule repositoryProvider,
                                  ModuleProvider storageProvider,
                                  UseCaseProvider clientProvider,
                                  ProviderFactory handlerProvider) {
        this.dataProvider = dataProvider;
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
        this.storageProvider = storageProvider;
        this.clientProvider = clientProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public final Object get() {
        // Java evaluates the six get() calls left to right. If any provider returns an object that
        // does not fit its slot's type, the cast throws ClassCastException and no repository is
        // built.
        TrustRepositoryImpl result = new TrustRepositoryImpl(
                (TrustApi) dataProvider.get(),
                (FeedbackApi) configProvider.get(),
                (SettingsApi) repositoryProvider.get(),
                (UserProfileApi) storageProvider.get(),
                (UserProfileMapper) clientProvider.get(),
                (ContextProvider) handlerProvider.get()
        );
        return result;
    }
}
