/*
 * Drives the account deletion request. On start it reads the session to get the user id, or sends
 * a logged-out user to login. On demand it launches the deletion call and routes the outcome
 * either to the fragment or to the first parent DeletionNavigator. The isLoading and requestSent
 * flags block duplicate requests and let a recreated view restore the loading state. All
 * coroutines share one Job, which is cancelled when the fragment is destroyed.
 */
package it.subito.settings.deletion.impl.request

import session.SessionState as SessionStatus
import it.subito.settings.deletion.impl.DeletionDataSource
import it.subito.settings.deletion.impl.DeletionException
import it.subito.settings.deletion.impl.DeletionNavigator
import it.subito.settings.deletion.impl.DeletionPageEvent
import it.subito.thread.api.DispatcherProvider
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import session.credentials.SessionState
import app.tracking.event.Tracker2
import app.ui3.findParentOfType

internal class DeletionRequestPresenter @Inject constructor(
    private val sessionStatusProvider: SessionState,
    private val deletionDataSource: DeletionDataSource,
    private val view: DeletionRequestContract,
    private val tracker: Tracker2,
    private val contextProvider: DispatcherProvider
) : CoroutineScope {

    /**
     * Single parent job for every launched request, so cancelling it in init stops any deletion
     * still in flight.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + job

    init {
        // The retained fragment is destroyed only when the screen is left, so a request still
        // running then is cancelled before its handlers touch the fragment's views.
        (view as? DeletionRequestFragment)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) job.cancel()
        })
    }

    /**
     * Assigned only in the LoggedIn branch of start().
     */
    private lateinit var userId: String
    /**
     * True from sending until the request fails or succeeds; resumeLoading reads it.
     */
    private var isLoading = false
    /**
     * Cleared only on failure so the user can retry; after success it stays set.
     */
    private var requestSent = false

    fun start() {
        val sessionStatus = sessionStatusProvider.sessionStatus
        when (sessionStatus) {
            is SessionStatus.LoggedIn -> userId = sessionStatus.userId
            // No user id is assigned here; login is requested through the parent navigator, if one
            // is found.
            SessionStatus.NotLoggedIn -> (view as DeletionRequestFragment)
                .findParentOfType(DeletionNavigator::class.java)?.onLoginRequested()
        }

        // Tracked on every start, whatever the session state.
        tracker.track(DeletionPageEvent.LandingPage.landing)
    }

    fun resumeLoading() {
        if (isLoading) {
            val fragment = view as DeletionRequestFragment
            fragment.hideDeleteAccountButton()
            fragment.showProgress()
        }
    }

    fun requestUserDeletion() {
        if (requestSent) return

        requestSent = true
        isLoading = true

        val fragment = view as DeletionRequestFragment
        fragment.hideDeleteAccountButton()
        // The UI switches to loading before the coroutine is launched.
        fragment.showProgress()

        launch {
            // The outcome is folded into exactly one of the two handlers below.
            deletionDataSource.requestUserDeletion(userId)
                .fold({ onDeletionSucceeded() }, { onDeletionFailed(it) })
        }
    }

    private fun onDeletionFailed(throwable: Throwable) {
        // Both flags are cleared so the button can send again and resumeLoading will not show
        // progress.
        requestSent = false
        isLoading = false
        val fragment = view as DeletionRequestFragment
        fragment.showDeleteAccountButton()
        fragment.hideProgress()
        // A network error keeps the user on screen with a snackbar, an already-sent request closes
        // the flow as a success would, and any other failure asks for login.
        when (throwable) {
            is DeletionException.NetworkException -> fragment.showNetworkError()
            is DeletionException.RequestAlreadySent ->
                fragment.findParentOfType(DeletionNavigator::class.java)?.onClosed()
            else -> fragment.findParentOfType(DeletionNavigator::class.java)?.onLoginRequested()
        }
    }

    private fun onDeletionSucceeded() {
        // requestSent stays true, so the button cannot send again before the navigator closes the
        // screen.
        isLoading = false
        (view as DeletionRequestFragment).findParentOfType(DeletionNavigator::class.java)?.onClosed()
    }
}
