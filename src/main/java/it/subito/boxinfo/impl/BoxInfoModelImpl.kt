/*
 * Keeps the state of the shipping and payment-protection box for one ad in an MviModelImpl store,
 * and forwards lifecycle calls and the store's state and side-effect sources to it. On creation a
 * coroutine fetches shipping costs once and pushes a single derived state. View intents arrive
 * through viewIntentObserver, and the discover-more click emits a side effect carrying an intent
 * from the transactions router.
 */
package it.subito.boxinfo.impl

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads2.Ad
import app.classifieds.isBusinessType
import app.classifieds.isShippingTypeOneOrNone
import app.classifieds.isShippingTypeZero
import app.event.OneShotValue
import feature.toggles.FeatureFlags
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.api.common.domain.RetailType
import kotlinx.coroutines.launch
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import shipping.proximity.ShippingCostFormatter
import app.promotion2.PromotionUiSource
import resources.ResourcesProvider
import app.transactions.integration.IntegrationIntentFactory
import shipping.promotion.ShippingPromoUseCase
import app.ui3.TextItem
import toggles.addetail.ShippingVisibilityToggle
import toggles.addetail.TransactionsAllowedCategoriesToggle
import vertical.VerticalInteractor

class BoxInfoModelImpl(
    private val ad: Ad,
    private val transactionsRouter: IntegrationIntentFactory,
    private val transactionsAllowedCategories: TransactionsAllowedCategoriesToggle,
    private val getShippingCostsUseCase: ShippingPromoUseCase,
    private val shippingVisibilityToggle: ShippingVisibilityToggle,
    private val shippingCostFormatter: ShippingCostFormatter,
    private val shippingCostsEnabled: Boolean,
    verticalInteractor: VerticalInteractor,
    private val resourcesProvider: ResourcesProvider
) : ViewModel(), MviViewModel<BoxInfoViewState, BoxInfoSideEffect, BoxInfoViewIntent> {

    /**
     * The initial state sets only the vertical found for the ad's category. Every other field
     * keeps its default until the init coroutine pushes its result.
     */
    private val store = MviModelImpl<BoxInfoViewState, BoxInfoSideEffect, BoxInfoViewIntent>(
        initialState = BoxInfoViewState(vertical = verticalInteractor.findVertical(ad.category.id)),
        false
    )

    override val viewIntentObserver = Observer<OneShotValue<BoxInfoViewIntent>> { handleIntent(it) }

    init {
        // This runs in viewModelScope, so if the model is cleared before the fetch finishes, the
        // fetch is cancelled and no state is pushed.
        viewModelScope.launch {
            val shippingInfo = getShippingCostsUseCase.process(
                input = ShippingPromoUseCase.Input(
                    ad = ad,
                    promotionUiSource = PromotionUiSource.TopPrice
                )
            )

            // The lowest cost is read as hundredths: 499 becomes 4.99f and is formatted from the
            // string "4.99". A null cost leaves the formatted price null.
            val shippingPriceFormatted = shippingInfo.getLowestCost()?.let {
                shippingCostFormatter.format((it.toFloat() / 100).toString())
            }

            // A null or Int.MAX_VALUE lowest cost hides the shipping line, and so does an ad whose
            // shipping type fails shouldShowShippingCost.
            val isShippingCostVisible = shippingInfo.getLowestCost() != null &&
                shippingInfo.getLowestCost() != Int.MAX_VALUE &&
                shouldShowShippingCost(ad)

            // Payment-protection content shows only when the ad's category id is in the toggle's
            // allowed set.
            val isSubitoPayVisible = FeatureFlags.value(transactionsAllowedCategories).contains(ad.category.id)

            val (shippingString, shippingStringSpan) = if (isShippingCostVisible) {
                formatShippingCost(shippingInfo, shippingPriceFormatted) to
                    TextItem.PlainText(-1, shippingPriceFormatted)
            } else {
                null to null
            }

            val protection = if (isSubitoPayVisible)
                resourcesProvider.getString(R.string.adb2_subito_pay_protect_label) else null
            val safePayments = if (isSubitoPayVisible)
                resourcesProvider.getString(R.string.adb2_subito_pay_payments_label) else null

            // The whole box needs both a visible shipping cost and an allowed category. copy keeps
            // the vertical from the initial state.
            pushViewState(
                viewState.copy(
                    visible = isShippingCostVisible && isSubitoPayVisible,
                    shippingInfoLabel = shippingString,
                    shippingInfoLabelSpan = shippingStringSpan,
                    brameLinLabel = protection,
                    safePaymentLabel = safePayments,
                    payPalVisible = shippingCostsEnabled,
                    discoverMoreVisible = isSubitoPayVisible
                )
            )
        }
    }

    override fun onCreate() {
        store.onCreate()
    }

    override fun onStart() {
        store.onStart()
    }

    override fun onStop() {
        store.onStop()
    }

    override fun onDestroy() {
        store.onDestroy()
    }

    override fun onPause() {
        store.onPause()
    }

    override val viewStateSource: ObservableLiveData<BoxInfoViewState>
        get() = store.viewStateSource
    override val sideEffectLiveData: MutableLiveData<OneShotValue<BoxInfoSideEffect>>
        get() = store.sideEffectLiveData

    /**
     * When consume returns null there is nothing to handle, so the call does nothing.
     */
    private fun handleIntent(intent: OneShotValue<out BoxInfoViewIntent>) {
        intent.consume()?.let {
            when (it) {
                is BoxInfoViewIntent.DiscoverMoreClicked -> {
                    val integrationAction = IntegrationAction.PROTECTION_MODAL_V2
                    // Business ads open the protection modal as B2C and all other ads as C2C,
                    // always with the outside-messaging entry point.
                    val retailType = if (ad.isBusinessType) RetailType.B2C else RetailType.C2C
                    val integrationIntent = transactionsRouter.createActionIntent(integrationAction, IntegrationEntryPoint.OUTSIDE_MESSAGING, retailType)
                    store.emitSideEffect(BoxInfoSideEffect.OpenBrameLinModal(integrationIntent))
                }
            }
        }
    }

    val viewState: BoxInfoViewState
        get() = store.viewState

    fun pushViewState(viewState: BoxInfoViewState) {
        store.setViewState(viewState)
    }

    /**
     * Type-zero shipping shows the cost only when the visibility toggle contains "shipping_cost".
     * Type one or none always shows it, and any other type hides it.
     */
    private fun shouldShowShippingCost(ad: Ad) = when {
        ad.isShippingTypeZero && FeatureFlags.value(shippingVisibilityToggle).contains("shipping_cost") -> true
        ad.isShippingTypeOneOrNone -> true
        else -> false
    }

    /**
     * Returns null when there is no formatted price. A lowest cost of 0 uses the shipping-to-you
     * string without the price. A cost priced only for the user's address uses the "to" string,
     * and any other cost uses the "from" string, both filled with the price.
     */
    private fun formatShippingCost(shippingInfo: ShippingPromoUseCase.Output, formattedPrice: String?) =
        formattedPrice?.let { price ->
            when {
                shippingInfo.getLowestCost() == 0 -> {
                    resourcesProvider.getString(R.string.adb2_prices_shipping_to_you_cta)
                }
                shippingInfo.isUserAddressOnlyPriced() -> {
                    resourcesProvider.getFormattedString(R.string.adb2_prices_shipping_to, price)
                }
                else -> {
                    resourcesProvider.getFormattedString(R.string.adb2_prices_shipping_from, price)
                }
            }
        }
}
