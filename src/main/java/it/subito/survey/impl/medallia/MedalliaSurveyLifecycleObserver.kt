/*
 * Defers a survey fetch until the owning lifecycle next resumes. Callers arm it with
 * markPendingResume, onResume clears the flag and launches fetchSurvey on the main dispatcher, and
 * onDestroy cancels the job that parents every launched fetch.
 */
package it.subito.survey.impl.medallia

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import it.subito.survey.api.SurveyProvider2
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MedalliaSurveyLifecycleObserver(
    private val surveyId: String,
    private val surveyProvider: SurveyProvider2,
    private val coroutineContextProvider: DispatcherProvider,
) : DefaultLifecycleObserver, CoroutineScope {

    /**
     * Cleared on the first onResume after arming, so one arming leads to at most one fetch.
     */
    private var resumePending = false

    private val scope = Job()

    /**
     * Rebuilt on each read from the main dispatcher plus the shared job, so every launch becomes a
     * child of that job.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineContextProvider.mainDispatcher + scope

    // Arms or disarms the fetch for the next onResume, as the argument says.
    fun markPendingResume(pending: Boolean) {
        resumePending = pending
    }

    override fun onDestroy(owner: LifecycleOwner) {
        scope.cancel(null)

        super.onDestroy(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        if (resumePending) {
            resumePending = false
            launch {
                surveyProvider.fetchSurvey(surveyId)
            }
        }
    }
}
