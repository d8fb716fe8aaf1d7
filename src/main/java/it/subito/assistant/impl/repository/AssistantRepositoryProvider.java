/*
 * Dagger factory shared by three unrelated bindings, with the branch chosen by kind. Kind 0 builds
 * AssistantRepositoryImpl from a ConversationApi and a DispatcherProvider. Kind 1 builds
 * DeltaAdSearchesLocalDataSourceImpl from a DAO and a dispatcher. Any other kind builds
 * TermsOfServiceRepositoryImpl. The two stored providers are cast differently in each branch, so
 * what they must yield depends on kind.
 */
package it.subito.assistant.impl.repository;

import network.ServiceFactory;
import app.lambda.ConversationApi;
import app.home.advbottom.AdvBottomProvider;
import app.behaviour.FeatureProvider;
import session.credentials.SessionState;
import tos.networking.ToSApi;

import it.subito.database.savedsearches.delta.DeltaAdSearchDao;
import it.subito.database.savedsearches.delta.DeltaAdSearchesLocalDataSourceImpl;
import it.subito.thread.api.DispatcherProvider;
import it.subito.tos.impl.CallErrorMapper;
import it.subito.tos.impl.TermsOfServiceRepositoryImpl;
import it.subito.tos.impl.ToSAcceptanceMapperFactory;

public final class AssistantRepositoryProvider implements dagger.internal.Factory {
    /**
     * Fixed at construction and read on every get to pick the branch. Values 0 and 1 have their
     * own cases; any other value takes the default branch.
     */
    public final int kind;
    private final javax.inject.Provider provider;
    private final dagger.internal.Factory factory;

    /**
     * The caller supplies kind. With 0, the supplier must be a ServiceFactory; with 1, it must
     * yield a DeltaAdSearchDao. Both kinds read the dispatcher from the AdvBottomProvider.
     */
    public AssistantRepositoryProvider(javax.inject.Provider dataSource, AdvBottomProvider provider, int i) {
        this.kind = i;
        this.provider = dataSource;
        this.factory = provider;
    }

    /**
     * Always sets kind 2, which routes get to the default branch. The supplier must yield a
     * SessionState, and the FeatureProvider must yield a ToSApi.
     */
    public AssistantRepositoryProvider(javax.inject.Provider credentials, FeatureProvider api, ToSAcceptanceMapperFactory callErrorMapper) {
        this.kind = 2;
        this.provider = credentials;
        this.factory = api;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        dagger.internal.Factory provider2 = this.factory;
        javax.inject.Provider supplier = this.provider;
        switch (i) {
            case 0:
                // The supplier is cast to ServiceFactory before get is called, so in kind 0 the
                // injected provider must actually be a ServiceFactory, not just any provider.
                ConversationApi assistantService = (ConversationApi) ((ServiceFactory) supplier).get();
                DispatcherProvider dispatcher = (DispatcherProvider) ((AdvBottomProvider) provider2).get();

                return new AssistantRepositoryImpl(assistantService, dispatcher);
            case 1:
                DeltaAdSearchDao dao = (DeltaAdSearchDao) supplier.get();
                DispatcherProvider dispatcher2 = (DispatcherProvider) ((AdvBottomProvider) provider2).get();

                return new DeltaAdSearchesLocalDataSourceImpl(dao, dispatcher2);
            default:
                SessionState sessionService = (SessionState) supplier.get();
                ToSApi toSApi = (ToSApi) ((FeatureProvider) provider2).get();

                // A new CallErrorMapper is created on every get, so each
                // TermsOfServiceRepositoryImpl receives its own mapper.
                CallErrorMapper callErrorMapper = new CallErrorMapper();

                return new TermsOfServiceRepositoryImpl(sessionService, toSApi, callErrorMapper);
        }
    }
}
