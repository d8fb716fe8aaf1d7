/*
 * Runs background datafile polling through WorkManager with HoustonDatafileWorker as the worker.
 * Starting always stops first. It then schedules the worker under a name built from the datafile
 * key, marks the config as watched, saves the interval in minutes and hands the listener to the
 * inherited update hook. Stopping cancels work tagged with that same name, marks the config
 * unwatched, saves -1 as the interval and drops the file observer.
 */
package com.optimizely.ab.android.datafile_handler

import android.content.Context
import android.os.FileObserver
import androidx.work.WorkManager
import com.fenlelia.houston.datafile.HoustonDatafileWorker
import com.optimizely.ab.android.shared.Cache
import com.optimizely.ab.android.shared.DatafileConfig
import com.optimizely.ab.android.shared.OptlyStorage
import com.optimizely.ab.android.shared.WorkerScheduler
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class HoustonDatafileHandler : DefaultDatafileHandler() {
    private val logger: Logger = LoggerFactory.getLogger(HoustonDatafileHandler::class.java)

    /**
     * This is public and mutable, so other code can assign it; it is cleared here only under the
     * instance lock in disableUploadConfig.
     */
    var fileObserver: FileObserver? = null

    override fun startBackgroundUpdates(
        context: Context,
        datafileConfig: DatafileConfig,
        periodSeconds: Long,
        listener: DatafileLoadedListener?
    ) {
        // Clearing first means a repeated start for the same key does not leave an earlier tagged
        // job, watch flag or observer behind.
        stopBackgroundUpdates(context, datafileConfig)

        // Integer division truncates: 900 seconds gives 15, 90 gives 1, and anything under 60
        // gives 0.
        val periodMinutes = periodSeconds / 60
        logger.info("HoustonSdk {}", "Datafile background polling scheduled (period interval: $periodMinutes minutes)")

        WorkerScheduler.scheduleService(
            context,
            "HoustonDatafileWorker" + datafileConfig.key,
            HoustonDatafileWorker::class.java,
            DatafileWorker.getData(datafileConfig),
            periodMinutes
        )
        enableBackgroundCache(context, datafileConfig)
        // The stored value is the minute count, not the seconds passed in.
        storeInterval(context, periodMinutes)
        enableUpdateConfigOnNewDatafile(context, datafileConfig, listener)
    }

    override fun stopBackgroundUpdates(context: Context, datafileConfig: DatafileConfig) {
        // This must match the name string start passes to the scheduler, or the cancel would miss
        // that work.
        val workTag = "HoustonDatafileWorker" + datafileConfig.key
        WorkManager.getInstance(context).cancelAllWorkByTag(workTag)
        clearBackgroundCache(context, datafileConfig)
        // -1 replaces the minute count while nothing is scheduled.
        storeInterval(context, -1)
        disableUploadConfig()
    }

    /**
     * Locking the instance makes the null check, stopWatching and clearing happen as one step
     * against concurrent callers.
     */
    @Synchronized
    private fun disableUploadConfig() {
        fileObserver?.stopWatching()
        fileObserver = null
    }

    /**
     * Each call builds a new BackgroundWatchersCache over a Cache for the context, so no instance
     * is kept between calls; this helper and the next differ only in the flag.
     */
    private fun clearBackgroundCache(context: Context, datafileConfig: DatafileConfig) {
        val datafileSelector = BackgroundWatchersCache(
            Cache(
                context,
                LoggerFactory.getLogger(Cache::class.java)
            ),
            LoggerFactory.getLogger(BackgroundWatchersCache::class.java)
        )
        datafileSelector.setIsWatching(datafileConfig, false)
    }

    private fun enableBackgroundCache(context: Context, datafileConfig: DatafileConfig) {
        val datafileSelector = BackgroundWatchersCache(
            Cache(
                context,
                LoggerFactory.getLogger(Cache::class.java)
            ),
            LoggerFactory.getLogger(BackgroundWatchersCache::class.java)
        )
        datafileSelector.setIsWatching(datafileConfig, true)
    }

    private fun storeInterval(context: Context, periodMinutes: Long) {
        val optlyStorage = OptlyStorage(context)
        optlyStorage.saveLong(
            "DATAFILE_INTERVAL",
            periodMinutes
        )
    }
}
