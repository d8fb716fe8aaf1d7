/*
 * Drives the user's ad management screen. It starts in Loading and then follows the session
 * status: when logged in it handles any deep link and loads the banner, the user's name, the ad
 * list and a survey prompt; otherwise it shows the login state and opens login. processIntent
 * turns each view intent into a state change through setState, which the mapper copies one to one
 * into the view state, or into a one-shot effect such as launching an intent, opening a web view
 * or opening the share dialog. Multi-step ad updates go through UpdateAdUseCase, and pendingAction
 * keeps the ad between steps. handleContentUpdates turns the returned events into dialogs,
 * snackbars, effects or list updates.
 */
package it.subito.syvonex.impl.ui.model

import listeners.AdInNavigation
import ads2.UrnUtils
import ads2.UserAd
import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import ad.toggles.CertyConfigToggle
import app.ads.api.AdStatus
import app.messages.MessageDisplay
import app.core.Either
import app.intent.IntentFactory as AdDetailRouter
import feature.toggles.BooleanToggle
import navigation.links.IntentFactory
import feature.toggles.FeatureFlags
import feature.toggles.HoustonTracker
import it.subito.addetail.api.router.TrackingData
import it.subito.login.api.AuthenticationSource
import it.subito.R
import it.subito.syvonex.impl.banner.BannerAction
import it.subito.syvonex.impl.banner.BannerCloseEvent
import it.subito.syvonex.impl.banner.BannerCopyEvent
import it.subito.syvonex.impl.banner.BannerExpandEvent
import it.subito.syvonex.impl.banner.BannerViewEvent
import it.subito.syvonex.impl.delete.DeleteReason
import it.subito.syvonex.impl.ui.data.SyvoNexRepository
import it.subito.syvonex.impl.ui.usecase.UpdateAdUseCase
import it.subito.syvonex.impl.utils.DeepLink
import it.subito.mviarchitecture.api.MVIMapper
import it.subito.mviarchitecture.api.MVIModel
import it.subito.promote.api.PromoteEntryPoint
import it.subito.survey.api.GetSurveyUseCase
import it.subito.survey.api.SurveyEligibilityUseCase
import it.subito.survey.api.SurveyEntryPoint
import it.subito.survey.api.SurveyProvider2
import it.subito.thread.api.DispatcherProvider
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.api.common.domain.RetailType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.analytics.LoginIntentFactory
import promote.api.PromoteIntentFactory
import resources.ResourcesProvider
import search3.RegionHolder
import session.credentials.SessionState
import session.SessionState as SessionStatus
import app.share.IntentProvider
import app.providers.DeleteAdEnabledToggle
import tos.TermsOfServiceRouter
import app.tracking.event.AppsFlyerEvent
import app.tracking.event.Tracker2
import tracking.AddAvailabilityClickEvent
import tracking.BoostVisibilityClickEvent
import tracking.LoginReservedAreaClickEvent
import tracking.SyvoNexViewEvent
import tracking.OtherButtonClickEvent
import tracking.UserAreaPage
import app.transactions.integration.IntegrationIntentFactory
import app.user.UserDataRepository
import app.ads.api.AdsStorage
import app.model.info.NamedItem
import router.IntentFactory as CreditsRouter
import router.UserProfileRouter

/**
 * The first state has the default toolbar title and the tablet flag in two of the toolbar's
 * positions. handleLinkOnStart or handleLoginState sets login visibility once the session status
 * arrives, and the title becomes the user's name once firstLoadings gets it.
 */
internal class SyvoNexModelImpl(
    contextProvider: DispatcherProvider,
    private val sessionStatusProvider: SessionState,
    private val userInfoProvider: NamedItem,
    isTablet: Boolean,
    private val userDataRepository: UserDataRepository,
    private val userAdStatusRepository: AdsStorage,
    private val resourcesProvider: ResourcesProvider,
    private val clipboard: MessageDisplay,
    private val promocodeBannerUseCase: BannerAction,
    private val chromeCustomTabsRouter: IntentFactory,
    private val surveyProvider: SurveyProvider2,
    private val getSurveyUseCase: GetSurveyUseCase,
    private val updateSurveyUseCase: SurveyEligibilityUseCase,
    private val deleteAdEnabledToggle: DeleteAdEnabledToggle,
    private val meatballMenuToggle: BooleanToggle,
    private val adDetailRouter: AdDetailRouter,
    private val adinRouter: AdInNavigation,
    private val creditsRouter: CreditsRouter,
    private val loginRouter: LoginIntentFactory,
    private val promoteRouter: PromoteIntentFactory,
    private val settingsRouter: IntentProvider,
    private val termsOfServiceRouter: TermsOfServiceRouter,
    private val transactionsRouter: IntegrationIntentFactory,
    private val userProfileRouter: UserProfileRouter,
    private val updateAdUseCase: UpdateAdUseCase,
    private val syvoNexRepo: SyvoNexRepository,
    private val tracker: Tracker2,
    private val houstonTracker: HoustonTracker,
    private val link: DeepLink?,
    private val certyConfigToggle: CertyConfigToggle,
) : MVIModel<SyvoNexViewStateBusinessLogicState, SyvoNexViewStateUIState, SyvoNexViewIntent, SyvoNexEffect>(
    SyvoNexViewStateBusinessLogicState(
        toolbarState = ToolbarState(
            resourcesProvider.getString(R.string.subito_syvonex_toolbar_title),
            false,
            isTablet,
            isTablet,
        ),
        // The menu's rows (settings, public profile, transactions) show from the start.
        menuState = MenuState(),
    ),
    SyvoNexStateMapper,
    contextProvider,
) {

    /** The view state carries the business state's fields as they are. */
    private object SyvoNexStateMapper : MVIMapper<SyvoNexViewStateBusinessLogicState, SyvoNexViewStateUIState> {
        /**
         * Fields are passed by position, so any field added to the business state must also be
         * added here, in the right place, or the view never gets it.
         */
        override fun map(intent: SyvoNexViewStateBusinessLogicState) = SyvoNexViewStateUIState(
            intent.toolbarState,
            intent.menuState,
            intent.bannerState,
            intent.contentState,
            intent.bottomSheetState,
            intent.dialogState,
            intent.snackbarState,
            intent.isRefreshing,
        )
    }

    // The step reached in a multi-step ad flow. deleteAd stores PendingDelete,
    // OnDeleteReasonPicked turns it into PendingReason, and RenewAdClick stores PendingProlong.
    sealed interface PendingAction {
        data object None : PendingAction

        data class PendingDelete(
            val ad: UserAd,
        ) : PendingAction

        data class PendingReason(
            val ad: UserAd,
            val reason: DeleteReason,
        ) : PendingAction

        data class PendingProlong(
            val ad: UserAd,
        ) : PendingAction
    }

    // Only one flow can be pending at a time. A new delete or renew overwrites it, and
    // updateContent and the network error, error and unauthorized events reset it to None.
    private var pendingAction: PendingAction = PendingAction.None

    // The page load started by BottomReached. It is cleared when the load ends, so a later bottom
    // reach can start the next page.
    private var loadingJob: Job? = null

    init {
        // Tracks the screen view with the deep link's raw link, or with null when the screen opens
        // without a link.
        tracker.track(SyvoNexViewEvent(link?.link))
        // Set before the session flow emits, so the screen shows Loading until the status is
        // known.
        setState(currentState().copy(contentState = SyvoNexState.Loading))
        // distinctUntilChanged drops repeats of the same status, so link handling and login do not
        // run again for an unchanged session; each real change runs one of the two branches again.
        // Collection ends when viewModelScope is cancelled.
        sessionStatusProvider
            .observeState()
            .distinctUntilChanged()
            .onEach { sessionStatus ->
                if (sessionStatus is SessionStatus.LoggedIn) {
                    handleLinkOnStart()
                } else {
                    handleLoginState()
                }
            }
            .launchIn(viewModelScope)
    }

    override fun processIntent(intent: SyvoNexViewIntent) {
        when (intent) {
            // Reloads the list from scratch. Unlike RetryClick, it also sets isRefreshing, which
            // handleUserAds, buildContent and both error states set back to false.
            SyvoNexViewIntent.PullToRefresh -> {
                setState(currentState().copy(contentState = SyvoNexState.Loading, isRefreshing = true))
                viewModelScope.launch {
                    when (val result = syvoNexRepo.refreshUserAds()) {
                        is Either.Right -> handleUserAds(result.value)
                        is Either.Left -> handleError(result.value)
                    }
                }
            }

            SyvoNexViewIntent.LoginClick -> {
                tracker.track(LoginReservedAreaClickEvent.INSTANCE)
                startLogin()
            }

            // Same reload as pull-to-refresh, but without the refreshing indicator, for the error
            // state's retry button.
            SyvoNexViewIntent.RetryClick -> {
                setState(currentState().copy(contentState = SyvoNexState.Loading))
                viewModelScope.launch {
                    when (val result = syvoNexRepo.refreshUserAds()) {
                        is Either.Right -> handleUserAds(result.value)
                        is Either.Left -> handleError(result.value)
                    }
                }
            }

            SyvoNexViewIntent.SettingsClick -> {
                emitEffect(SyvoNexEffect.LaunchIntent(settingsRouter.createIntent(false)))
            }

            is SyvoNexViewIntent.PromoteClick -> {
                // A promote click is recorded by both trackers before the promote screen opens for
                // the ad.
                tracker.track(BoostVisibilityClickEvent())
                houstonTracker.track("user_area_promote_click")
                emitEffect(
                    SyvoNexEffect.LaunchIntent(
                        promoteRouter.createPromoteIntent(
                            intent.userAd,
                            PromoteEntryPoint.MANAGE_ADS,
                        ),
                    ),
                )
            }

            is SyvoNexViewIntent.ManageAdClick -> {
                // The bottom sheet opens only after the ad's status is resolved. For example,
                // EXPIRING shows renew and share, ONGOING_OFFER hides both, and any other status
                // shows share only. Delete follows the toggle.
                houstonTracker.track("user_area_manage_ad_click")
                viewModelScope.launch {
                    val adStatus = userAdStatusRepository.resolveStatus(intent.userAd)
                    setState(
                        currentState().copy(
                            bottomSheetState = BottomState(
                                intent.userAd,
                                showRenew = adStatus == AdStatus.EXPIRING,
                                showShare = adStatus != AdStatus.ONGOING_OFFER,
                                showDelete = FeatureFlags.get(deleteAdEnabledToggle),
                            ),
                        ),
                    )
                }
            }

            // Opens the same delete dialog that handleContentUpdates shows for AdDeleted.
            SyvoNexViewIntent.DeletedAdClick ->
                setState(currentState().copy(dialogState = SyvoNexDialog.DeleteAdDialog))

            is SyvoNexViewIntent.EditAdClick -> editAd(
                intent.userAd.category.id,
                intent.userAd.urn,
                null,
                false,
            )

            is SyvoNexViewIntent.AdClick -> {
                // The ad detail opens tagged with the user-ads source.
                val trackingData = TrackingData(TrackingData.Source.USER_ADS.value)
                emitEffect(
                    SyvoNexEffect.LaunchIntent(
                        adDetailRouter.createTrackedIntent(intent.userAd, trackingData),
                    ),
                )
            }

            is SyvoNexViewIntent.ShareAdClick -> {
                // Three utm parameters are added to the ad's web url. Uri.Builder appends them
                // with & when the url already has a query, so an existing query is kept.
                val trackingParameters = Uri.parse(intent.userAd.webUrl)
                    .buildUpon()
                    .appendQueryParameter("utm_medium", "referral")
                    .appendQueryParameter("utm_source", "subito")
                    .appendQueryParameter("utm_campaign", "free-engagement-myads")
                    .build()
                    .toString()
                // The shared text is the ad title, a space, then the tagged web url.
                emitEffect(
                    SyvoNexEffect.OpenShareDialog("${intent.userAd.title} $trackingParameters"),
                )
            }

            // Only runs while the repository reports more ads. The loading-more flag is set on
            // every bottom reach, even when a page load is already running.
            SyvoNexViewIntent.BottomReached -> {
                if (syvoNexRepo.hasMoreAds()) {
                    val contentState = currentState().contentState as SyvoNexState.Content
                    setState(
                        currentState().copy(
                            contentState = contentState.copy(isLoadingMore = true),
                        ),
                    )
                    // A new load starts only when none is running, so scrolling to the bottom
                    // several times during a load does not start duplicate requests. The isActive
                    // check also covers a job that ended without reaching its own reset.
                    if (loadingJob == null || loadingJob?.isActive == false) {
                        loadingJob = viewModelScope.launch {
                            // The result goes to buildContent, not handleUserAds, so an empty page
                            // never switches to the empty state. The items are replaced with the
                            // ads the repository returns.
                            when (val result = syvoNexRepo.loadUserAds(false)) {
                                is Either.Right -> buildContent(result.value)
                                is Either.Left -> handleError(result.value)
                            }
                            loadingJob = null
                        }
                    }
                }
            }

            SyvoNexViewIntent.DismissOptionBottomSheet -> {
                // Closing the sheet clears its state, so the next ManageAdClick builds a new one.
                setState(currentState().copy(bottomSheetState = null))
            }

            is SyvoNexViewIntent.CopyPromocode -> {
                // The code is passed to the clipboard's showMessage, then the copy is tracked.
                clipboard.showMessage(intent.code)
                tracker.track(BannerCopyEvent.COPY)
            }

            // Collapsing and expanding the banner are only tracked; the banner state is not
            // changed here.
            SyvoNexViewIntent.CollapsePromocodeBanner -> tracker.track(BannerCloseEvent.CLOSE)
            SyvoNexViewIntent.ExpandPromocodeBanner -> tracker.track(BannerExpandEvent.EXPAND)
            // Opens the manage-my-transactions flow for C2C, entered from outside messaging.
            SyvoNexViewIntent.MMTClick -> emitEffect(
                SyvoNexEffect.LaunchIntent(
                    transactionsRouter.createActionIntent(
                        IntegrationAction.MANAGE_MY_TRANSACTIONS,
                        IntegrationEntryPoint.OUTSIDE_MESSAGING,
                        RetailType.C2C,
                    ),
                ),
            )

            // Only a logged-in user gets the Certy page. The user id is added to the toggle's
            // callback url as user_id, so user 42 gets callbackUrl?user_id=42. When logged out,
            // nothing opens and nothing is tracked.
            SyvoNexViewIntent.CertyClick -> {
                val sessionStatus = sessionStatusProvider.getSessionStatus()
                if (sessionStatus is SessionStatus.LoggedIn) {
                    val url = Uri.parse(FeatureFlags.get(certyConfigToggle).callbackUrl).buildUpon()
                        .appendQueryParameter("user_id", (sessionStatus as SessionStatus.LoggedIn).userId)
                        .build().toString()
                    emitEffect(SyvoNexEffect.OpenWebView(url))
                    tracker.track(AddAvailabilityClickEvent.INSTANCE)
                }
            }

            // The url comes from a string resource and opens in the web view.
            SyvoNexViewIntent.MultigestionaliClick -> emitEffect(
                SyvoNexEffect.OpenWebView(resourcesProvider.getString(R.string.subito_syvonex_multigestionali_url)),
            )

            SyvoNexViewIntent.OtherClick -> {
                tracker.track(OtherButtonClickEvent())
                emitEffect(SyvoNexEffect.LaunchIntent(creditsRouter.createIntent()))
            }

            // The public profile opens only for a logged-in user, by user id, with the other three
            // arguments null.
            SyvoNexViewIntent.ProfileClick -> {
                val sessionStatus = sessionStatusProvider.getSessionStatus()
                if (sessionStatus is SessionStatus.LoggedIn) {
                    emitEffect(
                        SyvoNexEffect.LaunchIntent(
                            userProfileRouter.createIntent(
                                (sessionStatus as SessionStatus.LoggedIn).userId,
                                null,
                                null,
                                null,
                            ),
                        ),
                    )
                }
            }

            // Any web view failure shows the generic error snackbar.
            SyvoNexViewIntent.WebViewError -> {
                updateAdError(R.string.subito_syvonex_snackbar_error)
            }

            is SyvoNexViewIntent.RejectSurvey -> viewModelScope.launch {
                // Rejection is recorded through updateSurveyRejected, off the main flow.
                updateSurveyRejected(intent.surveyId)
            }

            // Only fetches the survey by id; the screen state is left unchanged.
            is SyvoNexViewIntent.AcceptSurvey -> viewModelScope.launch {
                surveyProvider.fetchSurvey(intent.medalliaSurveyId)
            }

            is SyvoNexViewIntent.OpenTos -> {
                // Rejects the survey in the background and opens the terms at once, without
                // waiting for the rejection.
                viewModelScope.launch { updateSurveyRejected(intent.surveyId) }
                emitEffect(SyvoNexEffect.LaunchIntent(termsOfServiceRouter.createIntent()))
            }

            // Clears any open dialog, whether the delete dialog or the rate-buyer dialog.
            SyvoNexViewIntent.DismissDialog -> setState(currentState().copy(dialogState = null))

            is SyvoNexViewIntent.UpdateAdViewIntent -> viewModelScope.launch {
                // Both a delete and a sold-ad click start the delete flow. Every other update
                // intent is a follow-up step handled by handleUpdateAd.
                val updates = when (intent) {
                    is SyvoNexViewIntent.UpdateAdViewIntent.DeleteAdClick -> deleteAd(intent.userAd)
                    is SyvoNexViewIntent.UpdateAdViewIntent.ManageSoldAdClick -> deleteAd(intent.userAd)
                    else -> handleUpdateAd(intent)
                }
                // A null result means there is nothing to apply: the ad had no id, or the pending
                // action did not match.
                updates?.let(::handleContentUpdates)
            }

            // No action for this intent
            SyvoNexViewIntent.TogglesClick -> Unit
        }
    }

    private suspend fun deleteAd(ad: UserAd): List<UpdateAdUseCase.Event>? {
        // The ad id is read from the ad's urn (see ListingAdMapper).
        val adId = UrnUtils.getAdId(ad.urn)
        // When the urn yields no id, the click does nothing and pendingAction is left as it was.
        return if (adId != null) {
            // Stored before processing, so OnDeleteReasonPicked can find the ad when the reason
            // dialog returns.
            pendingAction = PendingAction.PendingDelete(ad)
            updateAdUseCase.process(UpdateAdUseCase.Action.DeleteAd(adId))
        } else {
            null
        }
    }

    /**
     * The pending action keeps the ad across multi-step flows: renew, then pay, then thank-you;
     * delete, then reason, then buyer. A follow-up intent that does not find its matching pending
     * action yields nothing.
     */
    private suspend fun handleUpdateAd(intent: SyvoNexViewIntent.UpdateAdViewIntent): List<UpdateAdUseCase.Event>? =
        when (intent) {
            is SyvoNexViewIntent.UpdateAdViewIntent.OnDeleteReasonPicked ->
                (pendingAction as? PendingAction.PendingDelete)?.let { pending ->
                    // PickABuyerClosed later reads both the ad and the chosen reason.
                    pendingAction = PendingAction.PendingReason(pending.ad, intent.deleteReason)
                    // The use case's events for this step, such as asking for a buyer, are passed
                    // on to handleContentUpdates.
                    updateAdUseCase.process(UpdateAdUseCase.Action.DeleteReasonPicked(pending.ad, intent.deleteReason))
                }

            // PendingProlong is kept here, so ThankYouPageComplete can still update the ad
            // afterwards.
            SyvoNexViewIntent.UpdateAdViewIntent.PaidAdProlonged ->
                (pendingAction as? PendingAction.PendingProlong)?.let { pending ->
                    updateAdUseCase.process(UpdateAdUseCase.Action.RenewAdPaid(pending.ad))
                }

            is SyvoNexViewIntent.UpdateAdViewIntent.PickABuyerClosed ->
                (pendingAction as? PendingAction.PendingReason)?.let { pending ->
                    updateAdUseCase.process(
                        UpdateAdUseCase.Action.BuyerPicked(pending.ad, pending.reason, intent.dialogResult),
                    )
                }

            is SyvoNexViewIntent.UpdateAdViewIntent.RenewAdClick -> {
                // Stored before processing so PaidAdProlonged and ThankYouPageComplete find it.
                pendingAction = PendingAction.PendingProlong(intent.userAd)
                // The events decide between a free renewal, which shows a snackbar, and a paid
                // one, which starts the payment.
                updateAdUseCase.process(UpdateAdUseCase.Action.RenewAd(intent.userAd))
            }

            // The list is updated only when a renewal is pending, but the success snackbar shows
            // either way. Returning null means no use-case events follow.
            SyvoNexViewIntent.UpdateAdViewIntent.ThankYouPageComplete -> {
                (pendingAction as? PendingAction.PendingProlong)?.let { updateContent(it.ad) }
                showSnack(R.string.subito_syvonex_renewed_success, SnackbarState.SnackbarType.Success)
                null
            }

            else -> null
        }

    // The eligibility result is discarded; the call is made only so the survey counts as rejected
    // for this entry point.
    private suspend fun updateSurveyRejected(surveyId: String) {
        updateSurveyUseCase.shouldDisplay(
            SurveyEligibilityUseCase.Input(surveyId, "", SurveyEntryPoint.MANAGE_ADS, false),
        )
    }

    // Clears the pending action and gives the ad in the list its current status.
    private suspend fun updateContent(ad: UserAd) {
        // Cleared first, so the flow ends even when the screen is not showing content.
        pendingAction = PendingAction.None
        // When the list is not shown, for example during a reload, the status is not resolved at
        // all.
        val contentState = currentState().contentState as? SyvoNexState.Content ?: return
        val status = userAdStatusRepository.resolveStatus(ad)
        // The state is read again because it may have changed while the status was resolved.
        (currentState().contentState as? SyvoNexState.Content)?.let { current ->
            val items = current.items.map {
                // Items are matched with ==, so only items equal to the given ad get the new
                // status and all others are kept.
                if (it.userAd == ad) it.copy(userAdStatus = status) else it
            }
            setState(currentState().copy(contentState = current.copy(items = items)))
        }
    }

    // Used for full loads only. An empty result shows the empty state and stops the refreshing
    // indicator.
    private fun handleUserAds(data: SyvoNexRepository.UserAdsContent) {
        if (data.ads.isEmpty()) {
            setState(currentState().copy(contentState = SyvoNexState.EmptyState, isRefreshing = false))
        } else {
            buildContent(data)
        }
    }

    // Puts the default title back in place of the user's name, shows the login action, hides the
    // banner, and opens login right away. This happens on every change to a logged-out status.
    private fun handleLoginState() {
        setState(
            currentState().copy(
                toolbarState = currentState().toolbarState.copy(
                    title = resourcesProvider.getString(R.string.subito_syvonex_toolbar_title),
                    displayLogin = true,
                ),
                bannerState = null,
                contentState = SyvoNexState.LoginState,
            ),
        )
        startLogin()
    }

    // Used by the deep-link path to open promote for an ad found by urn.
    private fun handlePromote(ad: UserAd) {
        emitEffect(
            SyvoNexEffect.LaunchIntent(promoteRouter.createPromoteIntent(ad, PromoteEntryPoint.MANAGE_ADS)),
        )
    }

    // Events are handled in list order, and later state changes build on earlier ones. For
    // example, a snackbar event followed by ContentUpdated shows the snackbar and then updates the
    // list.
    private fun handleContentUpdates(updates: List<UpdateAdUseCase.Event>) {
        updates.forEach { update ->
            when (update) {
                // Shows the same dialog that DeletedAdClick opens.
                UpdateAdUseCase.Event.AdDeleted -> setState(
                    currentState().copy(dialogState = SyvoNexDialog.DeleteAdDialog),
                )

                is UpdateAdUseCase.Event.AdDeletedRequireRateBuyer -> setState(
                    currentState().copy(dialogState = SyvoNexDialog.AdDeletedAndRateBuyerDialog(update.userToken)),
                )

                // A free renewal ends here, while a paid one goes on to the thank-you page.
                UpdateAdUseCase.Event.ShowFreeRenewedAdSuccess -> showSnack(
                    R.string.subito_syvonex_renewed_success,
                    SnackbarState.SnackbarType.Success,
                )

                is UpdateAdUseCase.Event.ShowPaidRenewedAdSuccess ->
                    emitEffect(SyvoNexEffect.AdEffect.ShowRenewedAdThankYouPage(update.categoryId))

                is UpdateAdUseCase.Event.RequirePaidAdRenew ->
                    emitEffect(SyvoNexEffect.AdEffect.StartPaidUserAdRenewal(update.fee, update.adId))

                is UpdateAdUseCase.Event.RequireDeleteReason ->
                    emitEffect(SyvoNexEffect.AdEffect.OpenDeleteReasonDialog(update.adId))

                is UpdateAdUseCase.Event.ContentUpdated -> {
                    // Launched because updateContent suspends while it resolves the ad's status,
                    // and that ends the pending flow.
                    viewModelScope.launch { updateContent(update.deletedAd) }
                }

                is UpdateAdUseCase.Event.UpdateAdNetworkError -> {
                    // Each failure clears the pending action, so a late follow-up intent finds
                    // nothing and has no effect.
                    showSnack(R.string.subito_syvonex_renewed_network_failure, SnackbarState.SnackbarType.NetworkError)
                    pendingAction = PendingAction.None
                }

                is UpdateAdUseCase.Event.UpdateAdError -> {
                    updateAdError(update.message)
                    pendingAction = PendingAction.None
                }

                // An expired session opens login and abandons the current flow.
                UpdateAdUseCase.Event.Unauthorized -> {
                    startLogin()
                    pendingAction = PendingAction.None
                }

                is UpdateAdUseCase.Event.RequireBuyer -> emitEffect(
                    SyvoNexEffect.AdEffect.ShowPickBuyer(update.userSdrn, update.itemSdrn, update.itemTitle),
                )
            }
        }
    }

    // Used when a deep link's ad is found in the repository; it takes the category id and urn from
    // the ad.
    private fun openAdEdit(ad: UserAd, origin: String?, refuse: Boolean) {
        editAd(ad.category.id, ad.urn, origin, refuse)
    }

    // Callers pass the category id as the first argument and the ad urn as the second.
    private fun editAd(
        urn: String,
        adCode: String,
        origin: String?,
        refuse: Boolean,
    ) {
        // A url is opened as the web edit; an intent is launched as it is.
        when (val result = adinRouter.resolveAdFlow(urn, adCode, origin, refuse)) {
            is AdInNavigation.EditResult.OpenUrl -> emitEffect(SyvoNexEffect.StartEditFallBack(result.url))
            is AdInNavigation.EditResult.OpenIntent -> emitEffect(SyvoNexEffect.LaunchIntent(result.intent))
        }
    }

    // Every login started from this screen uses the AD_MANAGE source.
    private fun startLogin() {
        emitEffect(
            SyvoNexEffect.LaunchIntent(
                loginRouter.createIntent(AuthenticationSource.AD_MANAGE, false, null),
            ),
        )
    }

    // Three independent coroutines load the banner, the name and the list at the same time, so
    // they can finish in any order. Each one changes only its own part of the state.
    private fun firstLoadings() {
        viewModelScope.launch {
            // The banner appears, and its view is tracked, only when the use case returns one.
            promocodeBannerUseCase.process(Unit)?.also {
                tracker.track(BannerViewEvent.VIEW)
                setState(currentState().copy(bannerState = it))
            }
        }
        // The toolbar shows the user's name once it is known.
        viewModelScope.launch {
            // A failed request or a missing name leaves the default title.
            userDataRepository.getUserData().getOrNull()?.name?.let {
                setState(currentState().copy(toolbarState = currentState().toolbarState.copy(title = it)))
            }
        }
        viewModelScope.launch {
            // Set again because a deep link may have run first, or the screen may be returning
            // after a logout.
            setState(currentState().copy(contentState = SyvoNexState.Loading))
            val result = syvoNexRepo.refreshUserAds()
            if (result is Either.Right) {
                handleUserAds(result.value)
                // The survey prompt is asked for only after a successful load, in its own
                // coroutine so the list is not held up.
                viewModelScope.launch {
                    getSurveyUseCase.execute(SurveyEntryPoint.MANAGE_ADS)
                        ?.let { survey -> emitEffect(SyvoNexEffect.OpenSurveyPrompt(survey)) }
                }
            }
            if (result is Either.Left) {
                handleError(result.value)
            }
        }
    }

    private fun buildContent(data: SyvoNexRepository.UserAdsContent) {
        // Both toggles are read on every build, so a changed flag takes effect on the next load or
        // page.
        val certyConfig = FeatureFlags.get(certyConfigToggle)
        // Certy is shown only when at least one ad matches both a configured category and region
        val showCerty = certyConfig.enabled &&
            !certyConfig.callbackUrl.isBlank() &&
            sessionStatusProvider.getSessionStatus() is SessionStatus.LoggedIn &&
            data.ads.any { item ->
                item.userAd.category.id.toInt() in certyConfig.categoryIds &&
                    (item.userAd.location as? RegionHolder)?.region?.id?.toIntOrNull() in certyConfig.regionIds
            }
        // The whole content is rebuilt with the new items, which clears both loading indicators.
        setState(
            currentState().copy(
                contentState = SyvoNexState.Content(
                    adsNumber = data.adsTotal,
                    showMultigestionale = data.showMultigestionale,
                    showCerty = showCerty,
                    isDeleteEnabled = FeatureFlags.get(deleteAdEnabledToggle),
                    meatballMenuEnabled = FeatureFlags.get(meatballMenuToggle),
                    items = data.ads,
                    isLoadingMore = false,
                ),
                isRefreshing = false,
            ),
        )
    }

    // Maps each failure to a screen outcome: a failed full load replaces the content with the
    // error state, and a failed page keeps the list.
    private fun handleError(error: SyvoNexRepository.UserAdsError) {
        when (error) {
            SyvoNexRepository.UserAdsError.FullContentError -> setState(
                currentState().copy(contentState = SyvoNexState.ErrorState, isRefreshing = false),
            )

            // Shows the network snackbar and keeps the current list with its loading-more flag
            // cleared. A non-content state is left as it is.
            SyvoNexRepository.UserAdsError.MoreAdsError -> setState(
                currentState().copy(
                    snackbarState = SnackbarState(
                        R.string.subito_syvonex_snackbar_network_error,
                        SnackbarState.SnackbarType.NetworkError,
                    ),
                    contentState = (currentState().contentState as? SyvoNexState.Content)
                        ?.copy(isLoadingMore = false) ?: currentState().contentState,
                    isRefreshing = false,
                ),
            )

            // Only login opens; the content and refreshing state are not changed.
            SyvoNexRepository.UserAdsError.Unauthorized -> startLogin()
        }
    }

    // Replaces any snackbar already in the state.
    private fun showSnack(@StringRes text: Int, snackbarType: SnackbarState.SnackbarType) {
        setState(currentState().copy(snackbarState = SnackbarState(text, snackbarType)))
    }

    private fun updateAdError(@StringRes text: Int) {
        showSnack(text, SnackbarState.SnackbarType.Error)
    }

    // Runs on each change to a logged-in status. It hides the login action and the banner, which
    // firstLoadings may show again, and then acts on the link. firstLoadings runs only from the ad
    // lookup branch and the final branch, so the AppsFlyer and direct edit branches do not load
    // the list here.
    private fun handleLinkOnStart() {
        setState(
            currentState().copy(
                toolbarState = currentState().toolbarState.copy(
                    displayLogin = false,
                ),
                bannerState = null,
            ),
        )
        tracker.track(UserAreaPage.INSTANCE)
        when (link) {
            is DeepLink.AppsFlyer ->
                tracker.track(
                    AppsFlyerEvent("af_initiated_checkout", emptyMap()),
                )

            is DeepLink.AdAction -> {
                val category = link.category
                // For a legacy urn with the edit-refuse action, the link itself is opened through
                // the custom tabs router.
                if (UrnUtils.classify(link.urn) == UrnUtils.UrnType.LEGACY &&
                    link.action == DeepLink.AdAction.Action.EDIT_REFUSE
                ) {
                    val refuse = chromeCustomTabsRouter.createShareIntent(Uri.parse(link.link))
                    emitEffect(SyvoNexEffect.LaunchIntent(refuse))
                } else if ((
                            link.action == DeepLink.AdAction.Action.EDIT ||
                                    link.action == DeepLink.AdAction.Action.EDIT_REFUSE
                            ) &&
                    category != null
                ) {
                    // For an edit action with a known category, editing opens straight away, with
                    // the link's version as the origin and the refuse flag set only for
                    // edit-refuse.
                    editAd(category, link.urn, link.version, link.action == DeepLink.AdAction.Action.EDIT_REFUSE)
                } else {
                    // Otherwise the ad is looked up by its urn. If it is not found, no action runs,
                    // but the list is still loaded.
                    viewModelScope.launch {
                        // A failed lookup counts as not found. An edit action opens the found ad
                        // for editing, and any other action opens promote for it.
                        val ad = syvoNexRepo.getAd(link.urn).getOrNull()
                        if (ad != null) {
                            if (link.action == DeepLink.AdAction.Action.EDIT ||
                                link.action == DeepLink.AdAction.Action.EDIT_REFUSE
                            ) {
                                openAdEdit(ad, link.version, link.action == DeepLink.AdAction.Action.EDIT_REFUSE)
                            } else {
                                handlePromote(ad)
                            }
                        }
                        firstLoadings()
                    }
                }
            }

            else -> {
                firstLoadings()
            }
        }
    }
}
