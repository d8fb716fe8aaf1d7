package it.subito.login.impl.recoverpassword;

import app.arguments.ExtraProvider;
import app.features.di.LoginProvider;
import app.tracking.event.Tracker2;

public final class RecoverPasswordModelProvider
        implements dagger.internal.Factory {
    private final ExtraProvider emailProvider;
    private final LoginProvider repositoryProvider;
    private final dagger.internal.Provider configProvider;

    public RecoverPasswordModelProvider(ExtraProvider extraProvider, LoginProvider repositoryProvider, RecoverPasswordStateProvider stateProvider, dagger.internal.Provider provider) {
        super();
        this.emailProvider = extraProvider;
        this.repositoryProvider = repositoryProvider;
        this.configProvider = provider;
    }

    /**
     * Each call builds a new model with a fresh state; the email extra must be a String and
     * configProvider must yield a Tracker2, or the casts throw.
     */
    @Override
    public final Object get() {
        return new RecoverPasswordModelImpl((String) emailProvider.get(), (RecoverPasswordRepository) repositoryProvider.get(), new RecoverPasswordModelState(), (Tracker2) configProvider.get());
    }
}
