/*
 * Holds the state of the bottom advertiser block for a professional seller's ad and turns view
 * intents into one-shot side effects. All state and events live in an MviModelImpl. The view reads
 * viewState, viewStateSource and sideEffectLiveData, and sends intents through viewIntentObserver.
 * onCreate loads the shop for the ad's user and then its online-ads count, updating the state in
 * two steps. Intents lead to navigation events or to contact handling launched in viewModelScope.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.promvi

import adinfo.getTypeLabel
import app.classifieds.isAuto
import app.classifieds.isOwnedBySession
import ads2.Ad
import ads2.ListingAd
import ads2.SellerType
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Either
import app.event.OneShotValue
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.R
import it.subito.addetail.impl.tracking.AdDetailEngagementEvent
import it.subito.addetail.impl.ui.blocks.reply.ReplyState
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.launch
import ads.labels.FilterRepository
import app.livedata.ObservableLiveData
import toggles.addetail.ExperimentConfigToggle
import toggles.addetail.MakeAnOfferConfigToggle
import app.adlist.IntentLauncher
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import router.UserProfileRouter
import repository.ShopDetailRepository
import resources.ResourcesProvider
import session.credentials.SessionState
import router.ShopsRouter
import app.tracking.event.Tracker2
import app.user.PublicUserDataProvider

/**
 * The session state and both toggles are read only once, when the initial state is built, so later
 * changes to them do not update showContactButton.
 */
@Suppress("LongParameterList")
internal class AdAdvertiserProBottomModelImpl(
    ad: Ad,
    internal val trackingData: TrackingData,
    private val resourcesProvider: ResourcesProvider,
    private val shopDetailRepository: ShopDetailRepository,
    private val resultsCountRepository: FilterRepository,
    private val shopsRouter: ShopsRouter,
    private val userProfileRouter: UserProfileRouter,
    internal val contextProvider: DispatcherProvider,
    internal val isDefaultNameUseCase: PublicUserDataProvider,
    internal val messagingInteractor: IntentLauncher,
    makeAnOfferConfigToggle: MakeAnOfferConfigToggle,
    makeAnOfferExperimentToggle: ExperimentConfigToggle,
    private val tracker: Tracker2,
    sessionStatusProvider: SessionState,
) : ViewModel(), MviViewModel<AdAdvertiserProBottomViewState, AdAdvertiserProBottomEvent, AdAdvertiserProBottomViewIntent> {

    /**
     * Shop info, the shop button and the online-ads chip start hidden, with empty text, until
     * onCreate fills them. showContactButton needs an authenticated user who does not own the ad,
     * an auto ad, and both toggles enabled. A null toggle value counts as false because of the ==
     * true checks.
     */
    private val stateHolder: MviModelImpl<AdAdvertiserProBottomViewState, AdAdvertiserProBottomEvent, AdAdvertiserProBottomViewIntent> =
        MviModelImpl(
            initialState = AdAdvertiserProBottomViewState(
                ad = ad,
                onlineAdsText = "",
                shop = null,
                showContactButton = sessionStatusProvider.isAuthenticated
                        && !ad.isOwnedBySession(sessionStatusProvider)
                        && ad.isAuto
                        && makeAnOfferConfigToggle.evaluate().enabled == true
                        && makeAnOfferExperimentToggle.evaluate() == true,
                showOnlineAds = false,
                showShopInfo = false,
                showShopButton = false,
            ),
            debugEnabled = false,
        )

    /**
     * When consume() gives null, the observer returns early and does nothing for that event.
     */
    private val intentObserver = Observer { event: OneShotValue<AdAdvertiserProBottomViewIntent> ->
        with(this) {
            with(event.consume() ?: return@Observer) {
                with(this) {
                    when (this) {
                        is AdAdvertiserProBottomViewIntent.OnUserNameDialogClosed -> {
                            // Navigation happens only when the name is non-null, the source is a
                            // ReplyTrackingState and the ad is a ListingAd. Otherwise nothing is
                            // emitted.
                            name?.let {
                                val ad = viewState.ad
                                if (source is ReplyState.ReplyTrackingState && ad is ListingAd) {
                                    emitSideEffect(
                                        AdAdvertiserProBottomEvent.NavigateToZalroRen(
                                            ad = ad,
                                            trackingData = source.trackingData,
                                        )
                                    )
                                }
                            }
                        }
                        AdAdvertiserProBottomViewIntent.OnShopButtonClick -> {
                            // If no shop has been loaded, whether the load is still pending or it
                            // failed, the click is ignored.
                            viewState.shop?.let { shop ->
                                val intent = shopsRouter.createDetailIntentForCategory(shop, viewState.ad.category.id)
                                emitSideEffect(
                                    AdAdvertiserProBottomEvent.NavigateToShop(intent)
                                )
                            }
                        }
                        AdAdvertiserProBottomViewIntent.OnContactButtonClick -> {
                            // The contact work runs in HandleContactButtonClickCoroutine with this
                            // model and the current ad. Because it runs in viewModelScope, it is
                            // cancelled when the ViewModel is cleared.
                            viewModelScope.launch {
                                HandleContactButtonClickCoroutine(
                                    impl = this@AdAdvertiserProBottomModelImpl,
                                    thisWith = viewState.ad,
                                ).handleContactButtonClick()
                            }
                        }
                        AdAdvertiserProBottomViewIntent.OnUserProfileClick -> {
                            val ad = viewState.ad
                            // The engagement event is tracked only when the ad has a type label.
                            // The profile navigation below happens either way.
                            ad.getTypeLabel()?.let { typeLabel ->
                                tracker.track(
                                    AdDetailEngagementEvent(
                                        adId = typeLabel,
                                        openFrom = AdDetailEngagementEvent.AdvertiserClickSource.AdvertiserHeaderBottom
                                    )
                                )
                            }

                            val intent = userProfileRouter.createIntent(
                                userId = ad.userId,
                                userName = ad.advertiserName,
                                deepLinkUrl = null,
                                originUrl = null,
                            )
                            emitSideEffect(
                                AdAdvertiserProBottomEvent.NavigateToUserProfile(
                                    intent = intent
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * This reads through to stateHolder, so each copy() in onCreate builds on the latest state set
     * so far.
     */
    val viewState: AdAdvertiserProBottomViewState
        get() = stateHolder.viewState

    override val viewStateSource: ObservableLiveData<AdAdvertiserProBottomViewState>
        get() = stateHolder.viewStateSource

    override val sideEffectLiveData: MutableLiveData<OneShotValue<AdAdvertiserProBottomEvent>>
        get() = stateHolder.sideEffectLiveData

    fun setViewState(viewState: AdAdvertiserProBottomViewState) {
        stateHolder.setViewState(viewState)
    }

    fun emitSideEffect(sideEffect: AdAdvertiserProBottomEvent) {
        stateHolder.emitSideEffect(sideEffect)
    }

    /**
     * Each lifecycle call is forwarded unchanged to stateHolder.
     */
    override fun onPause() = stateHolder.onPause()

    override fun onResume() = stateHolder.onResume()

    override fun onStop() = stateHolder.onStop()

    override fun onDestroy() = stateHolder.onDestroy()

    override fun onCreate() {
        // The shop is looked up with the ad's userId as shopId. On failure, only showShopInfo is
        // cleared and no count is requested.
        viewModelScope.launch {
            when (val result = shopDetailRepository.getShop(
                shopId = viewState.ad.userId,
                category = viewState.ad.category,
            )) {
                is Either.Right -> {
                    val shop = result.value
                    // The shop button shows only when the tracking source is not the shop and the
                    // advertiser type is IMPRESAPIU. This state is published before the count
                    // lookup, so shop info can appear before the chip.
                    setViewState(viewState.copy(
                        shop = shop,
                        showShopButton = trackingData.source != TrackingData.Source.SHOP.value
                                && viewState.ad.advertiserType == SellerType.IMPRESAPIU,
                        showShopInfo = true,
                    ))

                    when (val counterResult = resultsCountRepository.countForShop(shop)) {
                        is Either.Right -> {
                            val onlineAdsCount = counterResult.value
                            // The text always carries the count, but the chip is shown only above
                            // ONLINE_ADS_SHOP_THRESHOLD. A count of 1 gives showOnlineAds false,
                            // and a count of 2 gives true.
                            setViewState(viewState.copy(
                                onlineAdsText = resourcesProvider.getFormattedString(
                                    R.string.ad_details_shop_online_ads_multi,
                                    onlineAdsCount.toString()
                                ),
                                showOnlineAds = onlineAdsCount > ONLINE_ADS_SHOP_THRESHOLD,
                            ))
                        }

                        is Either.Left -> {
                            // A failed count hides the chip but keeps the shop info set above.
                            setViewState(viewState.copy(
                                showOnlineAds = false
                            ))
                        }
                    }
                }

                is Either.Left -> {
                    setViewState(viewState.copy(
                        showShopInfo = false
                    ))
                }
            }
        }
    }

    /**
     * The same observer instance is returned on every access.
     */
    override val viewIntentObserver: Observer<OneShotValue<AdAdvertiserProBottomViewIntent>>
        get() = intentObserver

    companion object {
        private const val ONLINE_ADS_SHOP_THRESHOLD = 1
    }
}
