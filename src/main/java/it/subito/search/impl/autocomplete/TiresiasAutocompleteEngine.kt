/*
 * Serves autocomplete predictions from a native engine that is built on first query and freed once
 * no tracked activity remains. Lifecycle callbacks keep the list of live activities; when it
 * empties, releasePending is set and the handle is freed at once if the mutex is free, otherwise
 * by the running query after it finishes. Each native call runs while holding the mutex.
 */
package it.subito.search.impl.autocomplete

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.AssetManager
import android.os.Bundle
import it.subito.search.api.autocomplete.AutocompleteEngine
import it.subito.search.api.autocomplete.AutocompleteResult
import java.text.Normalizer
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TiresiasAutocompleteEngine(
    private val context: Context,
) : AutocompleteEngine, Application.ActivityLifecycleCallbacks {

    private val mutex = Mutex()
    /**
     * Activities created and not yet destroyed; an empty list triggers release.
     */
    private val activities: MutableList<Activity> = mutableListOf()

    // Native engine handle, released once no activity is alive
    private var engineHandle: Long? = null

    // Set when the last activity is gone; the handle is released under the mutex
    @Volatile
    private var releasePending: Boolean = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities += activity
        // A new activity cancels a pending release, so a running query keeps the handle.
        releasePending = false
    }
    override fun onActivityDestroyed(activity: Activity) {
        activities -= activity
        if (activities.isEmpty()) {
            releasePending = true
            // tryLock avoids suspending in a callback; if a query holds the lock, that query frees
            // the handle itself.
            if (mutex.tryLock()) {
                try {
                    if (releasePending) releaseEngine()
                } finally {
                    mutex.unlock()
                }
            }
        }
    }
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}

    override suspend fun predict(query: String, maxCount: Int): List<AutocompleteResult> =
        mutex.withLock {
            if (engineHandle == null) {
                // Rebuilt from assets after any earlier release.
                engineHandle = initialize(assets = context.assets)
            }
            // NFD splits accented letters into base plus combining mark, which is then dropped;
            // "Caffè-latte!" becomes "Caffe-latte!", then "Caffelatte" once punctuation is
            // removed.
            val sanitized = query
                .let { Normalizer.normalize(it, Normalizer.Form.NFD) }
                .replace("[\\p{InCombiningDiacriticalMarks}]".toRegex(), "")
                .replace("[^\\p{Alnum}\\s]".toRegex(), "")
                .trim()
            predict(
                handle = engineHandle!!,
                input = sanitized,
                maxCount = maxCount,
            ).toList().also {
                // Completes a release requested while this query held the lock.
                if (releasePending) releaseEngine()
            }
        }

    /**
     * Does nothing to a null handle, so repeated calls are harmless.
     */
    private fun releaseEngine() {
        releasePending = false
        engineHandle?.let {
            deallocate(it)
            engineHandle = null
        }
    }

    private external fun initialize(assets: AssetManager): Long

    private external fun deallocate(handle: Long)

    private external fun predict(
        handle: Long,
        input: String,
        maxCount: Int,
    ): Array<AutocompleteResult>
}
