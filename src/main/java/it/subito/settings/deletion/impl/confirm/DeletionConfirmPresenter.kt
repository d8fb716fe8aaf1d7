/*
 * Drives the deletion confirmation screen. start reads the session to get the user id, or sends
 * the user to login, and tracks the page. A click confirms the deletion only when the checkbox is
 * ticked, a token exists and no request is pending. The call runs on the main dispatcher under a
 * job that is cancelled at the fragment's ON_DESTROY. Success and conflict continue through the
 * navigator, a network error shows a snackbar, and any other failure asks for login. The flags
 * live here so restoreState can redraw a new view.
 */
package it.subito.settings.deletion.impl.confirm

import androidx.fragment.app.Fragment
import session.SessionState
import it.subito.settings.deletion.impl.DeletionDataSource
import it.subito.settings.deletion.impl.DeletionException
import it.subito.settings.deletion.impl.DeletionNavigator
import it.subito.settings.deletion.impl.DeletionPageEvent
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import session.credentials.SessionState as SessionStatusProvider
import app.tracking.event.Tracker2
import app.ui3.findParentOfType

internal class DeletionConfirmPresenter(
    private val sessionStatusProvider: SessionStatusProvider,
    private val deletionDataSource: DeletionDataSource,
    private val view: ConfirmDeletionContract,
    private val tracker: Tracker2,
    private val token: String?,
    private val contextProvider: DispatcherProvider
) : CoroutineScope {

    /**
     * Parent of every coroutine launched here; cancelling it stops a confirm call still running.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = contextProvider.getMainDispatcher() + job

    /**
     * The observer is only added when the view is a Fragment, and only ON_DESTROY cancels the job.
     */
    init {
        (view as? Fragment)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) job.cancel()
        })
    }

    /**
     * Set only by start for a logged-in session. confirmUserDeletion reads it, so start must have
     * found a session first.
     */
    private lateinit var userId: String

    private var inProgress = false

    private var confirmed = false

    /**
     * Blocks repeated taps from sending a second confirmation while one is pending.
     */
    private var requestSent = false

    private fun onDeletionSucceeded() {
        inProgress = false
        (view as Fragment).findParentOfType(DeletionNavigator::class.java)?.onConfirmClicked()
    }

    /**
     * Clears both flags and shows the button again, so the user can retry.
     */
    private fun onDeletionFailed(throwable: Throwable) {
        requestSent = false
        inProgress = false
        view.showConfirmButton()
        view.hideProgress()
        // A conflict means the deletion was already requested, so it moves on the same way as
        // success.
        when (throwable) {
            is DeletionException.NetworkException -> view.showNetworkErrorSnackbar()
            is DeletionException.RequestAlreadySent -> (view as Fragment).findParentOfType(DeletionNavigator::class.java)?.onConfirmClicked()
            else -> (view as Fragment).findParentOfType(DeletionNavigator::class.java)?.onLoginRequested()
        }
    }

    fun confirmUserDeletion() {
        // For example, a ticked checkbox with a token and no pending request sends the call. A
        // second tap while it runs does nothing because requestSent is already true.
        if (!requestSent && confirmed && token != null) {
            requestSent = true
            inProgress = true
            view.hideConfirmButton()
            view.showProgress()
            launch {
                deletionDataSource.confirmUserDeletion(userId, token)
                    .fold({ onDeletionSucceeded() }, { onDeletionFailed(it) })
            }
        }

        // Runs after the check above. A missing token always leads to login, whatever the other
        // flags are.
        token ?: (view as Fragment).findParentOfType(DeletionNavigator::class.java)?.onLoginRequested()
    }

    fun setConfirmed(confirmed: Boolean) {
        this.confirmed = confirmed
        // The button's enabled state always follows the checkbox.
        view.setConfirmEnabled(confirmed)
    }

    fun start() {
        // Only the LoggedIn branch assigns userId.
        when (val sessionStatus = sessionStatusProvider.getSessionStatus()) {
            is SessionState.LoggedIn -> userId = sessionStatus.userId
            SessionState.NotLoggedIn -> (view as Fragment).findParentOfType(DeletionNavigator::class.java)?.onLoginRequested()
        }
        // The page view is tracked for both session outcomes.
        tracker.track(DeletionPageEvent.ConfirmPage.confirmPage)
    }

    fun restoreState() {
        // inProgress stays true from the launch until a result arrives, so a new view gets the
        // progress state back.
        if (inProgress) {
            view.hideConfirmButton()
            view.showProgress()
        }
    }
}
