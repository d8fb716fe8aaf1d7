package com.oblera.pulse.tracker.internal.identity.livedata;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.PulseEnvironmentDiModule;
import com.oblera.pulse.tracker.internal.di.Provider;
import com.oblera.pulse.tracker.internal.di.SingletonProvider;
import com.oblera.pulse.tracker.internal.identity.manager.IdentificationDiModule;
import com.oblera.pulse.tracker.internal.identity.manager.IdentificationManager;
import com.oblera.pulse.tracker.internal.repository.IdentityDao;
import com.oblera.pulse.tracker.internal.repository.RepositoryDiModule;

/**
 * Builds the live data manager from the environment, repository and identification modules.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class LiveDataDiModule {

    /**
     * Pulse environment DI module, which allows to access the pulse environment.
     *
     * @see PulseEnvironmentDiModule
     */
    @NonNull
    final PulseEnvironmentDiModule pulseEnvironmentDiModule;
    /**
     * Repository DI module, which allows to access the identity DAO (via {@link RepositoryDiModule#provideIdentityDao()}).
     *
     * @see RepositoryDiModule
     */
    @NonNull
    final RepositoryDiModule repositoryDiModule;
    /**
     * Identification DI module, which allows to access the identification manager.
     */
    @NonNull
    final IdentificationDiModule identificationDiModule;
    /**
     * Live data manager provider. The live data manager keeps the live data of the Pulse
     * environment up to date.
     *
     * @see LiveDataManager
     */
    final Provider<LiveDataManager> liveDataManagerProvider = new SingletonProvider<LiveDataManager>() {
        // create() reads the module fields assigned in the constructor, so it must only be called
        // after construction.
        @NonNull
        @Override
        protected LiveDataManager create() {
            // Building the manager reads the database and registers a listener right away. The
            // first provideLiveDataManager() call therefore does a DAO read on the calling thread.
            return new LiveDataManager(providePulseEnvironment(), provideIdentityDao(), provideIdentificationManager());
        }
    };

    /**
     * Only stores the modules. Nothing is created until the provider is asked.
     */
    public LiveDataDiModule(@NonNull PulseEnvironmentDiModule pulseEnvironmentDiModule, @NonNull RepositoryDiModule repositoryDiModule, @NonNull IdentificationDiModule identificationDiModule) {
        this.pulseEnvironmentDiModule = pulseEnvironmentDiModule;
        this.repositoryDiModule = repositoryDiModule;
        this.identificationDiModule = identificationDiModule;
    }

    /**
     * Provides the identification manager.
     *
     * @see IdentificationManager
     */
    @NonNull IdentificationManager provideIdentificationManager() {
        return identificationDiModule.provideIdentificationManager();
    }

    /**
     * Provides the identity DAO.
     *
     * @see IdentityDao
     */
    @NonNull IdentityDao provideIdentityDao() {
        return repositoryDiModule.provideIdentityDao();
    }

    /**
     * Provides the live data manager.
     *
     * @see LiveDataManager
     */
    @NonNull
    public LiveDataManager provideLiveDataManager() {
        return liveDataManagerProvider.get();
    }

    /**
     * Provides the pulse environment.
     *
     * @see PulseEnvironment
     */
    @NonNull PulseEnvironment providePulseEnvironment() {
        return pulseEnvironmentDiModule.providePulseEnvironment();
    }
}
