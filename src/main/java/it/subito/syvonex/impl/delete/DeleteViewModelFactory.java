/*
 * Builds a DeleteAdRepositoryImpl from a session state, a DeleteReasonsApi and a
 * DeleteReasonMapper, each taken from its injected provider at the moment get is called.
 */
package it.subito.syvonex.impl.delete;

import providers6.ApiServiceProvider;
import syvonex.delete.network.DeleteReasonsApi;
import provider.InstanceProvider;
import session.credentials.SessionState;
import app.util2.Supplier;

public final class DeleteViewModelFactory implements InstanceProvider {
    private final Supplier<SessionState> sessionStateProvider;
    private final ApiServiceProvider apiProvider;
    private final DeleteReasonMapperFactory mapperFactory;

    public DeleteViewModelFactory(Supplier<SessionState> supplier, ApiServiceProvider apiServiceProvider, DeleteReasonMapperFactory deleteReasonMapperFactory) {
        this.sessionStateProvider = supplier;
        this.apiProvider = apiServiceProvider;
        this.mapperFactory = deleteReasonMapperFactory;
    }

    @Override
    public final Object get() {
        // Each call asks all three providers again, so the repository receives the current session
        // state; the casts throw ClassCastException if a provider yields another type.
        return new DeleteAdRepositoryImpl((SessionState) this.sessionStateProvider.get(), (DeleteReasonsApi) this.apiProvider.get(), (DeleteReasonMapper) this.mapperFactory.get());
    }
}
