package it.subito.login.impl.recoverpassword;

import app.arguments.ExtraProvider;
import app.features.di.LoginProvider;
import app.tracking.event.Tracker2;

public final class RecoverPasswordModelProvider
        implements B2.d {
    private final ExtraProvider emailProvider;
    private final LoginProvider repositoryProvider;
    private final B2.h configProvider;

    public RecoverPasswordModelProvider(ExtraProvider extraProvider, LoginProvider repositoryProvider, RecoverPasswordStateProvider stateProvider, B2.h provider) {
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
