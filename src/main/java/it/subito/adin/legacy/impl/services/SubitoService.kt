package it.subito.adin.legacy.impl.services

import android.app.Application
import android.app.Notification

import cache.CacheStore

import com.octo.android.robospice.SpiceService
import com.octo.android.robospice.persistence.exception.CacheCreationException

import java.util.concurrent.ExecutorService

import javax.inject.Inject

import app.logging.Logs

import logging2.AndroidInjection
import persistence.cache.JsonCacheFactory
import serialization.PersisterFactory

class SubitoService : SpiceService() {

    @Inject lateinit var executor: ExecutorService

    // Returns null when the cache cannot be created
    override fun createCacheManager(application: Application): CacheStore? {
        var cm: CacheStore? = null
        try {
            cm = CacheStore()
            val factory = JsonCacheFactory(application)
            factory.setObjectPersisterFactory(PersisterFactory())
            // Cache writes run in the background instead of blocking the request.
            factory.setAsyncSaveEnabled(true)
            cm.register(factory)
        }
        catch (e: CacheCreationException) {
            Logs.logger.logException(e)
            cm = null
        }

        return cm
    }


    /**
     * Returning null keeps the service out of the foreground.
     */
    override fun getForegroundNotification(): Notification? {
        return null
    }

    override fun createExecutorService(): ExecutorService {
        return executor!!
    }

    override fun onCreate(){
        // Injection must come before super.onCreate(), because SpiceService setup calls
        // createExecutorService(), which reads executor.
        AndroidInjection.inject(this)
        super.onCreate()
    }
}
