/*
 * Dagger factory that creates the two-factor authenticator network service each time get is
 * called. It takes a ServiceFactory and an Environment2 from its providers and asks the factory
 * for a TwoFactorAuthenticatorService with Authenticator.NONE, so this client has no OkHttp
 * authenticator to answer 401 challenges.
 */
package app.twofactor;

import app.adin.MiscHelpers;

import errors2.Environment2;
import errors2.ServiceFactory;

import it.subito.twofactorauthenticator.impl.network.TwoFactorAuthenticatorService;

import okhttp3.Authenticator;

public final class TwoFactorServiceProvider implements dagger.internal.Factory {
    private final javax.inject.Provider retrofitFactoryProvider;
    private final javax.inject.Provider<Environment2> environmentProvider;

    public TwoFactorServiceProvider(
            final javax.inject.Provider retrofitFactory,
            final javax.inject.Provider environmentProvider
    ) {
        this.retrofitFactoryProvider = retrofitFactory;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public final Object get() {
        Class<TwoFactorAuthenticatorService> type = TwoFactorAuthenticatorService.class;
        ServiceFactory retrofitServiceFactory = (ServiceFactory) retrofitFactoryProvider.get();
        Environment2 environment = environmentProvider.get();

        String errorMassge = "retrofitServiceFactory";
        String errorMessage2 = "environment";
        // The second argument comes from MiscHelpers.getLabel, which receives the factory and the
        // environment, each paired with a name string.
        TwoFactorAuthenticatorService serviceWrap =
                retrofitServiceFactory.createService(type, MiscHelpers.getLabel(retrofitServiceFactory, errorMassge, environment, errorMessage2), Authenticator.NONE);
        // Dagger's check throws a NullPointerException if createService returned null, instead of
        // letting null be injected.
        dagger.internal.Preconditions.checkNotNullFromProvides(serviceWrap);
        return serviceWrap;
    }
}
