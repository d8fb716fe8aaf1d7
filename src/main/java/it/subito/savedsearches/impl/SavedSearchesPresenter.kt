/*
 * Drives the saved-searches screen: start() watches the session state, and each time it changes to
 * logged in, it loads notification channel settings, starts one long-lived observation of saved
 * searches merged with their deltas, and triggers a refresh. Every coroutine runs on the main
 * dispatcher under one parent job, so stop() cancels all of them and a later start() replaces the
 * cancelled job. Delete, select and setting-save actions each launch their own coroutine and pick
 * between two code paths using flags of the new-flow toggle. The view is always cast to
 * SavedSearchesFragment before use.
 */
package it.subito.savedsearches.impl

import adtype.AdTypeVisibilityStrategy
import android.app.AlertDialog
import app.core.Either
import savedsearch.delta.DeltaAdSearchDao
import app.tracking.events2.SavedSearchEvent
import it.subito.connectivity.impl.ConnectivityManagerImpl
import it.subito.login.api.AuthenticationSource
import it.subito.savedsearches.impl.delta.DeltaAdSearchesInteractorImpl
import it.subito.savedsearches.impl.notificationsetting.NotificationChannelSettingInteractorImpl
import it.subito.search.api.listing.SearchSource
import it.subito.thread.api.DispatcherProvider
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.logging.Logs
import app.notifications.settings.NotificationChannelSetting
import badge.counter.BadgeUpdateUseCase
import badge.counter.SavedAdSearch
import badge.counter.SavedSearchesRepository
import session.SessionState
import session.credentials.SessionState as SessionStatusProvider
import it.subito.toggles.api.savedsearches.NewSavedSearchesFlowEnabledToggle
import app.tracking.event.Tracker2
import app.feed.item.SearchIntentProvider

internal class SavedSearchesPresenter(
    private val view: RadiusItem,
    private val sessionStatusProvider: SessionStatusProvider,
    private val deltaAdSearchesRepository: DeltaAdSearchDao,
    private val deltaAdSearchesInteractor: DeltaAdSearchesInteractorImpl,
    private val tracker: Tracker2,
    adTypeVisibilityStrategy: AdTypeVisibilityStrategy,
    internal val savedSearchesInteractor: SavedSearchesRepository,
    private val connectivityManager: ConnectivityManagerImpl,
    private val notificationChannelSettingInteractor: NotificationChannelSettingInteractorImpl,
    private val resetDeltaUseCase: SavedSearchesIntentHandler,
    private val contextProvider: DispatcherProvider,
    private val refreshSavedSearchesUseCase: BadgeUpdateUseCase,
    internal val savedSearchDeletionHandler: SearchActionsIntentHandler,
    internal val newSavedSearchesFlowEnabledToggle: NewSavedSearchesFlowEnabledToggle,
) : SavedSearchesRouter, CoroutineScope {

    /**
     * Parent of every coroutine launched here; once stop() cancels it, start() must swap in a
     * fresh Job or later launches would never run.
     */
    private var job: Job = Job()

    /**
     * Holds the single running observation so that a second logged-in state cancels the earlier
     * collector instead of adding a duplicate.
     */
    private var observeJob: Job? = null

    internal var currentSavedAdSearch: SavedAdSearch? = null
    /**
     * Keyed by resourceId; null means the load failed or has not happened yet, and puts on a null
     * map are silently skipped.
     */
    internal var notificationChannelSettings: MutableMap<String, NotificationChannelSetting>? = null

    /**
     * Combining the main dispatcher with job makes each launch run on the main thread and end with
     * stop().
     */
    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + job

    internal suspend fun loadNotificationChannelSettings() {
        // a failed load leaves the settings unknown (null); a load cancelled by stop() ends the work with the view
        notificationChannelSettings = runCatching {
            // associateBy keeps the last entry when two settings share a resourceId.
            notificationChannelSettingInteractor.getNotificationChannelSettings()
                .associateBy { it.resourceId }
                .toMutableMap()
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
    }

    private suspend fun observeSavedSearches() {
        // combine emits only after both sources have emitted once; a failing delta source is
        // replaced by an empty list so searches still show, while any other error reaches
        // onLoadError and ends the collection.
        combine(
            savedSearchesInteractor.observeSavedSearches().distinctUntilChanged(),
            deltaAdSearchesRepository.observeAll()
                .catch { emit(emptyList()) }
                .distinctUntilChanged(),
        ) { savedAdSearches, deltaAdSearches -> combineSavedSearches(savedAdSearches, deltaAdSearches) }
            .distinctUntilChanged()
            .catch { onLoadError(it) }
            .collect { showSavedSearches(it) }
    }

    internal fun showSavedSearches(savedSearches: List<SavedAdSearchUIModel>) {
        // An empty merged list switches the view to its empty layout instead of showing a blank
        // list.
        if (savedSearches.isEmpty()) {
            (view as SavedSearchesFragment).showEmptyList()
        } else {
            (view as SavedSearchesFragment).showSearches(savedSearches)
        }
    }

    private fun trackSavedSearchDeleted(savedAdSearch: SavedAdSearch) {
        tracker.track(SavedSearchEvent.Unsave(savedAdSearch))
    }

    internal suspend fun refreshSavedSearches() {
        // no session
        if (sessionStatusProvider.getSessionStatus() !is SessionState.LoggedIn) return

        (view as SavedSearchesFragment).showRefreshing()
        // With the refresh flag on, the badge update use case does the whole refresh and the
        // three-step path below is skipped.
        if (newSavedSearchesFlowEnabledToggle.evaluate().refresh) {
            refreshSavedSearchesUseCase.process(Unit)
            (view as SavedSearchesFragment).hideRefreshing()
            return
        }
        // Saved searches are refreshed first, then their deltas, and stale deltas are cleaned
        // last; the spinner is hidden only after all three finish.
        savedSearchesInteractor.refresh()
        deltaAdSearchesInteractor.refreshAdsDeltas()
        deltaAdSearchesInteractor.cleanAdsDelta()
        (view as SavedSearchesFragment).hideRefreshing()
    }

    /**
     * The error is shown to the user before it is logged.
     */
    internal fun onLoadError(error: Throwable) {
        (view as SavedSearchesFragment).showError()

        Logs.forest.e(error)
    }

    private fun setCurrentSavedAdSearch(search: SavedAdSearch) {
        currentSavedAdSearch = search
    }

    private fun updateNotificationChannelSetting(setting: NotificationChannelSetting) {
        // The cached map changes only if settings were loaded, but the view is updated either way.
        notificationChannelSettings?.put(setting.resourceId, setting)
        (view as SavedSearchesFragment).updateNotificationChannelSetting(setting)
    }

    fun start() {
        // Lets the presenter restart after stop() with a new parent job.
        if (job.isCancelled) job = Job()
        // Mi possono arrivare "N" eventi di cambio stato ma se sono nello stesso stato, non mi interessano
        sessionStatusProvider.observeState()
            .distinctUntilChanged()
            .onEach { state ->
                when (state) {
                    is SessionState.LoggedIn -> {
                        (view as SavedSearchesFragment).showEmptyState()

                        // Runs inside onEach, so the settings are loaded before the observation
                        // starts and later session states wait until this branch completes.
                        loadNotificationChannelSettings()
                        // the observation never completes: it runs beside the refresh
                        observeJob?.cancel()
                        observeJob = launch { observeSavedSearches() }
                        // Awaited here as well, so a new session state is handled only after the
                        // refresh returns.
                        refreshSavedSearches()
                    }
                    is SessionState.NotLoggedIn -> {
                        (view as SavedSearchesFragment).hideMessage()
                    }
                }
            }
            .launchIn(this)
    }

    fun stop() {
        // Annullo tutti i jobs creati nel corso della vita
        job.cancel()
    }

    fun delete(search: SavedAdSearchUIModel) {
        if (!connectivityManager.isConnected()) {
            (view as SavedSearchesFragment).showMessage()
            return
        }

        // 3 seconds gives 3000 ms, so the snackbar gets 2750 ms, 250 ms shorter than the timeout.
        val timeout = TimeUnit.SECONDS.toMillis(3).toInt()
        val delay = timeout - 250

        (view as SavedSearchesFragment).showSnackbarWithAction(delay)

        // The deletion starts right after the snackbar appears; currentSavedAdSearch is set first
        // so it names the search being removed.
        launch {
            setCurrentSavedAdSearch(search.savedAdSearch)
            // Both branches pass the same tracking callback, so the unsave event is sent through
            // either path.
            if (newSavedSearchesFlowEnabledToggle.evaluate().delete) {
                savedSearchDeletionHandler.confirmAction(
                    search.savedAdSearch.id,
                    { trackSavedSearchDeleted(search.savedAdSearch) },
                    null,
                )
            } else {
                savedSearchesInteractor.edit(
                    search.savedAdSearch.id,
                    { trackSavedSearchDeleted(search.savedAdSearch) },
                    { },
                )
            }
        }
    }

    fun openLogin() {
        with(view as SavedSearchesFragment) {
            startActivityForResult(
                loginRouter.createIntent(
                    AuthenticationSource.SAVED_SEARCHES_LIST,
                    true,
                    null
                ),
                LOGIN_REQUEST_CODE
            )
        }
        tracker.track(SavedSearchesLoginClickEvent.INSTANCE)
    }

    fun onSavedSearchSelected(savedAdSearch: SavedAdSearch) {
        tracker.track(SavedSearchesRunClickEvent.INSTANCE)

        // The delta is reset before the search screen opens, because navigation waits in the same
        // coroutine.
        launch {
            if (newSavedSearchesFlowEnabledToggle.evaluate().reset) {
                resetDeltaUseCase.process(savedAdSearch)
            } else {
                deltaAdSearchesInteractor.resetAdsDelta(savedAdSearch.id)
            }

            val fragment = view as SavedSearchesFragment
            // The search is opened with the saved-search source so the listing knows where it came
            // from.
            val intent = fragment.navigator.createIntent(
                SearchIntentProvider.SearchEntry.WithSearch(savedAdSearch.adSearch, SearchSource.SAVED_SEARCH)
            )
            fragment.startActivity(intent)
        }
    }

    fun handleDeepLink(url: String?) {
        // The deep link argument is removed after tracking, so the same link is not handled again
        // from the fragment arguments.
        tracker.track(SavedSearchesViewPulseEvent(url))

        (view as SavedSearchesFragment).arguments?.remove("deep_link_url")
    }

    /**
     * Updates the cache and view optimistically, keeping the previous value so it can be restored
     * if saving fails.
     */
    fun saveNotificationChannelSetting(notificationChannelSetting: NotificationChannelSetting) {
        val old = notificationChannelSettings?.get(notificationChannelSetting.resourceId)
        notificationChannelSettings?.put(notificationChannelSetting.resourceId, notificationChannelSetting)

        (view as SavedSearchesFragment).updateNotificationChannelSetting(notificationChannelSetting)

        launch {
            val result = notificationChannelSettingInteractor.updateNotificationChannelSetting(
                setting = notificationChannelSetting
            )

            // Either.Left marks a failed update; it triggers a rollback and an error dialog.
            if (result is Either.Left) {
                // Without a previous value, for instance when settings never loaded, nothing is
                // rolled back and the view keeps the new setting.
                old?.let { updateNotificationChannelSetting(old) }
                // show error dialog
                (view as SavedSearchesFragment).activity?.let {
                    // The dialog is shown only while the fragment is attached to an activity.
                    AlertDialog.Builder(it)
                        .setTitle(R.string.savedSearch_notificationChannelSetting_error_dialog_title)
                        .setMessage(R.string.savedSearch_notificationChannelSetting_error_dialog_message)
                        .setPositiveButton(R.string.action_ok, SavedSearchesDismissListener())
                        .show()
                }
            }
        }
    }

    internal companion object {
        /**
         * Request code passed when starting the login screen for a result.
         */
        private const val LOGIN_REQUEST_CODE = 1
    }
}
