/*
 * Keeps Firebase Remote Config in step with a persisted stale flag. The flag is set when the app
 * version rises or a realtime update arrives, and cleared when activation begins.
 * syncRemoteConfigAsync fetches only while the flag is set, and fetchInProgress stops a second
 * fetch from starting while one is running. Storage calls run in coroutines on the IO dispatcher.
 */
package it.subito.toggles.impl.remoteconfig

import app.filters.FailureLogger
import app.logging.Logs
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import coroutines.DelayGateway
import coroutines.TransactionActions
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RemoteConfigManagerImpl(
    private val contextProvider: DispatcherProvider,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val remoteConfigDataProvider: DelayGateway,
    private val appVersionCode: Long
) : TransactionActions, CoroutineScope {

    @Volatile
    private var fetchInProgress = false

    /**
     * The getter builds a new Job on every access, so each launch runs under its own parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = contextProvider.ioDispatcher + Job()

    // Marks the remote config stale when the app version changed since the last run
    override fun checkAppVersionUpdated() {
        launch {
            val savedVersionCode = remoteConfigDataProvider.getSavedAppVersionCode()
            // Saved 41 and current 42 stores 42 and marks stale; saved 42 and current 42, or a
            // lower current code, changes nothing.
            if (savedVersionCode == null || appVersionCode > savedVersionCode) {
                remoteConfigDataProvider.setSavedAppVersionCode(appVersionCode)
                remoteConfigDataProvider.setRemoteConfigState(true)
            }
        }
    }

    override fun onConfirm() {
        val listener = object : ConfigUpdateListener {
            override fun onError(error: FirebaseRemoteConfigException) {
                val code = error.code
                Logs.forest.logVerbose(
                    TransactionActions::class.java.toString() +
                        ": Remote config listener fails with error code: $code"
                )
            }

            override fun onUpdate(configUpdate: ConfigUpdate) {
                val updatedKeys = configUpdate.updatedKeys
                Logs.forest.logVerbose(
                    "${TransactionActions::class.java}: $updatedKeys"
                )
                // The listener callback is not suspending, so the flag is written in a launched
                // coroutine.
                launch { remoteConfigDataProvider.setRemoteConfigState(true) }
            }
        }
        firebaseRemoteConfig.addOnConfigUpdateListener(listener)
    }

    override fun syncRemoteConfigAsync() {
        launch { fetchIfStale() }
    }

    fun activateRemoteConfig(): Task<Boolean> {
        // The flag is cleared in a separate coroutine and activate() does not wait for it.
        launch { remoteConfigDataProvider.setRemoteConfigState(false) }
        return firebaseRemoteConfig.activate()
    }

    private suspend fun fetchIfStale() {
        if (remoteConfigDataProvider.isRemoteConfigStale() && tryStartFetch()) {
            // A minimum fetch interval of zero skips cached values; activation is chained only
            // after a successful fetch.
            firebaseRemoteConfig.fetch(0L)
                .onSuccessTask { activateRemoteConfig() }
                .addOnCompleteListener { onFetchComplete(it) }
                .addOnFailureListener(FailureLogger())
        }
    }

    /**
     * synchronized makes the check and set one step, so two concurrent syncs start only one fetch.
     */
    private fun tryStartFetch(): Boolean = synchronized(this) {
        if (fetchInProgress) {
            false
        } else {
            fetchInProgress = true
            true
        }
    }

    private fun onFetchComplete(task: Task<*>) {
        // Runs on success or failure, so a failed fetch still lets a later sync retry.
        fetchInProgress = false
    }
}
