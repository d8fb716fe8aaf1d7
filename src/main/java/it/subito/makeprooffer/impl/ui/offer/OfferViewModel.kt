/*
 * Drives the make-offer screen: user actions arrive in processIntent and replace the business
 * state, and the lambda given to the base model maps that state through toViewState for the UI.
 * The original price, ad URN and user name are read from the SavedStateHandle. Sending shows the
 * loader, builds the message from the configured template and launches SendOfferCoroutine in
 * viewModelScope with this view model, which it can use through state, updateState and
 * dispatchEvent. Analytics events fire right after the launch.
 */
package it.subito.makeprooffer.impl.ui.offer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.model.info.NamedItem
import app.reply.ReplySender
import app.tracking.event.Tracker2
import app.tracking.offer.OfferRequestPulseEvent
import feature.toggles.FeatureFlags
import feature.toggles.HoustonTracker
import it.subito.makeprooffer.api.TrackingInfo
import it.subito.R
import it.subito.mviarchitecture.api.MVIModel
import java.math.BigDecimal
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.launch
import toggles.addetail.MakeAnOfferConfigToggle

internal class OfferViewModel(
    contextProvider: DispatcherProvider,
    private val handle: SavedStateHandle,
    internal val zalroRenRepository: ReplySender,
    private val makeAnOfferConfigToggle: MakeAnOfferConfigToggle,
    private val houstonTracker: HoustonTracker,
    private val tracker: Tracker2,
    private val trackingInfo: TrackingInfo,
    private val userInfoProvider: NamedItem,
) : MVIModel<OfferModelBusinessLogicState, OfferModelUiState, OfferModelViewIntent, OfferViewEffect>(
    OfferModelBusinessLogicState(),
    { state -> state.toViewState(makeAnOfferConfigToggle) },
    contextProvider = contextProvider,
) {

    init {
        // Replaces the default state so originalPrice starts from the saved-state argument; a
        // missing key gives an empty price, which toViewState parses as null, so the low-price
        // warning stays off.
        val originalPrice = handle.get<String>("original_price").orEmpty()
        setState(OfferModelBusinessLogicState(originalPrice = originalPrice))
    }

    // These members expose the base model's state reads, writes and effects outside the class;
    // SendOfferCoroutine is handed this view model.
    internal val state: OfferModelBusinessLogicState get() = currentState()

    internal fun updateState(state: OfferModelBusinessLogicState) = setState(state)

    internal fun dispatchEvent(event: OfferViewEffect) = emitEffect(event)

    // A PriceChanged of "00" trims to an empty offer, which parses as null in toViewState and
    // disables Continue; any edit sets keyboardUsed, which Close later reports.
    override fun processIntent(intent: OfferModelViewIntent) {
        when (val offerIntent = intent) {
            // Close only records the exit along with whether the user ever typed, sent as the
            // string "true" or "false"; nothing else happens in this branch.
            OfferModelViewIntent.Close -> {
                houstonTracker.track(
                    "exit_modal",
                    mapOf("keyboard_input" to state.keyboardUsed.toString()),
                )
            }

            is OfferModelViewIntent.PriceChanged -> {
                // Leading zeros are stripped, e.g. "007.5" becomes "7.5" and "0.50" becomes ".50".
                setState(
                    state.copy(
                        currentOffer = offerIntent.newPrice.trimStart('0'),
                        keyboardUsed = true,
                    ),
                )
            }

            OfferModelViewIntent.SendOffer -> {
                // Shows the loader and clears any earlier error before sending, which also
                // disables Continue while the loader is on.
                setState(
                    state.copy(showLoader = true, sendReplyError = null)
                )

                // Missing arguments become empty strings rather than failing.
                val adUrn = handle.get<String>("ad_urn").orEmpty()
                val userName = handle.get<String>("user_name").orEmpty()
                // The !! throws a NullPointerException if formatAsEuro returns null for the
                // current offer.
                val priceFormatted = state.currentOffer.formatAsEuro()!!
                val messageBody = priceFormatted
                    .let {
                        FeatureFlags[makeAnOfferConfigToggle].messageBodyTemplate.replace("<price>", it)
                    }
                // The send is tied to viewModelScope, so it is cancelled with the view model; the
                // tracking calls below run at once, before the send finishes and whatever its
                // outcome.
                viewModelScope.launch {
                    SendOfferCoroutine(
                        viewModel = this@OfferViewModel,
                        adUrn = adUrn,
                        userName = userName,
                        messageBody = messageBody,
                        number = userInfoProvider.label,
                        isSendingNumber = userInfoProvider.isEnabled,
                    )
                }
                houstonTracker.track("pro_leads")
                houstonTracker.track(
                    "new_offer_proposal",
                    mapOf(
                        "original_price" to state.originalPrice,
                        "proposed_price" to state.currentOffer,
                    ),
                )
                // The Pulse event is built from the TrackingInfo given to this view model.
                tracker.track(OfferRequestPulseEvent(trackingInfo))
            }
        }
    }
}

/**
 * The screen's state: sending needs a price above zero and no send under way; an offer more than the configured
 * discount percentage below the original price shows the low-price warning; a failed send shows the error snackbar.
 */
private fun OfferModelBusinessLogicState.toViewState(toggle: MakeAnOfferConfigToggle): OfferModelUiState {
    // A string that fails to parse gives null, and any null turns off the flag that needs it
    // instead of throwing.
    val offer = currentOffer.toBigDecimalOrNull()
    val original = originalPrice.toBigDecimalOrNull()
    val threshold = FeatureFlags[toggle].discountThresholdPercentage.toBigDecimalOrNull()
    // Multiplying both sides by 100 avoids BigDecimal division: with original 100 and threshold
    // 20, an offer of 79 gives 7900 < 8000, so the warning shows, while 80 gives 8000 < 8000,
    // which is false, so an offer exactly at the limit passes.
    val hundred = BigDecimal(100)
    return OfferModelUiState(
        currentOffer = currentOffer,
        originalPrice = originalPrice,
        isContinueEnabled = offer != null && offer.signum() > 0 && !showLoader,
        showLowPriceError = offer != null && original != null && threshold != null &&
            offer * hundred < original * (hundred - threshold),
        showLoader = showLoader,
        snackBarState = sendReplyError?.let {
            // Network errors get the network message; Server and Unknown share the generic one.
            SnackBarState(
                if (it == OfferError.Network) R.string.network_error_view_message else R.string.generic_error_view_message,
                R.drawable.cactus_ic_warning_thin,
            )
        },
    )
}
