/*
 * Hosts the main screen. It binds itself to the injected model through MviBinder, opens a start
 * destination chosen from intent extras, and keeps the two bottom-navigation indicators in step
 * with session state and badge counts. Injection must run first in onCreate, because the binding,
 * the back handler and both Rx subscriptions read injected fields. Navigation history goes into
 * the saved-state bundle and is restored from it on recreation; with no saved state, the
 * destination comes from the extras instead. A new intent replaces the current one and dispatches
 * its destination again, while onDestroy clears the tab listener and disposes both subscriptions.
 */
package it.subito.main.impl

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import badge.counter.BadgeUpdateUseCase
import badge.counter.SavedSearchesRepository
import com.google.android.material.snackbar.BaseTransientBottomBar
import contracts.AdsConfig
import logging2.AndroidInjection
import databinding.MainBinding
import app.event.OneShotValue
import app.ui3.intentExtraProperty
import app.ui3.nullableIntentExtraProperty
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import it.subito.badge.impl.BadgeManagerImpl
import it.subito.common.ui.snackbar.CactusNotificationView
import it.subito.common.ui.snackbar.NotificationSnackbar
import it.subito.common.ui.snackbar.SnackbarFactory
import it.subito.deprecation.impl.Deprecation
import it.subito.notifications.permission.impl.reminder.NotificationReminderRouterImpl
import it.subito.savedsearches.impl.delta.DeltaAdSearchesInteractorImpl
import javax.inject.Inject
import kotlinx.coroutines.launch
import listeners.ActionListener
import app.adlist.BadgeMessagingCounter
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviViewModel2
import app.notification.NotificationPermissionContract
import app.ui.contract2.NotificationKind
import app.badge.BadgeSavedSectionsCounter
import it.subito.toggles.api.savedsearches.NewSavedSearchesFlowEnabledToggle
import app.toggles.savedsearches.SavedSearchesToggle
import app.toggles.savedsearches.isEnabledWithBadge
import session.SessionState
import timber.log.Timber
import ui.navigation.NavigationEvent
import app.tracking.event.Tracker2
import app.activity.ActivityHolder
import kotlin.Pair

internal class MainActivity : AppCompatActivity(), MviView<MainViewState, MainAction, MainViewIntent>, ActionListener {

    // region: Private vars

    private val mviProcessor = MviViewModel2<MainViewState, MainAction, MainViewIntent>()
    /**
     * Side effects emitted by the model are delivered to this observer, which is given this
     * activity.
     */
    override val sideEffectObserver: Observer<OneShotValue<MainAction>> = DeprecationObserver(this)

    /**
     * NONE skips synchronization, so the binding must only be touched on the main thread; the
     * first access inflates it with layoutInflater, so it must not happen before onCreate.
     */
    internal val binding: MainBinding by lazy(LazyThreadSafetyMode.NONE) { MainBinding.inflate(layoutInflater) }

    /**
     * View intents and view state are not handled here but forwarded to mviProcessor, which
     * MviBinder connects to the model.
     */
    override val viewIntentLiveData: MutableLiveData<OneShotValue<MainViewIntent>>
        get() = mviProcessor.viewIntentLiveData
    override val viewStateObserver: Observer<MainViewState>
        get() = mviProcessor.viewStateObserver

    /**
     * Holds both badge subscriptions made in onCreate; they are disposed in onDestroy so no
     * indicator update reaches a destroyed view.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var model: MainView
    @Inject
    lateinit var badgeManager: BadgeManagerImpl
    @Inject
    lateinit var badgeUpdateUseCase: BadgeUpdateUseCase
    @Inject
    lateinit var deltaAdSearchesInteractor: DeltaAdSearchesInteractorImpl
    @Inject
    lateinit var newSavedSearchesFlowToggle: NewSavedSearchesFlowEnabledToggle
    @Inject
    lateinit var savedSearchesRepository: SavedSearchesRepository
    @Inject
    lateinit var adsConfig: AdsConfig
    @Inject
    lateinit var savedSearchesToggle: SavedSearchesToggle
    @Inject
    lateinit var sessionStatusProvider: session.credentials.SessionState
    @Inject
    lateinit var tracker: Tracker2
    @Inject
    lateinit var navigationManager: FragmentNavigator
    @Inject
    lateinit var updateManager: ActivityHolder
    @Inject
    lateinit var notificationPermissionContract: NotificationPermissionContract
    @Inject
    lateinit var notificationReminderRouter: NotificationReminderRouterImpl
    @Inject
    lateinit var deprecationNavigator: Deprecation
    /**
     * Subscriptions to the session and badge streams are made on this scheduler, while results are
     * observed on uiScheduler so indicator changes run on the UI thread.
     */
    @BackgroundScheduler
    @Inject
    lateinit var backgroundScheduler: Scheduler

    @UiScheduler
    @Inject
    lateinit var uiScheduler: Scheduler

    @Inject
    lateinit var snackbarProxy: SnackbarFactory

    /**
     * Missing boolean extras read as false. The edit and promote values below are null when absent
     * and are passed through to SyvoNexDestination as is.
     */
    private val isFromAppsFlyer: Boolean by intentExtraProperty(FROM_APPLYFLYER_DEEPLINK, defaultValue = false)
    private val isFromEdit: Boolean by intentExtraProperty(FROM_EDIT, defaultValue = false)
    private val isFromPromote: Boolean by intentExtraProperty(FROM_PROMOTE, defaultValue = false)
    private val urn: String? by nullableIntentExtraProperty(EDIT_PROMOTE_URN)
    private val version: String? by nullableIntentExtraProperty(EDIT_VERSION)
    private val category: String? by nullableIntentExtraProperty(EDIT_CATEGORY)
    /**
     * Nullable and checked with == true in onCreate, so an absent extra behaves like false and
     * shows no snackbar.
     */
    private val isFromDeepLinkError: Boolean? by nullableIntentExtraProperty(FROM_DEEP_LINK_ERROR)
    private val isEditRefuse: Boolean by intentExtraProperty(EDIT_REFUSE, defaultValue = false)
    /**
     * With no start_fragment extra this reads "home", so a plain launch opens the Home
     * destination.
     */
    private val startFragment: String by intentExtraProperty(START_FRAGMENT, defaultValue = "home")

    /**
     * Read from the current intent on each access, so after setIntent in onNewIntent it returns
     * the new intent's data.
     */
    private val deepLinkUri: Uri?
        get() = intent.data

    /**
     * Assigned in onCreate, since AndroidX requires result launchers to be registered before the
     * activity is STARTED; reading it earlier throws.
     */
    internal lateinit var notificationPermissionLauncher: ActivityResultLauncher<NotificationKind>

    // endregion

    override fun dispatchViewIntent(viewIntent: MainViewIntent) {
        mviProcessor.dispatchViewIntent(viewIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must precede bind: model and every other @Inject field are lateinit and throw if read
        // before injection.
        AndroidInjection.inject(this)
        MviBinder.bind(this, model, this)

        notificationPermissionLauncher = registerForActivityResult(
            notificationPermissionContract,
            ::handleNotificationPermissionResult
        )

        // The enabled callback takes over back presses: it pops the navigator's history and
        // finishes the activity only when popBackStack reports nothing was popped.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!navigationManager.popBackStack()) {
                        finish()
                    }
                }
            }
        )

        // Makes the inflated layout the content view; bottomNavigation is used right after for the
        // tab listener and later for indicators and the snackbar anchor.
        setContentView(binding.root)

        // combineLatest emits nothing until both session state and the saved-searches count have
        // emitted, then re-emits the latest pair whenever either changes; an error is logged and
        // ends that subscription.
        Observable.combineLatest(
            sessionStatusProvider.stateSubject,
            badgeManager.observeCount(),
            BiFunction<SessionState, BadgeSavedSectionsCounter, Pair<SessionState, BadgeSavedSectionsCounter>>
            { sessionState, counter -> sessionState to counter }
        )
            .subscribeOn(backgroundScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(onError = Timber::e, onNext = { handleSavedSearchesState(it) })
            .addTo(disposables)

        // Same pattern as above for the messaging counters, feeding the first indicator.
        Observable.combineLatest(
            sessionStatusProvider.stateSubject,
            badgeManager.observeCounters(),
            BiFunction<SessionState, BadgeMessagingCounter, Pair<SessionState, BadgeMessagingCounter>>
            { sessionState, counter -> sessionState to counter }
        )
            .subscribeOn(backgroundScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(onError = Timber::e, onNext = { handleMessagingState(it) })
            .addTo(disposables)

        binding.bottomNavigation.setOnTabClickListener(MainActivityHolder(this))

        with(supportFragmentManager) {
            // The false flag limits the callbacks to fragments of supportFragmentManager itself,
            // not of nested child managers.
            registerFragmentLifecycleCallbacks(FragmentNavigationCallbacks(this@MainActivity), false)
        }
        // On recreation the navigator restores the history saved in onSaveInstanceState; when
        // savedInstanceState is null the start destination is opened from the extras.
        savedInstanceState?.let {
            val navigatorState = savedInstanceState.getBundle(NAVIGATION_HISTORY_BUNDLE)
            navigationManager.restoreState(navigatorState)

        } ?: dispatchStartFragment()

        if(isFromDeepLinkError == true) {
            // Posting defers the snackbar until bottomNavigation, its anchor, has been attached
            // and laid out.
            binding.bottomNavigation.post {
                showSnackbar()
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // Launched on every onStart, so the delta refresh runs again each time the activity
        // returns to the foreground; lifecycleScope cancels it when the activity is destroyed.
        lifecycleScope.launch { RefreshSavedSearchesDeltaJob(this@MainActivity).run() }
    }

    override fun onDestroy() {
        // Listener and subscriptions are released before super.onDestroy so no callback touches
        // the view while it is torn down.
        binding.bottomNavigation.clearOnTabClickListener()
        disposables.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come first: deepLinkUri reads intent.data, and dispatchStartFragment then
        // opens the new intent's destination.
        setIntent(intent)
        dispatchStartFragment()
    }

    override fun onDismissed() {
        // On dismissal navigates to the CalvoVia destination without a deep-link URI.
        navigationManager.navigateTo(DeepLinkDestination.CalvoVia(null))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the in-app update request is handled: RESULT_OK detaches the update manager, and
        // any other result code clears its activity.
        if (requestCode == IN_APP_UPDATE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) updateManager.detach()
            else updateManager.clearActivity()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The navigator's history is stored under NAVIGATION_HISTORY_BUNDLE before super so it is
        // part of the saved bundle that onCreate reads back.
        val navigatorState = navigationManager.saveState()
        outState.putBundle(NAVIGATION_HISTORY_BUNDLE, navigatorState)
        super.onSaveInstanceState(outState)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Ignored while finishing; otherwise super routes the press to the dispatcher callback
        // registered in onCreate.
        if (!isFinishing) {
            super.onBackPressed()
        }
    }

    // Opens the destination requested through the intent extras
    private fun dispatchStartFragment() {
        // An unrecognised value matches no branch, so nothing is navigated. For example,
        // start_fragment "favorites" with data of a URI navigates to Favorites with that URI as a
        // string, while a missing URI passes null.
        when (startFragment) {
            "manage_ads" -> navigationManager.navigateTo(
                DeepLinkDestination.SyvoNex(
                    isFromAppsFlyer,
                    isFromPromote,
                    isFromEdit,
                    deepLinkUri?.toString(),
                    urn,
                    version,
                    category,
                    isEditRefuse
                )
            )

            "favorites" -> navigationManager.navigateTo(DeepLinkDestination.Favorites(deepLinkUri?.toString()))
            "ad_insertion" -> navigationManager.navigateTo(DeepLinkDestination.CalvoVia(deepLinkUri?.toString()))
            "saved_searches" -> navigationManager.navigateTo(DeepLinkDestination.SavedSearches(deepLinkUri?.toString()))
            "home" -> navigationManager.navigateTo(DeepLinkDestination.Home(deepLinkUri?.toString()))
            "suggested" -> navigationManager.navigateTo(DeepLinkDestination.Suggested(deepLinkUri?.toString()))
            "open_messaging_inbox" -> navigationManager.navigateTo(DeepLinkDestination.Messaging)
        }
    }

    /**
     * Handles the notification permission contract result: both navigating variants first open the
     * destination for the notification kind, and only ShowNotificationReminder then starts the
     * reminder screen.
     */
    private fun handleNotificationPermissionResult(result: NavigationEvent) {
        when (result) {
            is NavigationEvent.Navigate ->
                navigationManager.navigateTo(
                    when (result.source) {
                        NotificationKind.SAVED_SEARCH -> DeepLinkDestination.Saved
                        NotificationKind.MESSAGING -> DeepLinkDestination.Messaging
                    }
                )

            is NavigationEvent.ShowNotificationReminder -> {
                navigationManager.navigateTo(
                    when (result.source) {
                        NotificationKind.SAVED_SEARCH -> DeepLinkDestination.Saved
                        NotificationKind.MESSAGING -> DeepLinkDestination.Messaging
                    }
                )
                // The reminder intent carries the kind and whether the permission request should
                // be shown, both taken from the result.
                startActivity(
                    notificationReminderRouter.createIntent(
                        source = result.source,
                        shouldShowRequestPermission = result.shouldShowRequestPermission
                    )
                )
            }

            // An undefined result leaves navigation unchanged.
            NavigationEvent.Undefined -> Unit
        }
    }

    /**
     * Example: LoggedIn with count 3 shows the second indicator only if the toggle's delta is
     * enabled with a badge; a count of 0 or any other session state hides it.
     */
    private fun handleSavedSearchesState(pair: Pair<SessionState, BadgeSavedSectionsCounter>) {
        val (status, counter) = pair

        if(status is SessionState.LoggedIn && counter.count > 0) {
            // The toggle is evaluated again on each emission, so a changed toggle takes effect at
            // the next session or count update.
            val isEnabledWithBadge = savedSearchesToggle
                .let { it.evaluate().delta.isEnabledWithBadge }
            if (isEnabledWithBadge) {
                binding.bottomNavigation.showSecondIndicator()
            } else {
                binding.bottomNavigation.hideSecondIndicator()
            }
        } else {
            binding.bottomNavigation.hideSecondIndicator()
        }
    }

    private fun showSnackbar() {
        val anchorView = binding.bottomNavigation
        val message = getString(R.string.deep_link_error)

        (snackbarProxy.createSnackbar(0, message, binding.root) as NotificationSnackbar)
            .apply {
                // Shown as a medium negative notification; anchoring to bottomNavigation places it
                // above the bottom bar rather than over it.
                setSize(CactusNotificationView.Size.MEDIUM)
                setType(CactusNotificationView.Type.NEGATIVE)
                setIcon(R.drawable.information_circle)
                setAnchorView(anchorView)
                setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
            }
            .show()
    }


    /**
     * Unlike saved searches, no toggle is consulted: LoggedIn with a positive count shows the
     * first indicator, and anything else hides it.
     */
    private fun handleMessagingState(pair: Pair<SessionState, BadgeMessagingCounter>) {
        val (status, counter) = pair

        if (status is SessionState.LoggedIn && counter.count > 0) {
            binding.bottomNavigation.showFirstIndicator()

        } else {
            binding.bottomNavigation.hideFirstIndicator()
        }
    }

    companion object {
        /**
         * Keys of the intent extras read by the delegated properties above.
         */
        private const val FROM_APPLYFLYER_DEEPLINK = "from_appsflyer_deeplink"
        private const val FROM_EDIT = "from_edit"
        private const val FROM_PROMOTE = "from_promote"
        private const val EDIT_PROMOTE_URN = "edit_promote_urn"
        private const val EDIT_VERSION = "edit_version"
        private const val EDIT_CATEGORY = "edit_category"
        private const val FROM_DEEP_LINK_ERROR = "from_deep_link_error"
        private const val EDIT_REFUSE = "edit_refuse"
        private const val START_FRAGMENT = "start_fragment"
        /**
         * Key of the navigator's history in the saved-state bundle, written in onSaveInstanceState
         * and read in onCreate.
         */
        private const val NAVIGATION_HISTORY_BUNDLE = "NAVIGATION_HISTORY_BUNDLE"
        // Request code of the in-app update flow
        private const val IN_APP_UPDATE_REQUEST_CODE = 1
    }
}
