/*
 * Drives the private advertiser bottom block of an ad detail screen as an MVI ViewModel: it holds
 * one immutable view state, replaces it with copy() on every change, and emits one-off side
 * effects for navigation, dialogs and tooltips. onCreate decides which counter sections are shown
 * and which action button (contact or favorite) appears, and starts the loads and the seller
 * favorite-state flow on viewModelScope. View intents arrive through viewIntentObserver, are
 * consumed once, and become tracking events plus side effects. The mutable fields advertiserInfo
 * and loginPending carry data between intents, and loginPending links a failed favorite toggle to
 * the later login result.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi

import app.mvi.viewState
import app.mvi.emitSideEffect
import ads2.Ad
import ads2.ListingAd
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.classifieds.isOwnedBySession
import app.classifieds.typeLabel
import pulse.converters.ContentName
import pulse.converters.ListingType
import pulse.converters.joinContentNames
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import app.event.OneShotValue
import ads.labels.FilterRepository
import it.subito.account.api.models.AdvertiserInfo
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.tracking.AdDetailEngagementEvent
import it.subito.addetail.impl.tracking.TrackingActionListener
import it.subito.addetail.impl.ui.blocks.advertiser.AdvertiserDetailItem
import it.subito.addetail.impl.ui.blocks.advertiser.bottom.CyleRenTracking
import it.subito.addetail.impl.ui.blocks.advertiser.bottom.UnfavoriteSellerTracking
import it.subito.addetail.impl.ui.blocks.reply.ReplyState
import it.subito.fenlato.ui.CyleRenButton.ButtonState as FavoriteButtonState
import it.subito.fenlato.ui.FenlaToRepository
import it.subito.thread.api.DispatcherProvider
import it.subito.thread.api.Scheduler
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics.LoginIntentFactory
import app.adlist.IntentLauncher
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import router.UserProfileRouter
import pulse.events.PulseCyleRenClick
import it.subito.login.api.AuthenticationSource
import accounts.AccountsRepository
import session.credentials.SessionState
import di.factories.DealCounterToggle
import di.factories.FenlaToToggle
import app.tracking.event.Tracker2
import app.transactions.model.IsTransactionAvailableUseCase
import trust.status.TrustRepository
import app.user.PublicUserDataProvider

/**
 * Starts with all three counters at 0, disabled but visible, the favorite button OFF with no text
 * overrides, and both action buttons hidden; onCreate then adjusts this. Scheduler is delegated to
 * the throttler argument, which supplies the schedule call used for contact clicks.
 */
internal class AdAdvertiserPrivateBottomModelImpl(
    private val ad: Ad,
    internal val trackingData: TrackingData,
    internal val accountsRepository: AccountsRepository,
    internal val resultsCountRepository: FilterRepository,
    private val fenlaToConfig: FenlaToToggle,
    internal val cyleRenButtonModel: FenlaToRepository,
    private val cyleRenErrorMapper: FenlaToRepository.Marker,
    internal val loginRouter: LoginIntentFactory,
    private val isTransactionAvailableUseCase: IsTransactionAvailableUseCase,
    private val userProfileRouter: UserProfileRouter,
    internal val contextProvider: DispatcherProvider,
    internal val messagingInteractor: IntentLauncher,
    private val sessionStatusProvider: SessionState,
    private val tracker: Tracker2,
    private val zalroRenTracker: TrackingActionListener,
    internal val isDefaultNameUseCase: PublicUserDataProvider,
    private val dealCounterToggle: DealCounterToggle,
    internal val trustRepository: TrustRepository,
    throttler: Scheduler,
) : ViewModel(),
    MviViewModel<
        AdAdvertiserPrivateBottomViewState,
        AdAdvertiserPrivateBottomAction,
        AdAdvertiserPrivateBottomViewIntent,
        > by MviModelImpl(
            initialState =
                AdAdvertiserPrivateBottomViewState(
                    ad = ad,
                    favoriteState = FavoriteButtonState.OFF,
                    favoriteButtonOnText = null,
                    favoriteButtonOffText = null,
                    solveRelCount = 0,
                    solveRelEnabled = false,
                    solveRelVisible = true,
                    onlineAdsCount = 0,
                    onlineAdsEnabled = false,
                    onlineAdsVisible = true,
                    dealsCounterCount = 0,
                    dealsCounterEnabled = false,
                    dealsCounterVisible = true,
                    showContactButton = false,
                    showFavoriteButton = false,
                ),
            debugEnabled = false,
        ),
    Scheduler by throttler {

    // Disposed in onCleared.
    private val disposables = DisposableBag()
    // Stays null until setAdvertiserInfo is called; while null, the SolveRel click does nothing at
    // all.
    private var advertiserInfo: AdvertiserInfo? = null
    // Set only when a favorite toggle fails because login is required. A later SuccessfulLogin
    // with code 5000 retries the toggle only while this is true, so a login started elsewhere does
    // not toggle the favorite.
    private var loginPending: Boolean = false
    // Every emitted value is handed to handleViewIntent, which consumes it, so each intent is
    // handled at most once.
    override val viewIntentObserver: Observer<OneShotValue<AdAdvertiserPrivateBottomViewIntent>> =
        Observer { oneShot -> handleViewIntent(oneShot) }

    override fun onCreate() {
        // From the socialization source all three counter sections are hidden and no counts are
        // loaded.
        if (trackingData.source == TrackingData.Source.SOCIALIZATION.value) {
            viewState =
                viewState.copy(
                    solveRelVisible = false,
                    onlineAdsVisible = false,
                    dealsCounterVisible = false,
                )
        } else {
            // The SolveRel and online-ads sections stay disabled until a positive count arrives
            // through the setters below.
            viewState =
                viewState.copy(
                    solveRelEnabled = false,
                    onlineAdsEnabled = false,
                )
            viewModelScope.launch { loadAdvertiserInfo() }
            viewModelScope.launch { loadOnlineAdsCount() }
            // With the deals toggle off the deals section is hidden and loadDealsCount is never
            // started.
            if (dealCounterToggle.evaluate().adDetailSocializationEnabled) {
                viewModelScope.launch { loadDealsCount() }
            } else {
                viewState = viewState.copy(dealsCounterVisible = false)
            }
        }

        val favoriteButtonConfig = fenlaToConfig.evaluate().adDetailButtonConfig
        val isTransactionAvailable = isTransactionAvailableUseCase.isAvailable(viewState.ad)
        val isOwnAd = viewState.ad.isOwnedBySession(sessionStatusProvider)
        // Precedence: when a transaction is available the contact button wins and the favorite
        // button is hidden; on the user's own ad neither button is shown, whatever the favorite
        // config says.
        if (isTransactionAvailable && !isOwnAd) {
            viewState =
                viewState.copy(
                    showContactButton = true,
                    showFavoriteButton = false,
                )
        } else if (favoriteButtonConfig.enabled && !isOwnAd) {
            viewState =
                viewState.copy(
                    favoriteButtonOnText = favoriteButtonConfig.overriddenOnText,
                    favoriteButtonOffText = favoriteButtonConfig.overriddenOffText,
                    showContactButton = false,
                    showFavoriteButton = true,
                )
            // Upstream work runs on the IO dispatcher, while each emitted seller state overwrites
            // favoriteState; collection stops when viewModelScope is cancelled as the ViewModel is
            // cleared.
            cyleRenButtonModel.observeSellerState(viewState.ad.userId)
                .flowOn(contextProvider.ioDispatcher)
                .onEach { state -> viewState = viewState.copy(favoriteState = state) }
                .launchIn(viewModelScope)
        } else {
            viewState =
                viewState.copy(
                    showContactButton = false,
                    showFavoriteButton = false,
                )
        }
    }

    override fun onCleared() {
        // Disposes the bag before the ViewModel base class finishes clearing.
        disposables.dispose()
        super.onCleared()
    }

    // Update only the "Published ads" section
    internal fun setSolveRelCount(count: Int) {
        // Enabled follows the count: 0 leaves the section disabled, 3 enables it.
        viewState =
            viewState.copy(
                solveRelCount = count,
                solveRelEnabled = count > 0,
            )
    }

    // Update only the "Online ads" section
    internal fun setResultsCount(count: Int) {
        viewState =
            viewState.copy(
                onlineAdsCount = count,
                onlineAdsEnabled = count > 0,
            )
    }

    // Update only the "Deals counter" section
    internal fun setFavoriteCount(count: Int) {
        // Unlike the other two setters this also forces the section visible, so a count set after
        // onCreate shows the deals section even if onCreate had hidden it.
        viewState =
            viewState.copy(
                dealsCounterCount = count,
                dealsCounterEnabled = count > 0,
                dealsCounterVisible = true,
            )
    }

    private fun handleViewIntent(oneShot: OneShotValue<AdAdvertiserPrivateBottomViewIntent>) {
        // consume() can yield null; that case falls to the null branch and is ignored.
        when (val viewIntent = oneShot.consume()) {
            null -> Unit
            // Wrapped in schedule from the delegated Scheduler rather than run directly.
            AdAdvertiserPrivateBottomViewIntent.OnContactAdvertiserButtonClick -> viewModelScope.schedule {
                contactAdvertiser()
            }

            AdAdvertiserPrivateBottomViewIntent.OnFavoriteButtonClick -> {
                // Clicks while a toggle is still loading are dropped, so two fast taps cannot
                // start two toggles.
                if (viewState.favoriteState == FavoriteButtonState.LOADING) return
                // Read before the toggle runs, so the events below describe the state at click
                // time: ON tracks UnfavoriteSellerTracking, OFF tracks CyleRenTracking.
                val isOn = viewState.favoriteState == FavoriteButtonState.ON

                val pulseEvent =
                    PulseCyleRenClick(
                        ad = ad,
                        isFavorite = isOn
                    )
                tracker.track(pulseEvent)

                tracker.track(if (isOn) UnfavoriteSellerTracking.INSTANCE else CyleRenTracking.INSTANCE)
                viewModelScope.launch {
                    setupFavoriteButtonState()
                }
            }

            AdAdvertiserPrivateBottomViewIntent.OnOnlineAdsClick -> openAdvertiserPage(onlineAds = true)
            AdAdvertiserPrivateBottomViewIntent.OnUserProfileClick -> openAdvertiserPage(onlineAds = false)
            AdAdvertiserPrivateBottomViewIntent.OnSolveRelClick -> {
                // Without advertiser info nothing happens; without a userId the tracking event is
                // skipped but the bottom sheet still opens.
                advertiserInfo?.let { info ->
                    info.userId?.let { userId ->
                        val contentType = ListingType.SOCIALIZATION_PUBLISHED
                        // The tracked path is built from the content type and the advertiser's
                        // userId.
                        val path = "http%3a//www.classifieds.example/$contentType/$userId"
                        val event =
                            AdvertiserDetailItem(
                                contentType,
                                path,
                                joinContentNames(ContentName.USER_ADS, ContentName.SUBITO),
                                null,
                            )
                        tracker.track(event)
                    }
                    emitSideEffect(AdAdvertiserPrivateBottomAction.OpenSolveRelBottomSheet(info))
                }
            }

            AdAdvertiserPrivateBottomViewIntent.OnDealsCounterClick ->
                emitSideEffect(
                    AdAdvertiserPrivateBottomAction.ShowDealsCounterTooltip
                )

            is AdAdvertiserPrivateBottomViewIntent.SuccessfulLogin ->
                when (viewIntent.code) {
                    // Login requested by the favorite seller button
                    5000 -> {
                        // The retry only runs when markLoginPending was called first, and the flag
                        // is cleared so a second login with the same code does not toggle again.
                        if (loginPending) {
                            viewModelScope.launch { setupFavoriteButtonState() }
                            loginPending = false
                        }
                    }
                    // Login requested to contact the advertiser
                    2002 -> {
                        // The ad is read from the state before launching, so the coroutine uses
                        // the ad present when the login result was handled.
                        val ad = viewState.ad
                        viewModelScope.launch {
                            navigateToZalroRen(ad)
                        }
                    }
                }

            is AdAdvertiserPrivateBottomViewIntent.OnUserNameDialogClosed ->
                if (viewIntent.name != null) {
                    // Despite its name this holds the ReplyState that opened the dialog; a null
                    // name means nothing is done.
                    val scheduler = viewIntent.source
                    val ad = viewState.ad
                    // Only a plain ReplyTrackingState on a ListingAd continues to ZalroRen; offer
                    // and pro-offer states are excluded, and the navigation uses the state's own
                    // trackingData, not the model's.
                    if (scheduler !is ReplyState.OfferState &&
                        scheduler !is ReplyState.ProOfferState &&
                        scheduler is ReplyState.ReplyTrackingState &&
                        ad is ListingAd
                    ) {
                        emitSideEffect(
                            AdAdvertiserPrivateBottomAction.NavigateToZalroRen(
                                ad,
                                scheduler.trackingData
                            )
                        )
                    }
                }
        }
    }

    private fun contactAdvertiser() {
        // When opened from a messaging conversation the click only emits Close, skipping login and
        // navigation.
        if (trackingData.source == TrackingData.Source.MESSAGING_CONVERSATION.value) {
            emitSideEffect(AdAdvertiserPrivateBottomAction.Close)
            return
        }

        val isLoggedIn = sessionStatusProvider.isAuthenticated()

        // Logged-out users get a login intent with the AD_REPLY source instead of navigation; a
        // logged-in user on an ad that is not a ListingAd gets no action.
        if (!isLoggedIn) {
            val intent = loginRouter.createIntent(AuthenticationSource.AD_REPLY, true, null)
            emitSideEffect(AdAdvertiserPrivateBottomAction.RequestContactLogin(intent))
        } else if (viewState.ad is ListingAd) {
            val ad = viewState.ad as ListingAd
            // The mail lead is tracked before navigating, even if a user-name dialog ends up being
            // shown instead.
            zalroRenTracker.trackMailLead(ad, false)
            viewModelScope.launch {
                navigateToZalroRen(ad)
            }
        }
    }

    private suspend fun navigateToZalroRen(ad: Ad) {
        // Non-listing ads return without emitting anything.
        if (ad !is ListingAd) return
        // The lookup runs on the IO dispatcher; a failed or null result counts as false, so the
        // user goes straight to ZalroRen without the name dialog.
        val hasDefaultName = withContext(contextProvider.ioDispatcher) { isDefaultNameUseCase.getPublicUserData().getOrNull() == true }
        if (hasDefaultName) {
            // The dialog gets a ReplyTrackingState, which is the state that OnUserNameDialogClosed
            // later accepts to continue navigation.
            emitSideEffect(
                AdAdvertiserPrivateBottomAction.ShowUserNameDialog(ReplyState.ReplyTrackingState(trackingData))
            )
        } else {
            emitSideEffect(AdAdvertiserPrivateBottomAction.NavigateToZalroRen(ad, trackingData))
        }
    }

    // Builds a SetupFavoriteButtonClickContinuation around this model and invokes it; both the
    // click and the login retry go through here.
    private suspend fun setupFavoriteButtonState() = SetupFavoriteButtonClickContinuation(this)()

    internal fun markLoginPending() {
        // Arms the one-time retry checked by the SuccessfulLogin handler for code 5000.
        loginPending = true
    }

    internal fun setAdvertiserInfo(info: AdvertiserInfo) {
        // Stored for the SolveRel click, which passes it to the bottom sheet.
        advertiserInfo = info
    }

    // Started once from onCreate, and only for sources other than socialization.
    private suspend fun loadAdvertiserInfo() = updateAdvertiserInfo()

    private suspend fun loadOnlineAdsCount() = updateAdsViews()

    private suspend fun loadDealsCount() = updateAdsStatistics()

    // onlineAds only selects the tracked click source; both cases open the same user profile
    // intent.
    private fun openAdvertiserPage(onlineAds: Boolean) {
        val ad = viewState.ad
        // The engagement event is tracked only when the ad has a type label; navigation happens
        // either way.
        ad.typeLabel?.let { typeLabel ->
            val event =
                AdDetailEngagementEvent(
                    typeLabel,
                    if (onlineAds) {
                        AdDetailEngagementEvent
                            .AdvertiserClickSource
                            .AdvertiserPrivateOnlineAds
                    } else {
                        AdDetailEngagementEvent
                            .AdvertiserClickSource
                            .AdvertiserHeaderBottom
                    }
                )
            tracker.track(event)
        }
        // The profile intent gets only the ad's userId and advertiserName; the other two arguments
        // are null.
        val intent =
            userProfileRouter.createIntent(
                ad.userId,
                ad.advertiserName,
                null,
                null
            )
        emitSideEffect(AdAdvertiserPrivateBottomAction.NavigateToUserProfile(intent))
    }

}
