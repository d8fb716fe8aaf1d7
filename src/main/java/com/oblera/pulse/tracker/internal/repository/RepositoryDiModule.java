/*
 * Builds the SDK's Room database and hands out its DAOs from it. The constructor reads the
 * environment once to pick between an in-memory provider and a file-backed provider, and every DAO
 * accessor then reaches the database through that single provider.
 */
package com.oblera.pulse.tracker.internal.repository;

import androidx.annotation.NonNull;
import androidx.room.Room;

import com.oblera.pulse.tracker.internal.PulseEnvironmentDiModule;
import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.di.Provider;
import com.oblera.pulse.tracker.internal.di.SingletonProvider;

/**
 * Opens the SDK's database and hands out its DAOs. The database is kept in the file named by the
 * "database_name" option, or in memory when advanced testing is enabled.
 */
public class RepositoryDiModule {

    @NonNull
    private final PulseEnvironmentDiModule pulseEnvironmentDiModule;

    @NonNull
    final Provider<PulseDatabase> databaseProvider;

    /**
     * The choice of provider is made here, so changing the testing option afterwards does not
     * switch databases for this module.
     */
    public RepositoryDiModule(@NonNull final PulseEnvironmentDiModule pulseEnvironmentDiModule) {
        this.pulseEnvironmentDiModule = pulseEnvironmentDiModule;
        PulseEnvironment environment = pulseEnvironmentDiModule.providePulseEnvironment();
        // Boolean.TRUE.equals yields false for a missing option or a non-Boolean value, so either
        // of those selects the file database.
        if (Boolean.TRUE.equals(environment.getConfigurationOption("enable_advanced_testing"))) {
            databaseProvider = new InMemoryPulseDatabaseProvider(pulseEnvironmentDiModule);
        } else {
            // create reads the environment again rather than reusing the one fetched above, so the
            // name comes from the environment as it is when the database is built.
            databaseProvider = new SingletonProvider<PulseDatabase>() {
                @NonNull
                @Override
                protected PulseDatabase create() {
                    PulseEnvironment env = pulseEnvironmentDiModule.providePulseEnvironment();
                    // A non-String value for the option throws ClassCastException here, while a
                    // missing one (null) falls back to the name "PulseDatabase".
                    String name = (String) env.getConfigurationOption("database_name");
                    // On a schema version change without a migration path,
                    // fallbackToDestructiveMigration makes Room drop and recreate the tables, so
                    // stored rows are lost instead of the open failing.
                    return Room.databaseBuilder(env.getApplicationContext(), PulseDatabase.class,
                                    name != null ? name : "PulseDatabase")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            };
        }
    }

    @NonNull
    public EventDao provideEventDao() {
        // Each DAO accessor goes through databaseProvider.get(), so the database is first built
        // when one of them is called.
        return databaseProvider.get().eventDao();
    }

    @NonNull
    public IdentityDao provideIdentityDao() {
        return databaseProvider.get().identityDao();
    }

    @NonNull
    public ConfigurationDao provideConfigurationDao() {
        return databaseProvider.get().configurationDao();
    }
}
