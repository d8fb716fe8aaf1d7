/*
 * Drives the shipment method section of the form, which holds more state than the other rows:
 * options, carriers, selected carrier ids and an error. bind does a full render from all of these.
 * updateOptions, updateCarriers, showError and setEnabled each forward a single part to its own
 * widget call after that render.
 */
package quasaren.viewholders

import androidx.recyclerview.widget.RecyclerView
import it.subito.adin.impl.renbeto.datamodel.widgetstate.FormWidgetError
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetShipmentMethod
import it.subito.shipping.api.ShippingCarrier
import it.subito.shipping.api.ShippingOption
import shipping.proximity.AccountType

internal class ShipmentMethodWidgetViewHolder(
    private val widget: FormWidgetShipmentMethod,
) : RecyclerView.ViewHolder(widget) {

    /**
     * optionSelected reaches the widget as selectedOption, and isEnabled only feeds
     * showPriceNotification.
     */
    fun bind(
        title: String,
        shippingType: AccountType,
        shippingOptions: List<ShippingOption>,
        shippingCarriers: List<ShippingCarrier>,
        shippingCarriersSelectedIds: List<String>,
        optionSelected: Int,
        selectedCarrierId: Int,
        error: FormWidgetError,
        isEnabled: Boolean,
        callback: () -> Unit,
    ) {
        // The title is the field's label, and selectedCarrierId is passed as weightKg (the
        // shipping cost that the summary shows).
        widget.render(
            title = title,
            shippingType = shippingType,
            shippingOptions = shippingOptions,
            shippingCarriers = shippingCarriers,
            shippingCarriersSelectedIds = shippingCarriersSelectedIds,
            selectedOption = optionSelected,
            weightKg = selectedCarrierId,
            error = error,
            showPriceNotification = isEnabled,
            callback = callback,
        )
    }

    fun updateOptions(
        shippingOptions: List<ShippingOption>,
        optionSelected: Int,
        eBayShippingCarrierId: Int,
        counter: Int,
    ) {
        // Refreshes only the shipment summary; the three ints are handed over as typeVariantValue,
        // selectedOptionId and weightKg, in that order.
        widget.updateShipmentSumary(
            shippingOptions = shippingOptions,
            typeVariantValue = optionSelected,
            selectedOptionId = eBayShippingCarrierId,
            weightKg = counter,
        )
    }

    /**
     * The selected carriers are string ids, matched against the ids of the carrier list.
     */
    fun updateCarriers(
        value: ArrayList<String>,
        shippingCarriers: List<ShippingCarrier>,
    ) {
        widget.showFilteredCarriers(
            value = value,
            shippingCarriers = shippingCarriers,
        )
    }

    fun showError(formWidgetError: FormWidgetError) {
        widget.showError(formWidgetError)
    }

    /**
     * This is the same flag that bind passes as isEnabled: it only sets whether the price
     * notification is visible, so it can change after a render without calling bind again.
     */
    fun setEnabled(isEnabled: Boolean) {
        widget.setPriceNotificationVisible(isEnabled)
    }
}
