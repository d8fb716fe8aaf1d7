/*
 * Runs background requests as a RoboSpice service, caching results in a database-backed persister
 * and handing the parent its own executor. Dependencies are injected in onCreate before the
 * parent's setup, and no foreground notification is produced.
 */
package it.subito.legacy.services;

import android.app.Application;
import android.app.Notification;

import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.persistence.exception.CacheCreationException;

import java.util.concurrent.ExecutorService;

import cache.DatabaseCache;
import logging2.AndroidInjection;
import logging.AppLog;

public class SubitoService extends SpiceService {

    ExecutorService executor;

    @Override
    public final com.octo.android.robospice.persistence.CacheManager createCacheManager(Application application) {
        com.octo.android.robospice.persistence.CacheManager cacheManager = new com.octo.android.robospice.persistence.CacheManager();
        DatabaseCache diskStorage;
        // A failure while building the database cache is logged, and the method then returns null
        // instead of a cache manager with no persister.
        try {
            diskStorage = new DatabaseCache(application);
            diskStorage.setPersister(new P1.a_2());
            diskStorage.setEnabled(true);

            cacheManager.addPersister(diskStorage);
        } catch (CacheCreationException e) {
            AppLog.logger.error(e);
            return null;
        }
        return cacheManager;
    }

    @Override
    protected final ExecutorService getExecutorService() {
        return executor;
    }

    @Override
    public final void onCreate() {
        // Injection runs before super.onCreate so injected members are already in place when the
        // parent's startup code runs.
        AndroidInjection.inject(this);

        super.onCreate();
    }

    @Override
    public final Notification f() {
        return null; // Do not show notification
    }
}
