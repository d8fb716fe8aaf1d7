package quasaren.viewholders

import androidx.recyclerview.widget.RecyclerView
import it.subito.adin.impl.renbeto.datamodel.widgetstate.FormWidgetError
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetShipmentMethod
import shipment.ShipmentMethodCallback
import shipping.proximity.AccountType

/**
 * Most calls forward to the widget. Partial updates refresh the summary or the carriers without a
 * full render.
 */
internal class ShipmentMethodWidgetViewHolder(
    private val widget: FormWidgetShipmentMethod,
) : RecyclerView.ViewHolder(widget) {

    fun bind(
        title: String,
        shippingType: AccountType,
        shippingOptions: List<ShippingModalData.OptionData>,
        shippingCarriers: List<Long>,
        shippingCarriersSelectedIds: List<Int>,
        optionSelected: Int,
        selectedCarrierId: Int,
        error: FormWidgetError,
        isEnabled: Boolean,
        callback: ShipmentMethodCallback,
    ) {
        // The title is shown as info text, and selectedCarrierId is passed as
        // eBayShippingCarrierId.
        widget.render(
            infoText = title,
            shippingType = shippingType,
            shippingOptions = shippingOptions,
            shippingCarriersIds = shippingCarriers,
            shippingCarriersSelectedIds = shippingCarriersSelectedIds,
            optionSelected = optionSelected,
            eBayShippingCarrierId = selectedCarrierId,
            error = error,
            isEnabled = isEnabled,
            callback = callback,
        )
    }

    fun updateOptions(
        shippingOptions: List<ShippingModalData.OptionData>,
        optionSelected: Int,
        eBayShippingCarrierId: Int,
        counter: Int,
    ) {
        widget.showShippingSummary(
            shippingOptions = shippingOptions,
            optionSelected = optionSelected,
            eBayShippingCarrierId = eBayShippingCarrierId,
            counter = counter,
        )
    }

    /**
     * The selected carriers are Int ids, while the original carrier list holds Long ids. Both
     * lists are passed through unchanged.
     */
    fun updateCarriers(
        value: ArrayList<Int>,
        shippingCarriers: List<Long>,
    ) {
        widget.showFilteredCarriers(
            selectedCarriers = value,
            originalCarriersIds = shippingCarriers,
        )
    }

    fun showError(formWidgetError: FormWidgetError) {
        widget.showError(formWidgetError)
    }

    /**
     * This toggles only the price notification's visibility. Nothing else on the widget is
     * touched.
     */
    fun setEnabled(isEnabled: Boolean) {
        widget.setPriceNotificationVisible(isEnabled)
    }
}
