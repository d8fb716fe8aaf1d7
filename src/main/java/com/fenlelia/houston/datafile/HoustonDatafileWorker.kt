/*
 * Runs as a WorkManager job that fetches a Houston datafile and stores it in the Optimizely
 * datafile cache. The config arrives as JSON under the input key "DatafileConfig" and is parsed
 * back with HoustonDatafileConfig.fromJSONString. A DatafileClient, a cache keyed by the config
 * key and a DatafileLoader are built fresh on every run, and then the loader fetches from the
 * config URL.
 */
package com.fenlelia.houston.datafile

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.optimizely.ab.android.datafile_handler.DatafileCache
import com.optimizely.ab.android.datafile_handler.DatafileClient
import com.optimizely.ab.android.datafile_handler.DatafileLoader
import com.optimizely.ab.android.shared.Cache
import com.optimizely.ab.android.shared.Client
import com.optimizely.ab.android.shared.OptlyStorage
import org.slf4j.LoggerFactory

class HoustonDatafileWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    companion object {
        const val WORKER_ID = "HoustonDatafileWorker"
    }

    override fun doWork(): Result {

        // The scheduler must store the serialized config under exactly this key, or the value read
        // here is null.
        val input = inputData.getString("DatafileConfig")

        val config = HoustonDatafileConfig.fromJSONString(input)

        val datafileClient = DatafileClient(
            Client(OptlyStorage(applicationContext), LoggerFactory.getLogger(OptlyStorage::class.java)),
            LoggerFactory.getLogger(DatafileClient::class.java)
        )

        // When there is no input or it does not parse, the download is skipped.
        if (config != null) {
            // The null argument means no listener is notified of the result.
            DatafileLoader(
                applicationContext, datafileClient, DatafileCache(
                    config.key,
                    Cache(
                        applicationContext,
                        LoggerFactory.getLogger(Cache::class.java)
                    ),
                    LoggerFactory.getLogger(DatafileCache::class.java)
                ),
                LoggerFactory.getLogger(DatafileLoader::class.java)
            ).getDatafile(config.url, null)
        }

        // The job reports success in every case, including when no config was parsed.
        return Result.success()
    }
}
