/*
 * Gathers into one sealed set the events the fragment dispatches, from list scrolling and keyboard
 * changes to field edits, pickers and navigation buttons. Events without input are data objects,
 * and events with input are data classes carrying their values. The back-press and fling listeners
 * send OnBackButtonClicked and OnListFlinged through dispatchIntent.
 */
package it.subito.adin.impl.renbeto.steptwo

import ad.listing.ListingType
import app.mvi.ViewIntent
import shipping.proximity.AccountType

sealed class QuasaRenTwoViewIntent : ViewIntent {

    data object OnListScrolled : QuasaRenTwoViewIntent()

    data object OnListFullyScrolled : QuasaRenTwoViewIntent()

    data object OnListFlinged : QuasaRenTwoViewIntent()

    data object OnErrorHighlighted : QuasaRenTwoViewIntent()

    data object OnKeyboardOpen : QuasaRenTwoViewIntent()

    data object OnKeyboardClosed : QuasaRenTwoViewIntent()

    data object OnShipmentButtonClicked : QuasaRenTwoViewIntent()

    /**
     * Only type and shippingCarriersSelected must be given; packageId and shippingCost default to
     * null, and the carriers value may itself be null.
     */
    data class OnShippingMethodSelected(
        val type: AccountType,
        val packageId: Int? = null,
        val shippingCost: Int? = null,
        val shippingCarriersSelected: String?
    ) : QuasaRenTwoViewIntent()

    data class OnTitleTextChanged(val textViewResult: TextViewResult) : QuasaRenTwoViewIntent()

    data class OnDescriptionTextChanged(val textViewResult: TextViewResult) : QuasaRenTwoViewIntent()

    /**
     * One intent type serves every toggle, so id tells which one changed.
     */
    data class OnToggleChanged(
        val newValue: Boolean,
        val id: String
    ) : QuasaRenTwoViewIntent()

    /**
     * The price arrives as raw text, not a parsed number.
     */
    data class OnPriceChanged(val price: String) : QuasaRenTwoViewIntent()

    data class OnValuePickerClicked(
        val valueId: String,
        val widgetId: String
    ) : QuasaRenTwoViewIntent()

    /**
     * The picker result is a pair of strings, tagged with the id of the widget it belongs to.
     */
    data class OnValuePickerResult(
        val result: Pair<String, String>,
        val widgetId: String
    ) : QuasaRenTwoViewIntent()

    data class OnAdTypeChanged(val adType: ListingType) : QuasaRenTwoViewIntent()

    data class OnUserTypeChanged(val isPrivateUser: Boolean): QuasaRenTwoViewIntent()

    data object OnButtonContinueClicked: QuasaRenTwoViewIntent()

    data class OnPhoneNumberChanged(val phoneNumber: String) : QuasaRenTwoViewIntent()

    data class OnTownPickerClicked(val currentTown: String) : QuasaRenTwoViewIntent()

    data object OnBackButtonClicked: QuasaRenTwoViewIntent()
}
