/*
 * Shows a user's favourite ads. It collects the favourites flow from FavoritesService, maps each
 * entry to a FavoriteAdItem with category labels, renders it through the view and then reloads
 * seller names into the items. Deletion is optimistic: the ad's urn goes into pendingRemovalIds so
 * it is hidden at once, and the TaskScheduler runs the removal later unless onUndoDelete cancels
 * it first. Sessions that are not authenticated are sent to login, and a delete tried while logged
 * out is replayed from onLoginSuccess. After onStop, onStart must be called before other entry
 * points, because onStop cancels the job that every launch here runs under.
 */
package it.subito.favorites.impl

import adcontact.hasPhoneContact
import adcontact.isPhoneHidden
import adinfo.labels.AdInfoCategoryLabelMapper
import ads2.ListingAd
import android.content.Intent
import android.net.Uri
import app.adlist.IntentLauncher
import app.core.Either
import app.favorites.Favorite
import app.favorites.FavoriteAdsLoginEvent
import app.favorites.Error
import app.favorites.FavoritesService
import app.intents.startActivitySafely
import app.logging.Logs
import session.credentials.SessionState
import app.tracking.event.Tracker2
import it.subito.zalroren.api.phone.PhoneNumberRetrieveException
import it.subito.zalroren.impl.phone.PhoneNumberRetrievingViewImpl
import it.subito.zalroren.impl.phone.RetrievePhoneNumberFromAdUseCaseImpl
import it.subito.connectivity.impl.ConnectivityManagerImpl
import it.subito.login.api.AuthenticationSource
import it.subito.thread.api.DispatcherProvider
import it.subito.thread.impl.TaskScheduler
import it.subito.userdata.impl.IsDefaultNameUseCaseImpl
import it.subito.userdata.impl.PublicUserDataRepositoryImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * The view must be a FavoritesAdsFragment for login, deep links and dialing, since those paths
 * cast it directly.
 */
class FavoritesAdsPresenter(
    private val view: FavoritesEvents,
    private val favoritesInteractor: FavoritesService,
    private val favoritesController: FavoritesControllerDefault,
    private val favoritesTracker: FavoriteTracker,
    private val taskScheduler: TaskScheduler<ListingAd>,
    private val connectivityManager: ConnectivityManagerImpl,
    private val sessionStatusProvider: SessionState,
    private val contextProvider: DispatcherProvider,
    private val retrievePhoneNumberFromAdUseCase: RetrievePhoneNumberFromAdUseCaseImpl,
    private val phoneNumberRetrievingView: PhoneNumberRetrievingViewImpl,
    private val messagingInteractor: IntentLauncher,
    private val adMainInfoUseCase: AdInfoCategoryLabelMapper,
    private val isDefaultNameUseCase: IsDefaultNameUseCaseImpl,
    private val publicUserDataRepository: PublicUserDataRepositoryImpl,
    private val tracker: Tracker2,
) : FavoriteActionListener,
    CoroutineScope {

    /**
     * Holds an ad whose delete was tried while logged out; onLoginSuccess passes it to onDelete
     * and then clears it, so the replay happens once.
     */
    private var pendingLoginAd: ListingAd? = null
    /**
     * Holds only the most recent deletion, so onUndoDelete can restore that ad alone while earlier
     * removals stay scheduled.
     */
    private var pendingRemovalAd: ListingAd? = null

    /**
     * Set the first time launchLogin opens login and not cleared in this class, so later
     * launchLogin calls only show content.
     */
    private var loginStarted = false

    /**
     * Parent of every coroutine launched through coroutineContext; once cancelled it would cancel
     * new children at once, so onStart replaces it.
     */
    private var scope: Job = SupervisorJob()

    private var favoritesJob: Job? = null
    /**
     * Cancelled before each new collection so only one collector writes favorites.
     */
    private var observeJob: Job? = null
    /**
     * Latest list from the flow, including ads hidden by pendingRemovalIds.
     */
    private var favorites: List<FavoriteAdItem> = emptyList()
    /**
     * An urn is added when a removal is scheduled and dropped on undo or when the removal fails.
     */
    private val pendingRemovalIds = mutableSetOf<String>()

    fun onDeleteNoticeDismissed() {
        favoritesController.dismissDeleteNotice()
    }

    /**
     * Restarts observation and re-enables refresh, which onStart disabled for a logged-out
     * session.
     */
    fun onLoginSuccess() {
        observeFavorites()
        view.enableRefresh()
        pendingLoginAd?.let {
            onDelete(it)
            pendingLoginAd = null
        }
    }

    /**
     * Unlike launchLogin, this opens login on every click whatever loginStarted holds.
     */
    fun onLoginClicked() {
        val fragment = view as FavoritesAdsFragment
        fragment.startActivityForResult(
            fragment.loginRouter.createIntent(AuthenticationSource.FAVORITES_LIST, true, null),
            1
        )
        tracker.track(FavoriteAdsLoginEvent.INSTANCE)
    }

    /**
     * A null redirectUrl does nothing; any non-null value opens the ad.
     */
    fun onZalroRenResult(listingAd: ListingAd, redirectUrl: String?) {
        if (redirectUrl != null) {
            view.openZalroRen(listingAd)
        }
    }

    fun onDeepLinkHandled(deepLink: String?) {
        favoritesTracker.trackFavoriteDeleted(deepLink)
        (view as FavoritesAdsFragment).arguments?.remove("deep_link_url")
    }

    fun onRefresh() {
        observeFavorites()
    }

    fun onStart() {
        // Authenticated sessions get a live job before observing; otherwise login opens and
        // pull-to-refresh stays off until onLoginSuccess.
        if (sessionStatusProvider.isAuthenticated) {
            if (scope.isCancelled) {
                scope = SupervisorJob()
            }
            observeFavorites()
        } else {
            launchLogin()
            view.disableRefresh()
        }
    }

    fun onStop() {
        // Children such as observeJob end with the parent job, but TaskScheduler removals already
        // scheduled are not cancelled here.
        scope.cancel()
        favoritesJob?.cancel()
    }

    fun onUndoDelete() {
        pendingRemovalAd?.let {
            taskScheduler.cancel(it)
            pendingRemovalIds.remove(it.urn)
            pendingRemovalAd = null
            updateFavoritesView()

            // Example: favorites [A,B,C] with B restored gives position 1; an ad no longer in
            // favorites gives -1, which is passed on as is.
            val position = getVisibleFavorites().indexOfFirst { item -> item.ad.urn == it.urn }
            view.scrollToPosition(position)
        }
    }

    override fun onEdit(ad: ListingAd) {
        // Dials only when the ad has a phone contact, a non-blank advertiser name and an unhidden
        // phone; every other case opens the ad detail.
        if (ad.hasPhoneContact()) {
            val publicUserName = ad.advertiserName
            if (publicUserName != null && publicUserName.isNotBlank() && !ad.isPhoneHidden()) {
                favoritesTracker.trackAdFavorited(ad)
                phoneNumberRetrievingView.showProgress()
                launch {
                    try {
                        dialPhoneNumber(retrievePhoneNumberFromAdUseCase.execute(ad))
                    } catch (error: CancellationException) {
                        throw error
                    } catch (error: Throwable) {
                        handleFetchError(error)
                    }
                }
                return
            }
        }
        favoritesTracker.trackAdFavorited(ad)
        launch {
            view.openAdDetail(ad)
        }
    }

    override fun onDelete(pendingAd: ListingAd) {
        // Connectivity is checked first, so an offline delete shows the error even when logged
        // out.
        if (!connectivityManager.isConnected()) {
            view.showErrorSnackbar()
        } else {
            if (!sessionStatusProvider.isAuthenticated) {
                pendingLoginAd = pendingAd
                launchLogin()
            } else {
                pendingRemovalAd = pendingAd
                pendingRemovalIds.add(pendingAd.urn)
                updateFavoritesView()
                // Keyed by the ad object itself, which onUndoDelete passes to cancel.
                taskScheduler.schedule(
                    key = pendingAd,
                    timeUnit = TimeUnit.MILLISECONDS,
                    task = object : Runnable {
                        override fun run() {
                            deleteFavorite(pendingAd)
                        }
                    }
                )
                view.showRetrySnackbar()
            }
        }
    }

    private fun deleteFavorite(pendingAd: ListingAd) {
        // The scheduled Runnable cannot suspend, so this blocks its thread until the call returns;
        // on failure the ad is shown again with an error.
        val result = runBlocking {
            favoritesInteractor.removeFavorite(pendingAd.urn)
        }
        if (result is Either.Left) {
            // Runs the UI work on the main dispatcher; if onStop has cancelled the job, nothing
            // runs and the ad stays hidden.
            launch {
                pendingRemovalIds.remove(pendingAd.urn)
                updateFavoritesView()
                view.showErrorSnackbar()
            }
            return
        }
        // On success the urn stays in pendingRemovalIds, so the ad stays hidden while it is still
        // in favorites.
        favoritesTracker.trackAdUnfavorited(pendingAd)
    }

    private fun refreshAds() {
        if (favorites.isNotEmpty()) {
            favoritesJob?.cancel()
            // Cancelling first means only the newest name lookup writes favorites.
            favoritesJob = launch {
                val authorRefs = fetchSellerNames(favorites)
                val refreshedFavorites = favorites.map { favoriteAdItem ->
                    val ad = favoriteAdItem.ad
                    val authorRef = authorRefs[ad.urn]
                    // Keeps the labels and sets the looked-up name; an urn missing from the map
                    // gives null.
                    FavoriteAdItem(ad, favoriteAdItem.adMainInfoList, authorRef)
                }
                favorites = refreshedFavorites
                updateFavoritesView()
            }
        }
    }

    /**
     * Example: favorites [A,B,C] with pendingRemovalIds {B} gives [A,C].
     */
    private fun getVisibleFavorites(): ArrayList<FavoriteAdItem> {
        return favorites
            .filterNotTo(ArrayList()) { favoriteAdItem ->
                pendingRemovalIds.contains(favoriteAdItem.ad.urn)
            }
    }

    // Falls back to the ad's own advertiser name when the public user data can't be loaded
    private suspend fun fetchSellerNames(items: List<FavoriteAdItem>): Map<String, String> {
        // Calls updateName once per item in turn; if two items share an urn, the later name wins.
        return items
            .associate { item ->
                item.ad.urn to when (val result = publicUserDataRepository.updateName(item.ad.userId)) {
                    is Either.Right -> result.value.name
                    is Either.Left -> item.ad.advertiserName
                }
            }
    }

    private fun observeFavorites() {
        view.showLoading()
        launch {
            // This one-shot fetch is used only to send a NetworkError2 to login; the list shown
            // comes from the flow below.
            val result = favoritesInteractor.getFavorites()
            if (result is Either.Left && result.value is Error.NetworkError2) {
                launchLogin()
            }
        }
        observeJob?.cancel()
        observeJob = launch {
            observeFavoritesFlow()
                .distinctUntilChanged(::listEquality)
                .catch {
                    // Only errors raised upstream of catch reach here, not those thrown inside
                    // collect.
                    view.showErrorState()
                }
                .collect { items ->
                    favorites = items
                    updateFavoritesView()
                    refreshAds()
                }
        }
    }

    private fun observeFavoritesFlow(): Flow<List<FavoriteAdItem>> {
        // Every emission rebuilds items with a null author; refreshAds fills the names in
        // afterwards.
        return favoritesInteractor.localDataSource.map { data ->
            data
                .map { item -> favoriteAdWithDateToFavoriteAd(item) }
        }
    }

    private fun listEquality(
        list1: List<FavoriteAdItem>,
        list2: List<FavoriteAdItem>
    ): Boolean {
        // Only ads are compared, in order; the size check is needed because zip stops at the
        // shorter list. Example: [A,B] then [A,B] is skipped, [B,A] is collected.
        return list1.size == list2.size && list1.zip(list2)
            .map {
                it.first.ad == it.second.ad
            }
            .all { it }
    }

    private fun favoriteAdWithDateToFavoriteAd(item: Favorite): FavoriteAdItem {
        val adTags = adMainInfoUseCase.toItems(item.ad)
        return FavoriteAdItem(item.ad, adTags, null)
    }

    private fun handleFetchError(error: Throwable) {
        // PhoneNumberRetrieveException failures are expected outcomes, so only other errors are
        // logged.
        if (error !is PhoneNumberRetrieveException) {
            Logs.forest.e(error)
        }
        phoneNumberRetrievingView.onHide()

        // NoConnectivity closes the phone UI; every other failure offers a retry.
        if (error is PhoneNumberRetrieveException.NoConnectivity) {
            phoneNumberRetrievingView.onDismiss()
        } else {
            phoneNumberRetrievingView.onRetry()
        }
    }

    // Copies the number to the clipboard when no dialer can handle the intent
    private fun dialPhoneNumber(phoneNumber: String) {
        phoneNumberRetrievingView.onHide()

        val fragment = view as FavoritesAdsFragment
        val context = fragment.requireContext()
        // The result is false when no activity was started, which selects the fallback below.
        val started = startActivitySafely(
            context,
            Intent(
                Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")
            )
        )
        if (!started) {
            fragment.configProvider.showMessage(phoneNumber)
            fragment.configProvider.showMessageAt(fragment.view, R.string.phone_number_copied_to_clipboard)
        }
    }

    private fun updateFavoritesView() {
        // This checks all favorites, not the visible ones, so with every ad pending removal an
        // empty list is shown instead of the empty state.
        if (favorites.isEmpty()) {
            view.showEmptyState()
        } else {
            view.showFavorites(getVisibleFavorites().toList())
            // Checked on every render; onDeleteNoticeDismissed calls dismissDeleteNotice on the
            // controller.
            if (favoritesController.shouldShowDeleteNotice()) {
                view.showUndoSnackbar()
            }
        }
    }

    private fun launchLogin() {
        // Content is shown on every call, even when login was already started.
        view.showContent()
        if (!loginStarted) {
            loginStarted = true
            val fragment = view as FavoritesAdsFragment
            fragment.startActivityForResult(
                fragment.loginRouter.createIntent(AuthenticationSource.FAVORITES_LIST, true, null),
                1
            )
        }
    }

    /**
     * Coroutines run on the main dispatcher (they update the view) under a SupervisorJob, so one
     * failing child does not cancel the others; onStop cancels them all.
     */
    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + scope
}
