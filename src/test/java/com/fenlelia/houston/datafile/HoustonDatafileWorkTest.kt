package com.fenlelia.houston.datafile

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.optimizely.ab.android.datafile_handler.DatafileCache
import com.optimizely.ab.android.shared.Cache
import com.optimizely.ab.android.shared.OptlyStorage
import events3.InitializationState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.slf4j.LoggerFactory
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * Background work: the startup hooks load the experiments' datafile from the Houston endpoint and schedule
 * its background refresh; the refresh's worker, when its time comes, fetches the datafile the endpoint serves then
 * and keeps it in the datafile cache.
 */
@RunWith(RobolectricTestRunner::class)
class HoustonDatafileWorkTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theScheduledRefreshFetchesTheNewDatafile() {
        val experiments = app.device.server.experiments
        experiments.publish("subito", datafile(revision = "1"))
        app.device.signUpAndLogIn("buyer@example.org", "secret123")
        val context = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val status = app.startLoggedIn("buyer@example.org", "secret123").houstomizelyStatus.status

        waitUntil { status.value != InitializationState.NOT_INITIALIZED }
        assertEquals(InitializationState.INITIALIZED, status.value)
        // a schedule cancels the earlier ones under its tag (they stay listed, cancelled): the refresh is the enqueued one
        // (WorkManager records the schedule on its own thread)
        fun refreshes() = WorkManager.getInstance(context).getWorkInfosByTag("HoustonDatafileWorkersubito").get()
            .filter { it.state == WorkInfo.State.ENQUEUED }
        waitUntil { refreshes().size == 1 }
        val refresh = refreshes().single()

        experiments.publish("subito", datafile(revision = "2"))
        // The refresh's period (hours) has passed: the loader throttles downloads within a minute of the last one.
        OptlyStorage(context).saveLong(app.device.server.baseUrl() + "v1/datafile/subito" + "optlyDatafileDownloadTime", 0)
        WorkManagerTestInitHelper.getTestDriver(context)!!.run {
            setAllConstraintsMet(refresh.id)
            setInitialDelayMet(refresh.id)
        }

        val cache = DatafileCache("subito", Cache(context, LoggerFactory.getLogger(Cache::class.java)), LoggerFactory.getLogger(DatafileCache::class.java))
        waitUntil { cache.load()?.getString("revision") == "2" }
        assertEquals(2, experiments.fetches("subito"))
    }

    private fun datafile(revision: String) = """{"version":"4","projectId":"1","accountId":"1","revision":"$revision",
        "anonymizeIP":true,"botFiltering":false,"attributes":[],"audiences":[],"typedAudiences":[],"events":[],
        "experiments":[],"featureFlags":[],"groups":[],"rollouts":[],"variables":[]}"""
}
