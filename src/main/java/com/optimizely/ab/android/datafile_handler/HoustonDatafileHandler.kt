package com.optimizely.ab.android.datafile_handler

import android.content.Context
import android.os.FileObserver
import androidx.work.WorkManager
import com.fenlelia.houston.datafile.HoustonDatafileWorker
import com.optimizely.ab.android.shared.OptlyStorage
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class HoustonDatafileHandler : h() {
    private val logger: Logger = LoggerFactory.getLogger(HoustonDatafileHandler::class.java)

    var fileObserver: FileObserver? = null

    override fun startBackgroundUpdates(
        context: Context,
        datafileConfig: com.optimizely.ab.android.shared.d,
        periodSeconds: Long,
        listener: e?
    ) {
        // Any earlier schedule for this key is cancelled first, so calling this again replaces the
        // worker, the stored interval and the observer instead of adding a second set.
        stopBackgroundUpdates(context, datafileConfig)

        // Integer division truncates: 90 seconds gives 1 minute, and anything under 60 seconds
        // gives 0.
        val periodMinutes = periodSeconds / 60
        logger.info("HoustonSdk {}", "Datafile background polling scheduled (period interval: $periodMinutes minutes)")

        com.optimizely.ab.android.shared.e.a(
            context,
            "HoustonDatafileWorker" + datafileConfig.key,
            HoustonDatafileWorker::class.java,
            DatafileWorker.a(datafileConfig),
            periodMinutes
        )
        enableBackgroundCache(context, datafileConfig)
        storeInterval(context, periodMinutes)
        enableUpdateConfigOnNewDatafile(context, datafileConfig, listener)
    }

    override fun stopBackgroundUpdates(context: Context, datafileConfig: com.optimizely.ab.android.shared.d) {
        // This tag must match the unique name built when scheduling ("HoustonDatafileWorker" +
        // key), or the cancel misses the running worker.
        val workTag = "HoustonDatafileWorker" + datafileConfig.key
        WorkManager.getInstance(context).cancelAllWorkByTag(workTag)
        clearBackgroundCache(context, datafileConfig)
        // -1 is stored as the interval whenever polling is stopped.
        storeInterval(context, -1)
        disableUploadConfig()
    }

    /**
     * Synchronized so that concurrent calls cannot both stop the same observer or clear the field
     * while it is being read.
     */
    @Synchronized
    private fun disableUploadConfig() {
        fileObserver?.stopWatching()
        fileObserver = null
    }

    private fun clearBackgroundCache(context: Context, datafileConfig: com.optimizely.ab.android.shared.d) {
        val datafileSelector = a_2(
            com.optimizely.ab.android.shared.a_2(
                context,
                LoggerFactory.getLogger(com.optimizely.ab.android.shared.a_2::class.java)
            ),
            LoggerFactory.getLogger(a_2::class.java)
        )
        datafileSelector.a(datafileConfig, false)
    }

    private fun enableBackgroundCache(context: Context, datafileConfig: com.optimizely.ab.android.shared.d) {
        val datafileSelector = a_2(
            com.optimizely.ab.android.shared.a_2(
                context,
                LoggerFactory.getLogger(com.optimizely.ab.android.shared.a_2::class.java)
            ),
            LoggerFactory.getLogger(a_2::class.java)
        )
        datafileSelector.a(datafileConfig, true)
    }

    private fun storeInterval(context: Context, periodMinutes: Long) {
        val optlyStorage = OptlyStorage(context)
        optlyStorage.b(
            periodMinutes,
            "DATAFILE_INTERVAL"
        )
    }
}
