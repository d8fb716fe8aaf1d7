/*
 * Turns the settings screen's actions into navigation and handles a confirmed logout.
 * refreshHeader subscribes to the fragment's action stream and routes each settings key to one of
 * three things: an activity intent, the logout dialog, or a fragment that replaces the settings
 * fragment. It also shows the stored username as the action bar subtitle. logoutConfirm tracks the
 * event, then runs the logout in a coroutine on the main dispatcher, cancels notifications and
 * finishes the parent. onDestroy clears the shared subscriptions and job, and each refreshHeader
 * call adds one more subscription until then.
 */
package it.subito.settings.core.impl

import app.analytics.LogoutSuccessEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import it.subito.arrow.utils.getOrElse
import it.subito.session.impl.interactors.SessionInteractorImpl
import it.subito.settings.billinginfo.api.BillingInfoEntryPoint
import it.subito.settings.core.impl.logout.LogoutDialogFragment
import it.subito.settings.core.impl.privacy.PrivacySettingsFragment
import it.subito.thread.api.DispatcherProvider
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.api.common.domain.RetailType
import it.subito.userdata.impl.UserDataSettingsFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import session.credentials.CredentialsStore
import session.credentials.SessionState as SessionStatusProvider
import session.SessionState
import session.isLoggedIn
import app.tracking.event.Tracker2

internal class MainSettingsPresenter(
    private val view: SettingsItem,
    private val sessionInteractor: SessionInteractorImpl,
    private val sessionStatusProvider: SessionStatusProvider,
    private val credentialsRepository: CredentialsStore,
    private val tracker: Tracker2,
    private val contextProvider: DispatcherProvider
) : CoroutineScope {

    /**
     * Parent of every coroutine started through launch, so cancelling it in onDestroy also stops a
     * logout still in progress.
     */
    private var job: Job = Job()
    /**
     * Holds the action-stream subscriptions, and clear() disposes them while leaving the container
     * reusable.
     */
    private val subscriptions: CompositeDisposable = CompositeDisposable()
    /**
     * The cast runs on every access and throws ClassCastException if view is not a
     * MainSettingsFragment.
     */
    private val mainFragment: MainSettingsFragment
        get() = view as MainSettingsFragment

    /**
     * Combining the main dispatcher with job makes launch run on the main thread and ties it to
     * job's cancellation.
     */
    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + job

    fun refreshHeader(isExperimentOn: Boolean, isLaunchChangePassEnabled: Boolean) {
        // The empty onError hides stream errors, but an error still ends this subscription, so
        // later keys are ignored.
        mainFragment.actionSubject
            .subscribeBy(onError = { }, onNext = { key: SettingsKeys ->
                when (key) {
                    SettingsKeys.BillingKey.INSTANCE -> {
                        // A null first argument is passed to the billing router, with
                        // USER_SETTINGS as the entry point.
                        mainFragment.billingInfoRouter.createBillingInfoIntent(null, BillingInfoEntryPoint.USER_SETTINGS).let { routeToBillingInfoIntent -> mainFragment.startActivity(routeToBillingInfoIntent) }
                    }

                    SettingsKeys.ChangePasswordKey.INSTANCE -> {
                        mainFragment.changePasswordRouter.createIntent()
                            .let { intent ->
                                mainFragment.startActivity(
                                    intent
                                )
                            }
                    }

                    // Home address and payout info differ only in the IntegrationAction; both use
                    // OUTSIDE_MESSAGING and C2C.
                    SettingsKeys.HomeAddressKey.INSTANCE -> {
                        mainFragment.transactionsRouter
                            .createActionIntent(IntegrationAction.SETTINGS_HOME_ADDRESS, IntegrationEntryPoint.OUTSIDE_MESSAGING, RetailType.C2C)
                            .let { actionIntent -> mainFragment.startActivity(actionIntent) }
                    }

                    SettingsKeys.LogoutKey.INSTANCE -> {
                        LogoutDialogFragment().apply {
                            show(
                                mainFragment.parentFragmentManager,
                                "logout_dialog"
                            )
                            // This call comes after show(), which commits its transaction
                            // asynchronously. So the target is already set when the dialog's
                            // onAttach requires it.
                            setTargetFragment(mainFragment, -1)
                        }
                    }

                    SettingsKeys.NotificationsKey.INSTANCE -> {
                        mainFragment.navigator.createIntent()
                            .let { intent -> mainFragment.startActivity(intent) }
                    }

                    SettingsKeys.PayoutInfoKey.INSTANCE -> {
                        mainFragment.transactionsRouter
                            .createActionIntent(IntegrationAction.SETTINGS_PAYOUT_INFO, IntegrationEntryPoint.OUTSIDE_MESSAGING, RetailType.C2C)
                            .let { actionIntent -> mainFragment.startActivity(actionIntent) }
                    }

                    SettingsKeys.PrivacyKey.INSTANCE -> {
                        PrivacySettingsFragment().apply {
                            // Swaps in the privacy fragment in the settings fragment's container
                            // and adds it to the back stack under "privacy", so Back returns to
                            // settings.
                            mainFragment.parentFragmentManager.beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .addToBackStack("privacy")
                                .replace(mainFragment.id, this)
                                .commit()
                        }
                    }

                    SettingsKeys.UserDataKey.INSTANCE -> {
                        // Fails early when the factory has not been injected yet
                        mainFragment.userDataRouter
                        UserDataSettingsFragment().apply {
                            mainFragment.parentFragmentManager.beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .addToBackStack("userData")
                                .replace(mainFragment.id, this)
                                .commit()
                        }
                    }
                }
            })
            .addTo(subscriptions)

        // The subtitle is set only when stored credentials have a username and the host activity
        // is an AppCompatActivity.
        credentialsRepository.getStoredCredentials()?.username?.let { name ->
            (mainFragment.activity as? AppCompatActivity)?.supportActionBar?.subtitle = name
        }

        // The change password screen opens right away only when the experiment is on and the
        // launch flag is off. For example, (true, false) opens it, while (true, true) and (false,
        // any) do not.
        if (isExperimentOn && !isLaunchChangePassEnabled) {
            mainFragment.changePasswordRouter
                .createIntent()
                .let { intent ->
                    mainFragment.startActivity(
                        intent
                    )
                }
        }
    }

    /**
     * Disposes action subscriptions and cancels any running logout coroutine.
     */
    fun onDestroy() {
        subscriptions.clear()
        job.cancel()
    }

    fun logoutConfirm() {
        // Tracking happens before the logout, while the session still reports the user as logged
        // in. When not logged in, nothing is tracked.
        sessionStatusProvider.getSessionStatus()
            .takeIf(SessionState::isLoggedIn)
            ?.let { sessionStatus: SessionState ->
                val userId = (sessionStatus as SessionState.LoggedIn).userId
                tracker.track(LogoutSuccessEvent(userId))
            }
        launch {
            // getOrElse(Unit) discards a failed logout result, so notifications are cancelled and
            // the parent is finished either way.
            sessionInteractor.logout().getOrElse(Unit)
            mainFragment.notificationManager.get().cancelAll()
            mainFragment.finishParent()
        }
    }
}
