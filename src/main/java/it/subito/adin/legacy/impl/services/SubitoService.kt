/*
 * Runs a RoboSpice SpiceService whose executor comes from dependency injection and whose cache
 * persists through a JSON cache factory. That factory sanitizes keys and saves asynchronously.
 * When building the cache throws CacheCreationException, the error is logged and no cache manager
 * is returned. The service supplies no default notification.
 */
package it.subito.adin.legacy.impl.services

import android.app.Application
import android.app.Notification

import com.octo.android.robospice.persistence.CacheManager

import com.octo.android.robospice.SpiceService
import com.octo.android.robospice.persistence.exception.CacheCreationException

import java.util.concurrent.ExecutorService

import javax.inject.Inject

import app.logging.Logs

import logging2.AndroidInjection
import persistence.cache.JsonCacheFactory
import com.octo.android.robospice.persistence.keysanitation.DefaultKeySanitizer

class SubitoService : SpiceService() {

    @Inject lateinit var executor: ExecutorService

    // Returns null when the cache cannot be created
    override fun createCacheManager(application: Application): CacheManager? {
        var cm: CacheManager? = null
        try {
            cm = CacheManager()
            val factory = JsonCacheFactory(application)
            factory.keySanitizer = DefaultKeySanitizer()
            factory.isAsyncSaveEnabled = true
            cm.addPersister(factory)
        }
        catch (e: CacheCreationException) {
            Logs.logger.logException(e)
            // Drops the partly built manager so the caller receives null rather than a manager
            // without a persister.
            cm = null
        }

        return cm
    }


    override fun createDefaultNotification(): Notification? {
        return null
    }

    override fun getExecutorService(): ExecutorService {
        return executor!!
    }

    override fun onCreate(){
        // Injection comes before super.onCreate so the executor field is already filled when the
        // base service's setup runs.
        AndroidInjection.inject(this)
        super.onCreate()
    }
}
