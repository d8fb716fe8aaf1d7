package com.oblera.pulse.tracker.internal.identity.client;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.oblera.pulse.tracker.internal.di.Provider;
import com.oblera.pulse.tracker.internal.di.SingletonProvider;
import com.oblera.pulse.tracker.internal.identity.reference.IdentityHolder;
import com.oblera.pulse.tracker.internal.identity.reference.IdentityHolderDiModule;
import com.oblera.pulse.tracker.internal.repository.IdentityDao;
import com.oblera.pulse.tracker.internal.repository.RepositoryDiModule;
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;
import com.oblera.pulse.tracker.internal.threads.ThreadsDiModule;

/**
 * Builds the identity client and its factory from the thread, repository and identity holder
 * modules.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class IdentityClientDiModule {

    /**
     * Threads DI module, that allows to get business and client threads handlers.
     *
     * @see ThreadsDiModule
     */
    @NonNull
    final ThreadsDiModule threadsDiModule;
    /**
     * Repository DI module, to access the identity DAO.
     *
     * @see RepositoryDiModule
     */
    @NonNull
    final RepositoryDiModule repositoryDiModule;
    /**
     * Identity holder DI module, to access the identity holder.
     *
     * @see com.oblera.pulse.tracker.internal.identity.reference.IdentityHolderDiModule
     */
    @NonNull
    final IdentityHolderDiModule identityHolderDiModule;
    /**
     * Identity factory provider.
     *
     * @see IdentityFactory
     */
    final Provider<IdentityFactory> identityFactoryProvider = new
            SingletonProvider<IdentityFactory>() {
                // The field initializers run before the constructor assigns the module fields.
                // create() must therefore not run until construction has finished.
                @NonNull
                @Override
                protected IdentityFactory create() {
                    // Every identity id comes from this holder, so the factory must use the same
                    // holder as the rest of the tracker.
                    return new IdentityFactory(provideIdentityHolder());
                }
            };
    /**
     * Identity client provider. The identity client processes the identities and utilises the DAO.
     *
     * @see IdentityClient
     */
    final Provider<IdentityClient> identityClientProvider = new
            SingletonProvider<IdentityClient>() {
                @NonNull
                @Override
                protected IdentityClient create() {
                    // The factory is fetched through provideIdentityFactory(), not built here, so
                    // the client and any other caller share the factory provider.
                    return new IdentityClient(provideBusinessThreadHandler(),
                            provideClientThreadHandler(),
                            provideIdentityFactory(),
                            provideIdentityDao());
                }
            };

    /**
     * Only stores the modules. No handler, DAO or client is created until a provider is asked.
     */
    public IdentityClientDiModule(@NonNull ThreadsDiModule threadsDiModule,
                                  @NonNull RepositoryDiModule repositoryDiModule,
                                  @NonNull IdentityHolderDiModule identityHolderDiModule) {
        this.threadsDiModule = threadsDiModule;
        this.repositoryDiModule = repositoryDiModule;
        this.identityHolderDiModule = identityHolderDiModule;
    }

    /**
     * Provides the business thread handler.
     *
     * @see HandlerWrapper
     */
    @NonNull HandlerWrapper provideBusinessThreadHandler() {
        // Listener notifications are posted here. Swapping this with the client handler would run
        // DAO writes on the business thread.
        return threadsDiModule.provideBusinessThreadHandler();
    }

    /**
     * Provides the client thread handler.
     *
     * @see HandlerWrapper
     */
    @NonNull HandlerWrapper provideClientThreadHandler() {
        return threadsDiModule.provideClientThreadHandler();
    }

    /**
     * Provides the identity client.
     *
     * @see IdentityClient
     */
    @NonNull
    public IdentityClient provideIdentityClient() {
        return identityClientProvider.get();
    }

    /**
     * Provides the identity DAO.
     *
     * @see IdentityDao
     */
    @NonNull
    IdentityDao provideIdentityDao() {
        return repositoryDiModule.provideIdentityDao();
    }

    /**
     * Provides the identity factory.
     *
     * @see IdentityFactory
     */
    @NonNull
    IdentityFactory provideIdentityFactory() {
        return identityFactoryProvider.get();
    }

    /**
     * Provides the identity holder.
     *
     * @see IdentityHolder
     */
    @NonNull IdentityHolder provideIdentityHolder() {
        return identityHolderDiModule.provideIdentityHolder();
    }
}
