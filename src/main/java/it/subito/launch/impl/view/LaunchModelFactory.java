/*
 * Builds a LaunchModelImpl from seven wildcard providers and defers every lookup until get() runs.
 * The cast in get() fixes what each provider holds, not its field name: configProvider yields a
 * NotificationIntentListener, threadProvider a NotificationStartListener, connectivityProvider a
 * LoginInputMapper, deepLinkUseCase a ChainDataCollectionUseCase, phoneVerificationProvider a
 * BackStackFactory and sessionProvider a StringPairListener.
 */
package it.subito.launch.impl.view;

import app.navigation4.api.ChainDataCollectionUseCase;
import app.listeners.StringPairListener;
import app.login.navigation.LoginInputMapper;
import app.navigation4.BackStackFactory;
import push.NotificationIntentListener;
import push.NotificationStartListener;

import javax.inject.Provider;

import it.subito.thread.api.DispatcherProvider;



public final class LaunchModelFactory implements dagger.internal.Factory {
    private final Provider<?> connectivityProvider;
    private final Provider<?> configProvider;
    private final Provider<?> deepLinkUseCase;
    private final Provider<?> dispatcherProvider;
    private final Provider<?> phoneVerificationProvider;
    private final Provider<?> sessionProvider;
    private final Provider<?> threadProvider;

    /**
     * Only stores the providers and calls none of them, so a provider that fails to resolve
     * surfaces on the first get().
     */
    public LaunchModelFactory(Provider<?> dispatcherProvider, Provider<?> configProvider, Provider<?> threadProvider, Provider<?> connectivityProvider, Provider<?> deepLinkUseCase, Provider<?> phoneVerificationProvider, Provider<?> sessionProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.configProvider = configProvider;
        this.threadProvider = threadProvider;
        this.connectivityProvider = connectivityProvider;
        this.deepLinkUseCase = deepLinkUseCase;
        this.phoneVerificationProvider = phoneVerificationProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        // Each call re-reads all seven providers in argument order and constructs a fresh
        // LaunchModelImpl. Because the providers are wildcard-typed, a mismatched binding still
        // compiles and fails only with ClassCastException at the casts below.
        Object objGet = this.dispatcherProvider.get();
        Object objGet2 = this.configProvider.get();
        Object objGet3 = this.threadProvider.get();
        Object objGet4 = this.connectivityProvider.get();
        Object objGet5 = this.deepLinkUseCase.get();
        Object objGet6 = this.phoneVerificationProvider.get();
        Object objGet7 = this.sessionProvider.get();
        return new LaunchModelImpl((DispatcherProvider) objGet, (NotificationIntentListener) objGet2, (NotificationStartListener) objGet3, (LoginInputMapper) objGet4, (ChainDataCollectionUseCase) objGet5, (BackStackFactory) objGet6, (StringPairListener) objGet7);
    }
}
