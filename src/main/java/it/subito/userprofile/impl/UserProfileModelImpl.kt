/*
 * Drives a seller's public profile screen as an MVI view model. Construction sends two tracking
 * events, decides from the session whether the viewer owns the profile, and starts coroutines that
 * fill the view state with name and picture, advertiser statistics and trust data. For guests it
 * also sets up a paged ad list, favorite states, an optional promo ribbon and the CyleRen button.
 * View intents arrive as one-shot values and become tracking calls, side effects or further loads,
 * and favorite or CyleRen taps made while logged out are replayed on LoginSucceed. Rx
 * subscriptions end in onCleared, and coroutines and flows end with viewModelScope.
 */
package it.subito.userprofile.impl

import app.mvi.viewState
import it.subito.R
import app.mvi.emitSideEffect
import accounts.AccountsRepository
import ads2.AdType
import ads2.ListingAd
import android.net.Uri
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import session.SessionState as SessionStatus
import session.isLoggedIn
import java.text.SimpleDateFormat
import app.core.Either
import app.tracking.seller.CyleRenClick
import badge.BadgeVisibilityState
import app.tracking.seller.CyleRenEvent
import app.tracking.seller.NumberOfReviewsClickEvent
import app.tracking.seller.PublicProfileEvent
import app.tracking.seller.PublicProfileViewPulseEvent
import app.tracking.seller.ShareProfileEvent
import app.tracking.seller.TextualReviewClickEvent
import app.tracking.seller.UnfavoriteSellerEvent
import app.favorites.provider.FavoritesHiddenProvider
import app.favorites.provider.FavoritesVisibleProvider
import favorites.mapping.toFavoriteStates
import favorites.mapping.toFavoriteState
import app.favorites.FavoriteOperationError
import app.favorites.FavoriteOperation as FavoriteOperationType
import errors2.ErrorMapper
import app.favorites.FavoriteStateProvider
import app.favorites.FavoriteStateProvider.FavoriteState.FAVORITE
import app.favorites.FavoriteStateProvider.FavoriteState.LOADING
import app.favorites.FavoriteStateProvider.FavoriteState.NOT_FAVORITE
import app.favorites.FavoritesStore
import app.favorites.SaveFavoriteEvent
import app.favorites.UnsaveFavoriteEvent
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import it.subito.favorites.api.PendingFavoriteAction
import it.subito.fenlato.ui.CyleRenButton.ButtonState
import it.subito.fenlato.ui.FenlaToRepository
import it.subito.thread.api.DispatcherProvider
import it.subito.userprofile.impl.UserProfileEffect.ShowThresholdError
import it.subito.userprofile.impl.UserProfileEffect.DisplayLogin
import it.subito.userprofile.impl.UserProfileEffect.OpenAdDetail
import it.subito.userprofile.impl.UserProfileEffect.OpenTextualReviewsPage
import it.subito.userprofile.impl.UserProfileEffect.ShareProfile
import it.subito.userprofile.impl.UserProfileEffect.ShowBrameLin
import it.subito.userprofile.impl.UserProfileEffect.ShowCategoriesBottomSheet
import it.subito.userprofile.impl.UserProfileEffect.ShowTooltip
import it.subito.userprofile.impl.UserProfileViewIntent.AdClick
import it.subito.userprofile.impl.UserProfileViewIntent.AdsCounterClick
import it.subito.userprofile.impl.UserProfileViewIntent.FavoriteAdClick
import it.subito.userprofile.impl.UserProfileViewIntent.LoadMoreAds
import it.subito.userprofile.impl.UserProfileViewIntent.LoginSucceed
import it.subito.userprofile.impl.UserProfileViewIntent.NumberOfReviewsClick
import it.subito.userprofile.impl.UserProfileViewIntent.OnBrameLinClick
import it.subito.userprofile.impl.UserProfileViewIntent.OnDealsCounterClick
import it.subito.userprofile.impl.UserProfileViewIntent.OnCyleRenClick
import it.subito.userprofile.impl.UserProfileViewIntent.OnShareClick
import it.subito.userprofile.impl.UserProfileViewIntent.TextualReviewClick
import java.util.Calendar
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.search.mapping.toListingAd
import app.event.OneShotValue
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import toggles.listing.PromoRibbonToggle
import app.user.UserNameUpdater
import resources.ResourcesProvider
import ads.labels.FilterRepository
import search3.AdSearch
import app.items.ItemRepository
import app.search2.ControlState
import app.text2.StringCombiner
import session.credentials.SessionState
import di.factories.DealCounterToggle
import di.factories.FenlaToToggle
import di.factories.PresenceToggle
import di.factories.ProfilePictureToggle
import di.factories.TextualReviewToggle
import app.tracking.event.Tracker2
import trust.status.PresenceState as Presence
import trust.status.ReviewsState
import trust.status.TrustValue
import trust.status.TrustRepository
import app.model.info.NamedItem

/**
 * The view state and side effects live in the delegated MviModelImpl, seeded with a fresh
 * UserProfileViewState, so every viewState read or write and every emitSideEffect call in this
 * class goes through that delegate.
 */
data class UserProfileModelImpl(
    private val userId: String,
    private val userName: String?,
    private val deepLinkUrl: String?,
    private val originUrl: String?,
    private val accountsRepository: AccountsRepository,
    private val trustRepository: TrustRepository,
    private val seniorityFormatter: StringCombiner,
    private val searchDataSource: ItemRepository,
    private val favoriteRepository: FavoritesStore,
    private val sessionStatusProvider: SessionState,
    private val cyleRenButtonModel: FenlaToRepository,
    private val fenlaToConfig: FenlaToToggle,
    private val addErrorHelperProvider: FavoritesVisibleProvider,
    private val removeErrorHelperProvider: FavoritesHiddenProvider,
    private val tracker: Tracker2,
    private val searchTrackingInfoProvider: ControlState,
    private val publicUserDataRepository: UserNameUpdater,
    private val presenceToggle: PresenceToggle,
    private val textualReviewToggle: TextualReviewToggle,
    private val profilePictureEnabled: ProfilePictureToggle,
    private val promoRibbonEnabled: PromoRibbonToggle,
    private val resourceProvider: ResourcesProvider,
    private val contextProvider: DispatcherProvider,
    private val userInfoProvider: NamedItem,
    private val resultsCountRepository: FilterRepository,
    private val dealCounterToggle: DealCounterToggle,
    private val backgroundScheduler: Scheduler,
    private val uiScheduler: Scheduler,
) : ViewModel(), UserProfileViewModel, MviViewModel<UserProfileViewState, UserProfileEffect, UserProfileViewIntent> by MviModelImpl(
        UserProfileViewState(),
        false
    ) {

    // Holds a favorite tap made while logged out. It is set only in the NOT_FAVORITE branch of
    // FavoriteAdClick and is replayed and cleared by the next LoginSucceed.
    private var pendingFavoriteAction: PendingFavoriteAction? = null
    // Set by toggleCyleRen when the user is logged out, so that the next LoginSucceed retries the
    // toggle exactly once and then resets it.
    private var loginSucceeded = false

    // Pagination cursor for the user's online ads, null once there are no more pages
    private var checkId: String? = "0,0,0"
    // Each provider's result is cast to ErrorMapper. A different type throws ClassCastException
    // while the view model is being built. handleOperationError picks one of the two mappers by
    // operation type.
    private val errorMapperAdd = addErrorHelperProvider.get() as ErrorMapper
    private val errorMapperRemove = removeErrorHelperProvider.get() as ErrorMapper

    // Starts as notFavoriteState and is replaced on every handleFavoriteState call.
    // FavoriteAdClick and retrieveOnlineAds read whatever value is current when they run.
    private var favoriteState: FavoriteStateProvider = FavoriteStateProvider.notFavoriteState

    // Collects the Rx subscriptions made in init, setupLoginChangesListener and every
    // LoginSucceed, and is disposed once in onCleared.
    private val disposables = CompositeDisposable()

    // Completed with the resolved name once retrieveUserData has run.
    private val userNameLoaded = CompletableDeferred<String>()

    // The own-profile check sets userType and also decides whether the ad list, favorites
    // listener, promo ribbon and CyleRen button are set up at all. On the owner's profile none of
    // them are.
    init {
        tracker.track(PublicProfileEvent(userId = userId))
        tracker.track(PublicProfileViewPulseEvent(deepLinkUrl, originUrl))
        viewState =
            viewState.copy(
                userType = if (isOwnProfile()) ProfileOwnership.Owner.INSTANCE else ProfileOwnership.Guest.INSTANCE
            )
        // retrieveUserData completes userNameLoaded, which the reviews update started inside
        // retrieveTrustInfo awaits, so these concurrent loads still give reviews the resolved
        // name.
        launch { retrieveUserData() }
        launch { retrieveAdvertiserInfo() }
        if (!isOwnProfile()) {
            // The first page may arrive before any favorites emission and be mapped with the
            // initial notFavoriteState. handleFavoriteState then remaps the whole list on every
            // emission.
            retrieveOnlineAds()
            setupLoginChangesListener()
            if (promoRibbonEnabled.evaluate()) viewState = viewState.copy(promoRibbonState = ToggleState.Enabled.INSTANCE)
            launch { setupCyleRenButton() }
        }

        launch { retrieveTrustInfo() }

        // ofType keeps only FavoriteOperationError emissions from favoriteChanges. They are
        // handled on the UI scheduler so that viewState writes and side effects happen there.
        disposables.add(
            favoriteRepository.favoriteChanges.ofType(FavoriteOperationError::class.java)
                .subscribeOn(backgroundScheduler)
                .observeOn(uiScheduler)
                .subscribeBy(onNext = { handleOperationError(it) })
        )
    }

    // handleViewIntent consumes the wrapped intent. When consume returns null, the null branch
    // does nothing.
    override val viewIntentObserver: Observer<OneShotValue<UserProfileViewIntent>> = Observer { handleViewIntent(it) }

    // Every coroutine started here belongs to viewModelScope and is cancelled when the view model
    // is cleared.
    private fun launch(
        block: suspend CoroutineScope.() -> Unit
    ) {
        viewModelScope.launch(block = block)
    }

    // The session is read again on each call. Only a logged-in session whose userId equals the
    // profile's userId counts as the owner. The cast assumes that isLoggedIn holds only for a
    // LoggedIn status and throws otherwise.
    private fun isOwnProfile(): Boolean {
        val sessionStatus = sessionStatusProvider.getSessionStatus()
        return if (sessionStatus.isLoggedIn) {
            val userId = (sessionStatus as SessionStatus.LoggedIn).userId
            this.userId == userId
        } else {
            false
        }
    }

    // The button is shown as OFF until the seller-state flow first emits. The flow runs on the
    // default dispatcher, its states are set on the main one, and it stops when viewModelScope is
    // cancelled.
    private fun setupCyleRenButton() {
        // The enabled flag is read once at setup, but each flow emission evaluates the toggle
        // again, so the overridden texts follow the toggle's value at the time of that emission.
        if (fenlaToConfig.evaluate().userProfileButtonConfig.enabled) {
            setCyleRenState(
                ButtonState.OFF,
                fenlaToConfig.evaluate()
            )
            cyleRenButtonModel.observeSellerState(userId)
                .flowOn(contextProvider.defaultDispatcher)
                .onEach { setCyleRenState(it, fenlaToConfig.evaluate()) }
                .launchIn(viewModelScope)
        } else {
            // This is the only place the Disabled state is set. OnCyleRenClick skips tracking when
            // it sees it.
            viewState = viewState.copy(
                cyleRenState = CyleRenState.CyleRenDisabled
            )
        }
    }

    // Always produces the Enabled variant, pairing the given button state with the config's
    // overridden on and off texts.
    private fun setCyleRenState(
        state: ButtonState,
        config: FenlaToToggle.FenlaToConfig
    ) {
        viewState = viewState.copy(
            cyleRenState = CyleRenState.CyleRenEnabled(
                state,
                config.userProfileButtonConfig.overriddenOnText,
                config.userProfileButtonConfig.overriddenOffText
            )
        )
    }

    // ADD errors use the add mapper and REMOVE errors the remove mapper. Any other type, or a null
    // mapping result, leaves the state unchanged. The mapper receives the throwable's cause, not
    // the throwable itself.
    private fun handleOperationError(operationError: FavoriteOperationError) {
        val errorMapper = when (operationError.type) {
            FavoriteOperationType.ADD -> errorMapperAdd
            FavoriteOperationType.REMOVE -> errorMapperRemove
            else -> null
        }
        errorMapper?.fromThrowable(operationError.throwable.cause)?.let {
            // 1: favorites threshold reached, 2: login required, otherwise a snackbar message is shown
            when (it.errorType) {
                1 -> emitSideEffect(ShowThresholdError)
                2 -> emitSideEffect(DisplayLogin)
                else -> viewState = viewState.copy(snackbarMessage = it.actionStringRes)
            }
        }
    }

    private fun handleViewIntent(viewIntent: OneShotValue<UserProfileViewIntent>) {
        when (val intent = viewIntent.consume()) {
            is LoadMoreAds -> retrieveOnlineAds()
            is AdClick -> emitSideEffect(OpenAdDetail(intent.ad))
            is TextualReviewClick -> {
                tracker.track(TextualReviewClickEvent(userId))
                emitSideEffect(OpenTextualReviewsPage(userId))
            }

            is NumberOfReviewsClick -> {
                tracker.track(NumberOfReviewsClickEvent(userId))
                emitSideEffect(OpenTextualReviewsPage(userId))
            }

            is FavoriteAdClick -> {
                // The favorite state is looked up with the ad's advertiserName as the key.
                when (favoriteState.getFavoriteState(intent.ad.advertiserName)) {
                    FAVORITE -> removeFromFavorites(intent.ad)

                    NOT_FAVORITE -> {
                        if (sessionStatusProvider.getSessionStatus().isLoggedIn) {
                            saveFavorite(intent.ad)
                        } else {
                            // The tap is stored as an ADD so that LoginSucceed can save the ad
                            // once the user has logged in.
                            pendingFavoriteAction = PendingFavoriteAction(intent.ad, FavoriteOperationType.ADD)
                            emitSideEffect(DisplayLogin)
                        }
                    }

                    // A tap while the state is LOADING does nothing.
                    LOADING -> Unit
                }
            }

            is LoginSucceed -> {
                // Each LoginSucceed adds one more observeFavorites(true) subscription to
                // disposables. Every active subscription feeds handleFavoriteState.
                disposables.add(
                    favoriteRepository.observeFavorites(true)
                        .subscribeOn(backgroundScheduler)
                        .observeOn(uiScheduler)
                        .subscribeBy(onError = {}, onNext = { handleFavoriteState(it) })
                )
                // isAdding picks save or remove. The field is then cleared so the stored action
                // runs only once.
                pendingFavoriteAction?.let { pendingFavoriteAction ->
                    if (pendingFavoriteAction.isAdding) saveFavorite(pendingFavoriteAction.ad) else removeFromFavorites(pendingFavoriteAction.ad)
                    this.pendingFavoriteAction = null
                }
                // Retries a CyleRen toggle that toggleCyleRen deferred because the user was logged
                // out.
                if (loginSucceeded) {
                    toggleCyleRen()
                    loginSucceeded = false
                }
            }

            is AdsCounterClick -> emitSideEffect(
                ShowCategoriesBottomSheet(
                    viewState.solveRelCategories,
                    viewState.solveRelCounter
                )
            )

            is OnCyleRenClick -> {
                // Tracking happens only for an Enabled button that is not LOADING. An ON state
                // sends CyleRenClick(true) and UnfavoriteSellerEvent, and any other state sends
                // CyleRenClick(false) and CyleRenEvent. toggleCyleRen runs in every case.
                if (viewState.cyleRenState != CyleRenState.CyleRenDisabled) {
                    (viewState.cyleRenState as? CyleRenState.CyleRenEnabled)?.let { cyleRenState ->
                        if (cyleRenState.state != ButtonState.LOADING) {
                            tracker.track(CyleRenClick(cyleRenState.state == ButtonState.ON))
                            tracker.track(
                                if (cyleRenState.state == ButtonState.ON) {
                                    UnfavoriteSellerEvent.INSTANCE
                                } else {
                                    CyleRenEvent.INSTANCE
                                }
                            )
                        }
                    }
                }
                toggleCyleRen()
            }

            OnBrameLinClick -> emitSideEffect(ShowBrameLin)
            // The message uses the constructor's userName, not the loaded name. A null userName
            // becomes empty, so the message then starts with a space before the URL.
            OnShareClick -> {
                tracker.track(ShareProfileEvent(userId))
                // Builds the profile URL for userId and appends three utm query parameters.
                val url = Uri.parse("https://www.marketplace.example/utente/$userId")
                    .buildUpon()
                    .appendQueryParameter("utm_medium", "referral")
                    .appendQueryParameter("utm_source", "marketplace")
                    .appendQueryParameter("utm_campaign", "free-engagement-shared-user_profile")
                    .build()
                    .toString()
                val message = "${userName.orEmpty()} $url"
                emitSideEffect(ShareProfile(message))
            }
            OnDealsCounterClick -> {
                emitSideEffect(ShowTooltip)
            }

            null -> Unit
        }
    }

    // When logged in, fetchFenlaTo runs and only a Left result changes the state, through a side
    // effect or a snackbar. A Right result changes nothing here, because the button state changes
    // only through setCyleRenState.
    private fun toggleCyleRen() {
        launch {
            if (sessionStatusProvider.getSessionStatus().isLoggedIn) {
                val result = cyleRenButtonModel.fetchFenlaTo()
                // A logged-out user is asked to log in; over the limit gets its own message, any
                // other failure a generic one.
                if (result is Either.Left) {
                    when (result.value) {
                        is BadgeVisibilityState.UnloggedState -> emitSideEffect(DisplayLogin)
                        is BadgeVisibilityState.ThresholdState.OverThresholdState ->
                            viewState = viewState.copy(snackbarMessage = R.string.myAds_fenlaToLimit)
                        else -> viewState = viewState.copy(snackbarMessage = R.string.errorView_defaultTitleNew)
                    }
                }
            } else {
                // Marks the toggle for a retry on the next LoginSucceed.
                loginSucceeded = true
                emitSideEffect(DisplayLogin)
            }
        }
    }

    // Stores the new provider and remaps every loaded ad's favorite state, so ads loaded earlier
    // pick up later changes.
    private fun handleFavoriteState(favoriteState: FavoriteStateProvider) {
        this.favoriteState = favoriteState
        viewState = viewState.copy(
            onlineAds = viewState.onlineAds.toFavoriteStates(favoriteState)
        )
    }

    // The tracking event is sent before the add is launched, so it goes out even if the add fails.
    // Any FavoriteOperationError that follows is handled by the subscription made in init.
    private fun saveFavorite(ad: ListingAd) {
        tracker.track(SaveFavoriteEvent(ad, searchTrackingInfoProvider.get()))
        launch { favoriteRepository.addFavorite(ad) }
    }

    private fun removeFromFavorites(ad: ListingAd) {
        tracker.track(UnsaveFavoriteEvent(ad, searchTrackingInfoProvider.get()))
        launch { favoriteRepository.removeFavorite(ad) }
    }

    // The session is checked once, at setup. A logged-out viewer gets a single notFavoriteState
    // emission, and a later login is handled by the LoginSucceed intent.
    private fun setupLoginChangesListener() {
        disposables.add(
            if (sessionStatusProvider.getSessionStatus().isLoggedIn) {
                favoriteRepository.observeFavorites(false)
            } else {
                Observable.just(FavoriteStateProvider.notFavoriteState)
            }
                .subscribeOn(backgroundScheduler)
                .observeOn(uiScheduler)
                .subscribeBy(onError = {}, onNext = { handleFavoriteState(it) })
        )
    }

    // A null cursor means there are no more pages, and isLoadingMore blocks overlapping loads. The
    // flag is set before the coroutine starts, so a second LoadMoreAds that arrives meanwhile is
    // ignored.
    private fun retrieveOnlineAds() {
        if (checkId != null && !viewState.isLoadingMore) {
            viewState = viewState.copy(isLoadingMore = true)

            launch {
                // The request asks for the user's ads starting at the current cursor.
                val response = searchDataSource.insertItem(
                    AdSearch(adType = AdType.joinIds(emptySet()), userId = userId),
                    checkId,
                    20
                )
                if (response is Either.Right) {
                    val adResponse = response.value
                    // A null ads list counts as empty, but the cursor still advances to
                    // checkNewUrl.
                    val ads = adResponse.ads?.map {
                        val ad = it.toListingAd()
                        OnlineAd(ad, ad.toFavoriteState(favoriteState))
                    } ?: emptyList()

                    // New ads are appended to the list. For example, a first page of 20 ads grows
                    // onlineAds from 0 to 20 and moves checkId to the returned checkNewUrl. A null
                    // checkNewUrl stops further loads.
                    viewState = viewState.copy(onlineAds = viewState.onlineAds + ads, isLoadingMore = false)
                    checkId = adResponse.checkNewUrl

                } else {
                    // On failure the cursor stays the same, so the next LoadMoreAds asks for the
                    // same page again.
                    viewState = viewState.copy(isLoadingMore = false)
                }
            }
        }
    }

    // On failure the view state is left unchanged. On success the seniority text combines the
    // first date from the info with today's date, formatted as yyyy-MM-dd.
    private suspend fun retrieveAdvertiserInfo() {
        val result = accountsRepository.advertiserInfo(userId)
        if (result is Either.Right) {
            val info = result.value
            val today = SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().time)
            val seniority = seniorityFormatter.combine(info.firstCalvoViaDate, today)
            // A null seniority is shown as an empty string.
            viewState = viewState.copy(
                publishingSeniority = seniority ?: "",
                solveRelCounter = info.totalNumApprovedAds,
                solveRelCategories = info.categoryApprovedAds
            )
        }
    }

    private suspend fun retrieveUserData() {
        val userData = publicUserDataRepository.updateName(userId).getOrNull()
        // The name is the loaded name, then the constructor's userName, then an empty string. For
        // example, if updateName fails, getOrNull gives null and userName is used.
        val name = userData?.name ?: userName ?: ""
        // The picture is always stored, but pictureState carries it only when the toggle is on.
        val profilePictureState = if (profilePictureEnabled.evaluate()) {
            ProfilePictureState.ProfilePictureEnabled(userData?.picture)
        } else {
            ProfilePictureState.ProfilePictureDisabled
        }
        viewState = viewState.copy(
            name = name,
            picture = userData?.picture,
            pictureState = profilePictureState
        )
        // Wakes the reviews coroutine in retrieveTrustInfo, which waits for this name.
        userNameLoaded.complete(name)
    }

    private suspend fun retrieveTrustInfo() {
        val result = trustRepository.getProfileInfo(userId)
        // A failed trust lookup returns here, leaving rating, reply time, presence, deals and
        // reviews untouched, and never starting the reviews coroutine.
        if (result !is Either.Right) return
        val trustData = result.value
        viewState = viewState.copy(rating = SellerScoreState.SellerScoreEnabled(trustData.rating))
        val badges = trustData.profileUiState
        // Both updates run in their own coroutines. The reviews update waits for the name that
        // retrieveUserData resolves.
        launch { viewState = viewState.copy(replyTime = badges) }
        launch {
            val name = userNameLoaded.await()
            viewState = viewState.copy(textualReviewState = retrieveTextualReviews(userId, name))
        }

        val presence = trustData.presenceState
        // A disabled toggle hides presence whatever the data says.
        if (!presenceToggle.evaluate().showPresenceState) {
            viewState = viewState.copy(presence = OnlineStatus.OnlineStatusDisabled)
        } else {
            when (presence) {
                Presence.Unknown -> viewState = viewState.copy(presence = OnlineStatus.OnlineStatusDisabled)
                is Presence.Available.Offline -> viewState = viewState.copy(
                    presence = OnlineStatus.OnlineStatusEnabled.OfflineStatus(presence.presenceText)
                )
                Presence.Available.Online -> viewState = viewState.copy(presence = OnlineStatus.OnlineStatusEnabled.Online)
            }
        }

        // The deals are the feedback received, one a deal. The counter stays visible with 0 when
        // the count is not Available.
        val dealCounter = trustData.reviews
        // With the toggle on, an Available count of 12 shows 12, and any other reviews state shows
        // 0.
        if (dealCounterToggle.evaluate().userProfileEnabled) {
            viewState = viewState.copy(
                dealsCounterEnabled = true,
                dealsCounter = (dealCounter as? ReviewsState.Available)?.totalReviewsCounter ?: 0
            )
        } else {
            viewState = viewState.copy(dealsCounterEnabled = false)
        }
    }

    // Returns one of three section states, Disabled, NoContent or Content. The result is written
    // to the view state by the coroutine in retrieveTrustInfo.
    private suspend fun retrieveTextualReviews(userId: String, name: String): ReviewSectionState {
        // With the toggle off no retrieval runs and the section is disabled.
        if (!textualReviewToggle.evaluate().showTextualReviewWithinProfile) return ReviewSectionState.ReviewSectionDisabled
        // A null value is treated as having no reviews. Any other error hides the section.
        return when (val reviews = trustRepository.getReviews(userId, 1, 0)) {
            is Either.Left -> {
                if (reviews.value is TrustValue.NullValue) {
                    ReviewSectionState.ReviewSectionEnabled.ReviewSectionNoContent(name)
                } else {
                    ReviewSectionState.ReviewSectionDisabled
                }
            }
            is Either.Right -> {
                // An empty list also gives NoContent with the name.
                if (reviews.value.isEmpty()) {
                    ReviewSectionState.ReviewSectionEnabled.ReviewSectionNoContent(name)
                } else {
                    // The content shows the first review. The heading is formatted with "te" on
                    // the owner's profile and with the name otherwise.
                    ReviewSectionState.ReviewSectionEnabled.ReviewSectionContent(
                        resourceProvider.getFormattedString(
                            R.string.what_our_users_say_about_you_pronoun_it,
                            if (isOwnProfile()) "te" else name
                        ),
                        name,
                        reviews.value.first()
                    )
                }
            }
        }
    }

    // Disposes the Rx subscriptions. Coroutines and the CyleRen flow stop with viewModelScope.
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
