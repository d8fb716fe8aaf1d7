/*
 * Constructing a StartupManager runs DatabaseCleaner.clean synchronously on the calling thread.
 */
package com.oblera.pulse.tracker.internal.startup;

public class StartupManager {

    private final DatabaseCleaner databaseCleaner;

    StartupManager(DatabaseCleaner databaseCleaner) {
        this.databaseCleaner = databaseCleaner;
        databaseCleaner.clean();
    }

}
