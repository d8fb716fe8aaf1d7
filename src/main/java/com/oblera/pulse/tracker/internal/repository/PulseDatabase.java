package com.oblera.pulse.tracker.internal.repository;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;

/** The SDK's store: events waiting to be sent, identities, and the fetched configuration. */
@Database(entities = {Event.class, Identity.class, Configuration.class}, version = PulseDatabase.VERSION, exportSchema = false)
public abstract class PulseDatabase extends RoomDatabase {

    static final int VERSION = 3;

    @NonNull
    public abstract EventDao eventDao();

    @NonNull
    public abstract IdentityDao identityDao();

    @NonNull
    public abstract ConfigurationDao configurationDao();
}
