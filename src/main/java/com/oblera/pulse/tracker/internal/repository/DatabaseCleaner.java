/*
 * Holds row limits for events and identities, 1,000 each unless the second constructor is given
 * others, and passes them to CleanerDao.clean each time clean is called.
 */
package com.oblera.pulse.tracker.internal.repository;

import androidx.annotation.NonNull;

/**
 * A helper class to clean database.
 */
class DatabaseCleaner {

    private static final int MAX_EVENTS = 1_000;
    private static final int MAX_IDENTITIES = 1_000;

    @NonNull
    private final CleanerDao cleanerDao;

    private final int maxEvents;
    private final int maxIdentities;

    DatabaseCleaner(@NonNull CleanerDao cleanerDao) {
        this(cleanerDao, MAX_EVENTS, MAX_IDENTITIES);
    }

    /**
     * Accepts limits other than the defaults.
     */
    DatabaseCleaner(@NonNull CleanerDao cleanerDao, int maxEvents, int maxIdentities) {
        this.cleanerDao = cleanerDao;
        this.maxEvents = maxEvents;
        this.maxIdentities = maxIdentities;
    }

    public void clean() {
        cleanerDao.clean(maxEvents, maxIdentities);
    }
}
