/*
 * Supplies an in-memory Room PulseDatabase built from the environment's application context, with
 * queries allowed on the main thread. Each call to create first closes the database that the
 * previous call built. That database is tracked in a static field shared by every provider
 * instance, so the one kept in that field is closed before the next is built.
 */
package com.oblera.pulse.tracker.internal.repository;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Room;

import com.oblera.pulse.tracker.internal.PulseEnvironmentDiModule;
import com.oblera.pulse.tracker.internal.di.SingletonProvider;

class InMemoryPulseDatabaseProvider extends SingletonProvider<PulseDatabase> {

    @NonNull
    private final PulseEnvironmentDiModule pulseEnvironmentDiModule;

    /**
     * Static, so a new provider still closes a database built by an earlier provider.
     */
    @Nullable
    private static PulseDatabase previousInstance;

    InMemoryPulseDatabaseProvider(@NonNull PulseEnvironmentDiModule pulseEnvironmentDiModule) {
        this.pulseEnvironmentDiModule = pulseEnvironmentDiModule;
    }

    @Override
    @NonNull
    protected PulseDatabase create() {
        // Closing first means the data held in the old in-memory database is lost; nothing is
        // copied over.
        closePreviousInstance();
        previousInstance = Room
            .inMemoryDatabaseBuilder(pulseEnvironmentDiModule.providePulseEnvironment().getApplicationContext(), PulseDatabase.class)
            .allowMainThreadQueries()
            .build();
        return previousInstance;
    }

    private static void closePreviousInstance() {
        if (previousInstance == null) return;

        try {
            Log.d("PULSE", "Previous instance of in-memory database found. Closing it...");
            // Any failure while closing is swallowed, so building the new database still goes
            // ahead.
            previousInstance.close();
        } catch (Exception ignored) {
            // ignore
        }
    }
}
