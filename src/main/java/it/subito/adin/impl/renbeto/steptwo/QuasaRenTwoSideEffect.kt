/*
 * Defines the one-off effects a form step emits for its view to act on: showing an error with an
 * icon, closing the keyboard, moving to the previous or next step, and opening the town sheet,
 * shipping-method or value-picker flows. Because the class is sealed, a `when` over it can be
 * checked as exhaustive.
 */
package it.subito.adin.impl.renbeto.steptwo

import app.mvi.MviEffect
import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.FormItemValue
import it.subito.shipping.api.configuration.ShippingConfiguration

sealed class QuasaRenTwoSideEffect : MviEffect {
    data class Error(val message: String, val iconResId: Int): QuasaRenTwoSideEffect()
    data object CloseKeyboard: QuasaRenTwoSideEffect()
    data object NavigateToPrevStep: QuasaRenTwoSideEffect()
    data object NavigateToNextStep: QuasaRenTwoSideEffect()

    data class ShowTownBottomSheet(
            val currentTown: String
    ): QuasaRenTwoSideEffect()

    data class StartShipmentMethodFlow(
            val categoryId: String,
            val configuration: ShippingConfiguration
    ): QuasaRenTwoSideEffect()

    /**
     * Unlike StartShipmentMethodFlow, it also carries the package size id and the selected carrier
     * ids for the flow to open with.
     */
    data class EditTuttoSubitoShipmentMethodFlow(
        val categoryId: String,
        val configuration: ShippingConfiguration,
        val packageSizeId: String,
        val shippingCarriersSelectedIds: List<String>
    ): QuasaRenTwoSideEffect()

    /**
     * This edit variant carries a shipment cost as a string instead of a package size or carriers.
     */
    data class EditPrivateShipmentMethodFlow(
        val categoryId: String,
        val configuration: ShippingConfiguration,
        val shipmentCost: String
    ): QuasaRenTwoSideEffect()

    /**
     * Carries the candidate values together with the ids of the widget and value the picker is
     * for.
     */
    data class ValuePickerSelectionFlow(
        val title: String,
        val valueId: String,
        val widgetId: String,
        val valueList: ArrayList<FormItemValue>
    ): QuasaRenTwoSideEffect()
}
