/*
 * Each get call builds a new ChangePasswordRepositoryImpl from one value taken from each of four
 * injected providers.
 */
package it.subito.settings.changepassword.impl.networking;

import session.credentials.CredentialsStore;
import session.credentials.SessionState;

import app.address.Provider2;
import javax.inject.Provider;

public final class ChangePasswordViewModelProvider implements Provider2 {

    /**
     * Going by get, this field supplies the SessionState, storeProvider supplies the
     * CredentialsStore and parserProvider supplies the ChangePasswordService.
     */
    private final Provider serviceProvider;
    private final Provider storeProvider;
    private final Provider parserProvider;
    private final ErrorMapperProvider errorMapperProvider;

    public ChangePasswordViewModelProvider(Provider serviceProvider, Provider storeProvider, Provider parserProvider, ErrorMapperProvider errorMapperProvider) {
        this.serviceProvider = serviceProvider;
        this.storeProvider = storeProvider;
        this.parserProvider = parserProvider;
        this.errorMapperProvider = errorMapperProvider;
    }

    @Override 
    public final Object get() {
        // Each cast throws if a provider yields another type. The providers are queried in this
        // fixed order on every call, and nothing is cached.
        SessionState sessionStatus = (SessionState) this.serviceProvider.get();
        CredentialsStore credentials = (CredentialsStore) this.storeProvider.get();
        ChangePasswordService service = (ChangePasswordService) this.parserProvider.get();
        ErrorMapper errorMapper = (ErrorMapper) this.errorMapperProvider.get();
        return new ChangePasswordRepositoryImpl(sessionStatus, credentials, service, errorMapper);
    }
}
