/*
 * Assembles a LoginRepositoryImpl on every get call. The login data source and the credentials
 * handler come from the two untyped providers and are cast to their expected types. The session
 * repository comes from the typed supplier. Both exception mappers are created directly inside
 * get, so each repository receives its own new mapper pair, and this provider keeps no result
 * between calls.
 */
package it.subito.login.impl.repository;

import app.address.Provider2;
import app.address.Provider3;
import app.login2.LoginApi;
import app.search.state.SessionRepository;
import app.util2.Supplier;
import session.credentials.CredentialsHandler;
import transactions.di.ProviderFactory;

public final class LoginRepositoryProvider implements Provider2 {
    private final Supplier<SessionRepository> clientProvider;
    private final ProviderFactory dataSourceProvider;
    private final Provider3 preferencesProvider;

    public LoginRepositoryProvider(ProviderFactory dataSourceProvider,
                                   Provider3 preferencesProvider,
                                   Supplier clientProvider,
                                   LoginRepositoryFactory loginExceptionMapperProvider,
                                   SessionStoreFactory resumeExceptionMapperProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.preferencesProvider = preferencesProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public final Object get() {
        // These casts throw ClassCastException if a provider yields an object of another type, and
        // that only shows up when get runs, not at construction.
        LoginApi dataSource = (LoginApi) this.dataSourceProvider.get();
        CredentialsHandler preferences = (CredentialsHandler) this.preferencesProvider.get();
        SessionRepository client = this.clientProvider.get();
        LoginExceptionMapperImpl loginExceptionMapper = new LoginExceptionMapperImpl();
        ResumeLoginExceptionMapperImpl resumeLoginExceptionMapper = new ResumeLoginExceptionMapperImpl();
        return new LoginRepositoryImpl(
                dataSource,
                preferences,
                client,
                loginExceptionMapper,
                resumeLoginExceptionMapper
        );
    }
}
