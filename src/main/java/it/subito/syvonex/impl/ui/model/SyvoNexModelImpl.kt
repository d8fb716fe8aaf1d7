package it.subito.syvonex.impl.ui.model

import adextensions.adIdOrNull
import addetailrouter.AdDetailRouter
import adin.AdinRouter
import ads2.UrnUtils
import ads2.UserAd
import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import ad.toggles.CertyConfigToggle
import app.messages.MessageDisplay
import app.core.Either
import credits.CreditsRouter
import customtabs.IntentFactory
import geomapping.toNetworkRegion
import feature.toggles.FeatureFlags
import feature.toggles.HoustonTracker
import it.subito.addetail.api.router.TrackingData
import it.subito.login.api.AuthenticationSource
import it.subito.syvonex.impl.R
import it.subito.syvonex.impl.banner.BannerAction
import it.subito.syvonex.impl.banner.BannerCloseEvent
import it.subito.syvonex.impl.banner.BannerCopyEvent
import it.subito.syvonex.impl.banner.BannerExpandEvent
import it.subito.syvonex.impl.delete.DeleteReason
import it.subito.syvonex.impl.ui.data.SyvoNexRepository
import it.subito.syvonex.impl.ui.usecase.UpdateAdUseCase
import it.subito.syvonex.impl.utils.DeepLink
import it.subito.mviarchitecture.api.MVIModel
import it.subito.promote.api.PromoteEntryPoint
import it.subito.survey.api.GetSurveyUseCase
import it.subito.survey.api.SurveyEligibilityUseCase
import it.subito.survey.api.SurveyProvider2
import it.subito.thread.api.DispatcherProvider
import it.subito.transactions.api.IntegrationAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.analytics.LoginIntentFactory
import promote.api.PromoteIntentFactory
import resources.ResourcesProvider
import session.SessionState
import sessionstatus.SessionStatus
import sessionstatus.isLoggedIn
import app.share.IntentProvider
import app.providers.DeleteAdEnabledToggle
import app.providers.ExperimentToggle
import app.remoteconfig.IntentNavigation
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
import urls.buildUrl
import app.user.UserDataRepository
import app.ads.api.AdsStorage
import app.model.info.NamedItem
import userprofile.UserProfileRouter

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
    private val meatballMenuToggle: ExperimentToggle,
    private val adDetailRouter: AdDetailRouter,
    private val adinRouter: AdinRouter,
    private val creditsRouter: CreditsRouter,
    private val loginRouter: LoginIntentFactory,
    private val promoteRouter: PromoteIntentFactory,
    private val settingsRouter: IntentProvider,
    private val termsOfServiceRouter: TermsOfServiceRouter,
    private val togglesRouter: IntentNavigation,
    private val transactionsRouter: IntegrationIntentFactory,
    private val userProfileRouter: UserProfileRouter,
    private val updateAdUseCase: UpdateAdUseCase,
    private val syvoNexRepo: SyvoNexRepository,
    private val tracker: Tracker2,
    private val houstonTracker: HoustonTracker,
    private val link: DeepLink?,
    private val certyConfigToggle: CertyConfigToggle,
) : MVIModel<SyvoNexViewIntent, SyvoNexState, SyvoNexEffect>(
    SyvoNexState(
        toolbarState = ToolbarState(
            resourcesProvider.getString(R.string.subito_syvonex_toolbar_title),
            false,
            isTablet,
            isTablet,
        ),
    ),
    androidx.collection.a_2(),
    contextProvider,
) {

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

    // Holds the ad of an update flow that is still waiting for user input. None means no flow is
    // open.
    private var pendingAction: PendingAction = PendingAction.None

    // Non-null only while a page load started by BottomReached is running. It is reset at the end
    // of that job.
    private var loadingJob: Job? = null

    init {
        // link is null when the screen was opened without a deep link.
        tracker.emit(SyvoNexViewEvent(link?.link))
        // The list shows Loading until the session status decides between login and loading ads.
        setState(currentState.copy(contentState = ContentState.Loading))
        // distinctUntilChanged keeps a repeated, unchanged session status from handling the deep
        // link, tracking the page and loading the list a second time.
        sessionStatusProvider
            .observeState()
            .distinctUntilChanged()
            .onEach { sessionStatus ->
                if (sessionStatus.isLoggedIn()) {
                    // Logged in: act on the deep link, which in most cases also starts the first
                    // load.
                    handleLinkOnStart()
                } else {
                    // Logged out: show the login state and start login right away.
                    handleLoginState()
                }
            }
            .launchIn(viewModelScope)
    }

    override fun processIntent(intent: SyvoNexViewIntent) {
        when (intent) {
            SyvoNexViewIntent.PullToRefresh -> {
                // refreshing is set only here, so only pull to refresh shows the refresh
                // indicator. Retry shows plain Loading.
                setState(currentState.copy(contentState = ContentState.Loading, refreshing = true))
                viewModelScope.launch {
                    when (val result = syvoNexRepo.loadAds(true)) {
                        is Either.Right -> handleUserAds(result.value)
                        is Either.Left -> handleError(result.value)
                    }
                }
            }

            SyvoNexViewIntent.LoginClick -> {
                tracker.emit(LoginReservedAreaClickEvent.INSTANCE)
                startLogin()
            }

            SyvoNexViewIntent.RetryClick -> {
                setState(currentState.copy(contentState = ContentState.Loading))
                viewModelScope.launch {
                    when (val result = syvoNexRepo.loadAds(true)) {
                        is Either.Right -> handleUserAds(result.value)
                        is Either.Left -> handleError(result.value)
                    }
                }
            }

            SyvoNexViewIntent.SettingsClick -> {
                emitEffect(SyvoNexEffect.LaunchIntent(settingsRouter.createIntent(false)))
            }

            is SyvoNexViewIntent.PromoteClick -> {
                tracker.emit(BoostVisibilityClickEvent())
                houstonTracker.track("user_area_promote_click")
                emitEffect(
                    SyvoNexEffect.LaunchIntent(
                        promoteRouter.createPromoteIntent(
                            intent.adDetail,
                            PromoteEntryPoint.MANAGE_ADS,
                        ),
                    ),
                )
            }

            is SyvoNexViewIntent.ManageAdClick -> {
                houstonTracker.track("user_area_manage_ad_click")
                viewModelScope.launch {
                    setState(
                        currentState.copy(
                            menuItems = syvoNexRepo.getMenuItems(
                                intent.adDetail,
                                FeatureFlags.get(deleteAdEnabledToggle),
                            ),
                        ),
                    )
                }
            }

            SyvoNexViewIntent.DeletedAdClick ->
                setState(currentState.copy(dialogState = SyvoNexDialog.DeleteAdDialog))

            is SyvoNexViewIntent.EditAdClick -> editAd(
                intent.adDetail.category.id,
                intent.adDetail.urn,
                null,
                false,
            )

            is SyvoNexViewIntent.AdClick -> {
                // USER_ADS marks the detail screen as opened from the user's own ads.
                val trackingData = TrackingData(
                    TrackingData.Source.USER_ADS,
                    userInfoProvider.isValid,
                )
                emitEffect(
                    SyvoNexEffect.LaunchIntent(
                        adDetailRouter.createTrackedIntent(intent.ad, trackingData),
                    ),
                )
            }

            is SyvoNexViewIntent.ShareAdClick -> {
                // The tracking parameters are appended to whatever query webUrl already has,
                // giving
                // "<webUrl>?utm_medium=referral&utm_source=subito&utm_campaign=free-engagement-myads".
                val trackingParameters = Uri.parse(intent.ad.webUrl)
                    .buildUpon()
                    .appendQueryParameter("utm_medium", "referral")
                    .appendQueryParameter("utm_source", "subito")
                    .appendQueryParameter("utm_campaign", "free-engagement-myads")
                    .build()
                    .toString()
                // The shared text is the ad url, a space, then the tagged web url.
                emitEffect(
                    SyvoNexEffect.OpenShareDialog("${intent.ad.url} $trackingParameters"),
                )
            }

            SyvoNexViewIntent.BottomReached -> {
                if (syvoNexRepo.hasMoreAds()) {
                    // Assumes the list is already showing. Any other content state makes this cast
                    // throw.
                    val contentState = currentState.contentState as ContentState.Content
                    setState(
                        currentState.copy(
                            contentState = contentState.copy(isLoadingMore = true),
                        ),
                    )
                    // The isActive check also lets a new page load start after a job that ended
                    // without reaching the reset below, for example one that was cancelled or
                    // threw. While a job is still running, a repeated BottomReached only sets
                    // isLoadingMore again and starts no second request.
                    if (loadingJob == null || loadingJob?.isActive == false) {
                        loadingJob = viewModelScope.launch {
                            // false is passed only here, when paging. Every full reload (first
                            // load, pull to refresh, retry) passes true.
                            when (val result = syvoNexRepo.loadAds(false)) {
                                is Either.Right -> buildContent(result.value)
                                is Either.Left -> handleError(result.value)
                            }
                            loadingJob = null
                        }
                    }
                }
            }

            // A null menuItems closes the option sheet.
            SyvoNexViewIntent.DismissOptionBottomSheet -> {
                setState(currentState.copy(menuItems = null))
            }

            is SyvoNexViewIntent.CopyPromocode -> {
                clipboard.showMessage(intent.code)
                tracker.emit(BannerCopyEvent)
            }

            SyvoNexViewIntent.CollapsePromocodeBanner -> tracker.emit(BannerCloseEvent)
            SyvoNexViewIntent.ExpandPromocodeBanner -> tracker.emit(BannerExpandEvent)
            SyvoNexViewIntent.MMTClick -> emitEffect(
                SyvoNexEffect.LaunchIntent(
                    transactionsRouter.createActionIntent(
                        IntegrationAction.MANAGE_MY_TRANSACTIONS,
                    ),
                ),
            )

            SyvoNexViewIntent.CertyClick -> {
                val sessionStatus = sessionStatusProvider.getSessionStatus()
                if (sessionStatus.isLoggedIn()) {
                    // The cast below depends on isLoggedIn having returned true. When logged out,
                    // the click does nothing.
                    val url = FeatureFlags.get(certyConfigToggle).callbackUrl
                        .buildUrl((sessionStatus as SessionStatus.LoggedIn).userId)
                    emitEffect(SyvoNexEffect.OpenWebView(url))
                    tracker.emit(AddAvailabilityClickEvent.INSTANCE)
                }
            }

            SyvoNexViewIntent.MultigestionaliClick -> emitEffect(
                SyvoNexEffect.OpenWebView(resourcesProvider.getString(R.string.subito_syvonex_multigestionali_url)),
            )

            SyvoNexViewIntent.OtherClick -> {
                tracker.emit(OtherButtonClickEvent())
                emitEffect(SyvoNexEffect.LaunchIntent(creditsRouter.createIntent()))
            }

            SyvoNexViewIntent.ProfileClick -> {
                val sessionStatus = sessionStatusProvider.getSessionStatus()
                // When logged out, the click does nothing.
                if (sessionStatus.isLoggedIn()) {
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

            SyvoNexViewIntent.WebViewError -> {
                updateAdError(R.string.subito_syvonex_snackbar_error)
            }

            is SyvoNexViewIntent.RejectSurvey -> viewModelScope.launch {
                updateSurveyUseCase.dismissSurvey(intent.surveyId)
            }

            is SyvoNexViewIntent.AcceptSurvey -> viewModelScope.launch {
                updateSurveyUseCase.acceptSurvey(intent.medalliaSurveyId)
            }

            is SyvoNexViewIntent.OpenTos -> {
                // The survey is dismissed in the background, so navigation to the terms does not
                // wait for it.
                viewModelScope.launch { updateSurveyUseCase.dismissSurvey(intent.surveyId) }
                emitEffect(SyvoNexEffect.LaunchIntent(termsOfServiceRouter.createIntent()))
            }

            SyvoNexViewIntent.DismissDialog -> setState(currentState.copy(dialogState = null))

            is SyvoNexViewIntent.UpdateAdViewIntent -> viewModelScope.launch {
                val updates = when (intent) {
                    is SyvoNexViewIntent.UpdateAdViewIntent.DeleteAdClick -> deleteAd(intent.ad)
                    else -> updateAdUseCase.handle(intent, pendingAction)
                }
                // A null result from deleteAd means there is nothing to apply.
                updates?.let(::handleContentUpdates)
            }

            // No action for this intent
            SyvoNexViewIntent.TogglesClick -> Unit
        }
    }

    private suspend fun deleteAd(ad: UserAd): List<UpdateAdUseCase.Event>? {
        val adId = ad.adIdOrNull()
        // An ad without an id yields null, so nothing is shown and pendingAction stays unchanged.
        return if (adId != null) {
            // Recorded before the request so that later update intents, which pass pendingAction
            // to updateAdUseCase.handle, know which ad the delete flow is about. It is cleared
            // only on network error, error or Unauthorized events.
            pendingAction = PendingAction.PendingDelete(ad)
            updateAdUseCase.execute(UpdateAdUseCase.Action.Delete(adId))
        } else {
            null
        }
    }

    private fun handleUserAds(data: SyvoNexRepository.UserAdsContent) {
        // An empty first page shows the empty state. buildContent also clears refreshing in the
        // other case.
        if (data.ads.isEmpty()) {
            setState(currentState.copy(contentState = ContentState.Empty, refreshing = false))
        } else {
            buildContent(data)
        }
    }

    // Clears the promo banner and the list so nothing from a previous session stays visible.
    private fun handleLoginState() {
        setState(
            currentState.copy(
                toolbarState = currentState.toolbarState.copy(
                    title = resourcesProvider.getString(R.string.subito_syvonex_toolbar_title),
                    showLogin = true,
                ),
                bannerState = null,
                contentState = ContentState.LoggedOut,
            ),
        )
        startLogin()
    }

    private fun handlePromote(ad: UserAd) {
        emitEffect(
            SyvoNexEffect.LaunchIntent(promoteRouter.createPromoteIntent(ad, PromoteEntryPoint.MANAGE_ADS)),
        )
    }

    private fun handleContentUpdates(updates: List<UpdateAdUseCase.Event>) {
        // Events are applied in list order. When two of them set dialogState or the snackbar, the
        // later one is the one that stays.
        updates.forEach { update ->
            when (update) {
                UpdateAdUseCase.Event.AdDeleted -> setState(
                    currentState.copy(dialogState = SyvoNexDialog.DeleteAdDialog),
                )

                is UpdateAdUseCase.Event.AdDeletedRequireRateBuyer -> setState(
                    currentState.copy(dialogState = SyvoNexDialog.AdDeletedAndRateBuyerDialog(update.userToken)),
                )

                UpdateAdUseCase.Event.ShowFreeRenewedAdSuccess -> showSnack(
                    R.string.subito_syvonex_renewed_success,
                    SnackbarState.Type.Success,
                )

                is UpdateAdUseCase.Event.ShowPaidRenewedAdSuccess ->
                    emitEffect(SyvoNexEffect.AdUpdate.ShowRenewedAdThankYouPage(update.paidCategoryId))

                is UpdateAdUseCase.Event.RequirePaidAdRenew ->
                    emitEffect(SyvoNexEffect.AdUpdate.StartPaidUserAdRenewal(update.cig, update.adCode))

                is UpdateAdUseCase.Event.RequireDeleteReason ->
                    emitEffect(SyvoNexEffect.AdUpdate.AskDeleteReason(update.adCode))

                is UpdateAdUseCase.Event.PromoteAd -> {
                    viewModelScope.launch { handlePromote(update.ad) }
                }

                is UpdateAdUseCase.Event.UpdateAdNetworkError -> {
                    showSnack(R.string.subito_syvonex_renewed_network_failure, SnackbarState.Type.NetworkError)
                    pendingAction = PendingAction.None
                }

                is UpdateAdUseCase.Event.UpdateAdError -> {
                    updateAdError(update.messageRes)
                    pendingAction = PendingAction.None
                }

                UpdateAdUseCase.Event.Unauthorized -> {
                    startLogin()
                    pendingAction = PendingAction.None
                }

                is UpdateAdUseCase.Event.RequireBuyer -> emitEffect(
                    SyvoNexEffect.AdUpdate.ChooseBuyer(update.adUrn, update.adId, update.adSubject),
                )
            }
        }
    }

    private fun openAdEdit(ad: UserAd, origin: String?, refuse: Boolean) {
        editAd(ad.category.id, ad.urn, origin, refuse)
    }

    private fun editAd(
        urn: String,
        adCode: String,
        origin: String?,
        refuse: Boolean,
    ) {
        // An Ok result is opened as an edit for result with its url. An Intent result is launched
        // as it is.
        when (val result = adinRouter.open(urn, adCode, origin, refuse)) {
            is AdinRouter.Result.Ok -> emitEffect(SyvoNexEffect.EditForResult(result.url))
            is AdinRouter.Result.Intent -> emitEffect(SyvoNexEffect.LaunchIntent(result.intent))
        }
    }

    private fun startLogin() {
        emitEffect(
            SyvoNexEffect.LaunchIntent(
                loginRouter.createIntent(AuthenticationSource.AD_MANAGE),
            ),
        )
    }

    // Banner, user data refresh and ad list run as three independent coroutines. A failure or
    // delay in one does not hold back the others.
    private fun firstLoadings() {
        viewModelScope.launch {
            setState(currentState.copy(promocodeBanner = promocodeBannerUseCase.getBanner()))
        }
        viewModelScope.launch {
            userDataRepository.refresh()
            userAdStatusRepository.refresh()
        }
        viewModelScope.launch {
            setState(currentState.copy(contentState = ContentState.Loading))
            val result = syvoNexRepo.loadAds(true)
            // The survey is requested only after a successful first load. A failed load shows the
            // error and no survey.
            if (result is Either.Right) {
                handleUserAds(result.value)
                viewModelScope.launch {
                    getSurveyUseCase.getSurvey()?.let { survey -> surveyProvider.showSurvey(survey) }
                }
            }
            if (result is Either.Left) {
                handleError(result.value)
            }
        }
    }

    private fun buildContent(data: SyvoNexRepository.UserAdsContent) {
        val certyConfig = FeatureFlags.get(certyConfigToggle)
        // Certy is shown only when at least one ad matches both a configured category and region
        val showCerty = certyConfig.enabled &&
            !certyConfig.callbackUrl.isBlank() &&
            sessionStatusProvider.getSessionStatus().isLoggedIn() &&
            data.ads.any { item ->
                item.ad.category.id.toInt() in certyConfig.categoryIds &&
                    item.ad.geoLocation.toNetworkRegion().region?.key?.toInt() in certyConfig.regionIds
            }
        setState(
            currentState.copy(
                contentState = ContentState.Content(
                    adsTotal = data.adsTotal,
                    showMultigestionale = data.showMultigestionale,
                    showCerty = showCerty,
                    isBackOfficeEnabled = FeatureFlags.get(deleteAdEnabledToggle),
                    isMeatballEnabled = FeatureFlags.get(meatballMenuToggle),
                    ads = data.ads,
                    isLoadingMore = false,
                ),
                refreshing = false,
            ),
        )
    }

    private fun handleError(error: SyvoNexRepository.UserAdsError) {
        when (error) {
            // A full load failure replaces the list with the error state.
            SyvoNexRepository.UserAdsError.FullContentError -> setState(
                currentState.copy(contentState = ContentState.Error, refreshing = false),
            )

            // A paging failure keeps the loaded ads and only shows a snackbar.
            SyvoNexRepository.UserAdsError.MoreAdsError -> setState(
                currentState.copy(
                    snackbarState = SnackbarState(
                        R.string.subito_syvonex_snackbar_network_error,
                        SnackbarState.Type.NetworkError,
                    ),
                    refreshing = false,
                ),
            )

            // refreshing is left unchanged here. The login screen is opened instead.
            SyvoNexRepository.UserAdsError.Unauthorized -> startLogin()
        }
    }

    // Replaces any snackbar already in the state.
    private fun showSnack(@StringRes text: Int, snackbarType: SnackbarState.Type) {
        setState(currentState.copy(snackbarState = SnackbarState(text, snackbarType)))
    }

    private fun updateAdError(@StringRes text: Int) {
        showSnack(text, SnackbarState.Type.Error)
    }

    // Runs on every change to a logged-in status. It switches the toolbar out of login mode and
    // resets the banner before acting on the link.
    private fun handleLinkOnStart() {
        setState(
            currentState.copy(
                toolbarState = currentState.toolbarState.copy(
                    showLogin = false,
                ),
                bannerState = BannerState(0),
            ),
        )
        tracker.emit(UserAreaPage)
        when (link) {
            is DeepLink.AppsFlyer ->
                tracker.emit(
                    AppsFlyerEvent("af_initiated_checkout"),
                )

            is DeepLink.AdAction ->
                if (UrnUtils.classify(link.origin) == UrnUtils.UrnType.LEGACY &&
                    link.action == DeepLink.AdAction.Action.EDIT_REFUSE
                ) {
                    val refuse = chromeCustomTabsRouter.createShareIntent(Uri.parse(link.link))
                    emitEffect(SyvoNexEffect.LaunchIntent(refuse))
                } else if ((
                            link.action == DeepLink.AdAction.Action.EDIT ||
                                    link.action == DeepLink.AdAction.Action.EDIT_REFUSE
                            ) &&
                    link.category != null
                ) {
                    editAd(link.category, link.origin, link.urn, link.action == DeepLink.AdAction.Action.EDIT_REFUSE)
                } else {
                    // Otherwise the ad is looked up by origin. If it is not found, no action runs,
                    // but the list is still loaded.
                    viewModelScope.launch {
                        val ad = syvoNexRepo.getAd(link.origin)
                        if (ad != null) {
                            if (link.action == DeepLink.AdAction.Action.EDIT ||
                                link.action == DeepLink.AdAction.Action.EDIT_REFUSE
                            ) {
                                openAdEdit(ad, link.urn, link.action == DeepLink.AdAction.Action.EDIT_REFUSE)
                            } else {
                                handlePromote(ad)
                            }
                        }
                        firstLoadings()
                    }
                }

            else -> {
                firstLoadings()
            }
        }
    }
}
