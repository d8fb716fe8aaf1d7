/*
 * A view model for the ad detail transaction info block. On creation it starts a coroutine on the
 * main dispatcher that loads the ad's shipping promo costs and active promotion. From these it
 * builds the shipping label, the availability message and the promotion content, publishes them,
 * and then starts a promotion timer. The one handled intent builds a protection modal intent and
 * emits it as an OpenBrameLinModal side effect. State lives in MviModelImpl; publishViewState and
 * currentViewState are public, and the model passes itself to PromotionTimerCollector.
 */
package it.subito.addetailtransactioninfo.impl

import app.classifieds.isDetailBlank
import app.classifieds.isShippingTypeOneOrNone
import app.classifieds.isShippingTypeZero
import app.classifieds.isSold
import toggles.addetail.AdDetailBoxInfoEnabledToggle
import toggles.addetail.ShippingVisibilityToggle
import ads2.Ad
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import toggles.listing.AdAvailabilityToggle
import app.event.OneShotValue
import it.subito.thread.api.DispatcherProvider
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.api.common.domain.RetailType
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import pricing.findTransactionStatusItem
import app.promo.Promotion
import app.promotion2.PromotionUiSource
import app.promotion2.PromotionUseCase
import promotiontimer.PromotionTimer
import resources.ResourcesProvider
import shipping.proximity.ShippingCostFormatter
import shipping.promotion.ShippingPromoUseCase
import app.transactions.integration.IntegrationIntentFactory
import app.ui3.TextItem
import app.vertical.VerticalFinder

class LandeToModelImpl(
    private val ad: Ad,
    private val adAvailabilityEnabled: AdAvailabilityToggle,
    private val contextProvider: DispatcherProvider,
    private val getActivePromotionUseCase: PromotionUseCase,
    private val promotionTimer: PromotionTimer,
    private val resourcesProvider: ResourcesProvider,
    private val shippingCostFormatter: ShippingCostFormatter,
    private val transactionsRouter: IntegrationIntentFactory,
    private val getShippingCostsUseCase: ShippingPromoUseCase,
    private val shippingVisibilityToggle: ShippingVisibilityToggle,
    verticalInteractor: VerticalFinder,
    private val boxInfoEnabledToggle: AdDetailBoxInfoEnabledToggle,
) : ViewModel(),
    MviViewModel<LandeToViewState, LandeToAction, LandeToViewIntent> {
    /**
     * The initial state carries only the vertical found from the ad's category; the other fields
     * keep their defaults until initState publishes.
     */
    private val mvi = MviModelImpl<
        LandeToViewState,
        LandeToAction,
        LandeToViewIntent,
    >(
        initialState = LandeToViewState(
            vertical = verticalInteractor.findVertical(ad.category.id),
        ),
        false,
    )

    override val sideEffectLiveData
        get() = mvi.sideEffectLiveData

    override val viewStateSource
        get() = mvi.viewStateSource

    val currentViewState: LandeToViewState
        get() = mvi.viewState

    /**
     * Each wrapped intent is consumed once; when consume yields null, nothing happens.
     */
    private val intentObserver = Observer<OneShotValue<LandeToViewIntent>> {
        it.consume()?.let { intent ->
            when (intent) {
                LandeToViewIntent.BrameLinClick -> {
                    // The modal deeplink always uses the protection modal action, the
                    // outside-messaging entry point and the C2C retail type.
                    val deeplinks = transactionsRouter.createActionIntent(
                        IntegrationAction.PROTECTION_MODAL, IntegrationEntryPoint.OUTSIDE_MESSAGING, RetailType.C2C,
                    )

                    mvi.emitSideEffect(
                        LandeToAction.OpenBrameLinModal(
                            intent = deeplinks,
                        ),
                    )
                }
            }
        }
    }

    /**
     * The state is loaded asynchronously, so the view first sees the vertical-only initial state.
     */
    init {
        contextProvider.mainDispatcher.let { dispatcher ->
            viewModelScope.launch(context = dispatcher) {
                initState()
            }
        }
    }

    private suspend fun initState() {
        val promoOutput = getShippingCostsUseCase.process(
            ShippingPromoUseCase.Input(ad, PromotionUiSource.TopPrice),
        )

        // The lowest cost is divided by 100 and formatted from its float string; for example 650
        // becomes 6.5 and is formatted from "6.5". A null cost gives a null price.
        val shippingTotalPrice = promoOutput.getLowestCost()
            ?.toFloat()
            ?.div(100)
            ?.let { shippingCostFormatter.format(it.toString()) }

        val promotion = getActivePromotionUseCase.process(
            PromotionUseCase.Input(
                ad = ad,
                promotionUiSource = PromotionUiSource.TopPrice,
            ),
        )

        // The cost counts as visible only when it is non-null and below Int.MAX_VALUE, so
        // Int.MAX_VALUE itself hides the label.
        val shippingCostIsVisible = promoOutput.getLowestCost() != null && promoOutput.getLowestCost()!! < Int.MAX_VALUE
        val isBoxInfoEnabled = boxInfoEnabledToggle.evaluate()
        // The label and its bold span are set only when the cost is visible, the shipping type
        // allows it and the box info toggle is off; otherwise both are null.
        val (shippingTextShowed, shippingTextShowedSpan) =
            if (shippingCostIsVisible &&
                isShippingCostVisible() &&
                !isBoxInfoEnabled
            ) {
                // The bold span wraps the same formatted price text that is embedded in the label.
                formatShippingCost(promoOutput, shippingTotalPrice) to TextItem.BoldText(-1, shippingTotalPrice)
            } else {
                null to null
            }

        // This copies the current state, so the vertical set at construction is kept.
        publishViewState(
            currentViewState.copy(
                shippingInfoLabel = shippingTextShowed,
                shippingInfoLabelSpan = shippingTextShowedSpan,
                unavailableMessage = getStatusText(),
                promotionContent = promotion
                    ?.content
                    ?.takeUnless { ad.isSold },
            ),
        )

        // The timer starts only after the first state is published, and only when a promotion was
        // found.
        promotion?.let { collectPromotionTimer(it) }
    }

    /**
     * Returns null when the availability toggle is off or the ad detail is blank. Sold takes
     * precedence over an IN_PROGRESS transaction status, and any other status gives null.
     */
    private fun getStatusText(): String? {
        if (!adAvailabilityEnabled.evaluate() || ad.isDetailBlank) {
            return null
        }
        return when {
            ad.isSold -> resourcesProvider.getString(2132019970)
            ad.findTransactionStatusItem()?.displayValue == "IN_PROGRESS" -> resourcesProvider.getString(2132019969)
            else -> null
        }
    }

    /**
     * Shipping type zero needs the visibility toggle's result to contain "shipping_cost"; type one
     * or none is always allowed.
     */
    private fun isShippingCostVisible(): Boolean =
        (ad.isShippingTypeZero && shippingVisibilityToggle.evaluate().contains("shipping_cost")) ||
            ad.isShippingTypeOneOrNone

    /**
     * A null price gives null. A lowest cost of exactly 0 gives a fixed string without the price.
     * A null or nonzero cost gives the promo or the regular formatted string, depending on
     * isPromoActive; for example 650 with an active promo uses the promo text with the price
     * formatted from 6.5.
     */
    private fun formatShippingCost(
        promoOutput: ShippingPromoUseCase.Output,
        shippingTotalPrice: String?,
    ): String? =
        shippingTotalPrice?.let { price ->
            val lowestCost = promoOutput.getLowestCost()
            if (lowestCost == null || lowestCost != 0) {
                if (promoOutput.isPromoActive) {
                    resourcesProvider.getFormattedString(2132019971, price)
                } else {
                    resourcesProvider.getFormattedString(2132019973, price)
                }
            } else {
                resourcesProvider.getString(2132019972)
            }
        }

    /**
     * Each timer emission goes to a collector bound to this model, and collection stops when
     * viewModelScope is cancelled.
     */
    private fun collectPromotionTimer(promotion: Promotion) {
        promotionTimer.start(promotion)
            .onEach(PromotionTimerCollector(this)::invoke)
            .launchIn(viewModelScope)
    }

    fun publishViewState(viewState: LandeToViewState) {
        mvi.setViewState(viewState)
    }

    override fun onStart() = mvi.onStart()

    override fun onStop() = mvi.onStop()

    override fun onDestroy() = mvi.onDestroy()

    override fun onResume() = mvi.onResume()

    /**
     * This exposes the model's own observer instead of the delegate's, so intents are handled in
     * intentObserver.
     */
    override val viewIntentObserver: Observer<OneShotValue<LandeToViewIntent>> get() = intentObserver

    override fun onPause() = mvi.onPause()
}
