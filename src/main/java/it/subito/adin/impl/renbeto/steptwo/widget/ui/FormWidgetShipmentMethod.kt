/*
 * Vertical form widget that shows a shipment field: a label, an error line, a price notification
 * and a summary with a title, a subtitle and a carrier list. render is the main entry point. It
 * sets the label, picks the summary content by account type, and then applies notification
 * visibility, the click callback and the error state. The smaller public methods each update one
 * of these binding parts, so a caller can change just that part after render.
 */
package it.subito.adin.impl.renbeto.steptwo.widget.ui

import renbeto.binding.FormWidgetShipmentMethodBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui3.setVisibleOrGone
import it.subito.adin.impl.R
import it.subito.adin.impl.renbeto.datamodel.widgetstate.FormWidgetError
import it.subito.adin.impl.renbeto.utils.ErrorResourcesDelegateImpl
import it.subito.shipping.api.ShippingCarrier
import it.subito.shipping.api.ShippingOption
import shipping.proximity.AccountType
import shipping.proximity.AccountType.PRIVATE
import shipping.proximity.AccountType.TUTTO_SUBITO

class FormWidgetShipmentMethod @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayoutCompat(context, attrs) {

    /**
     * Supplies the label text color that showError uses for the error state and the normal state.
     */
    private val errorResources = ErrorResourcesDelegateImpl(context)
    private val binding = FormWidgetShipmentMethodBinding
        .inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    fun setPriceNotificationVisible(visible: Boolean) {
        binding
            .notification.setVisibleOrGone(visible, false)
    }

    fun showError(formWidgetError: FormWidgetError) {
        binding.fieldLayout.apply {
            // The error line's visibility follows isOnError, but its text is set in both cases.
            errorView.setVisibleOrGone(formWidgetError.isOnError, true)
            labelView.setTextColor(errorResources.getPadding(formWidgetError.isOnError))
            errorView.text = formWidgetError.errorMessage
        }
    }

    fun updateShipmentSumary(
        shippingOptions: List<ShippingOption>,
        typeVariantValue: Int,
        selectedOptionId: Int,
        weightKg: Int
    ) {
        binding.shipment.apply {
            // Any type value other than PRIVATE's gets the option summary. Options are matched by
            // their string id, so a selectedOptionId of 7 matches id "7", and with no match the
            // subtitle is empty.
            if (typeVariantValue != PRIVATE.value) {
                setTitle(resources.getString(R.string.shipment_accesory))
                val selectedOptionTitle = shippingOptions.firstOrNull {
                    it.id == selectedOptionId.toString()
                }?.let { it.title to it.weight }
                setSubTitle(
                    selectedOptionTitle?.let { (title, weight) ->
                        resources.getString(
                            R.string.shipment_selected_option_summary,
                            title,
                            weight.toString()
                        )
                    } ?: ""
                )
            } else {
                // PRIVATE shows the region title and a pricing line built only from weightKg.
                setTitle(resources.getString(R.string.shipment_current_region))
                setSubTitle(
                    resources.getString(R.string.shipment_pricing_summary, weightKg)
                )
            }
        }
    }

    fun showFilteredCarriers(
        value: ArrayList<String>,
        shippingCarriers: List<ShippingCarrier>
    ) {
        // Keeps only the carriers whose id appears in value, in the order of shippingCarriers.
        binding.shipment.showCarriers(shippingCarriers.filter {
            value.contains(it.id)
        })
    }

    fun render(
        title: String,
        shippingType: AccountType,
        shippingOptions: List<ShippingOption>,
        shippingCarriers: List<ShippingCarrier>,
        shippingCarriersSelectedIds: List<String>,
        selectedOption: Int,
        weightKg: Int,
        error: FormWidgetError,
        showPriceNotification: Boolean,
        callback: () -> Unit
    ) {
        binding.fieldLayout.labelView.text = title
        when (shippingType) {
            TUTTO_SUBITO -> {
                // The summary is refreshed only when there are options and selectedOption is above
                // DEFAULT_INDEX. With 0, or with no options, the summary keeps what it showed
                // before, but the carriers are still filtered.
                if (shippingOptions.isNotEmpty() && selectedOption > DEFAULT_INDEX) {
                    updateShipmentSumary(
                        shippingOptions, shippingType.value, selectedOption, weightKg
                    )
                }
                val filteredCarriers = shippingCarriers.filter {
                    shippingCarriersSelectedIds.contains(it.id)
                }
                binding.shipment.showCarriers(filteredCarriers)
            }

            PRIVATE -> {
                binding.shipment.apply {
                    setTitle(resources.getString(R.string.shipment_current_region))
                    setSubTitle(
                        resources.getString(R.string.shipment_pricing_summary, weightKg)
                    )
                    // Private accounts show no carriers, which clears any list shown for an
                    // earlier type.
                    showCarriers(emptyList())
                }
            }
        }
        binding.notification.setVisibleOrGone(showPriceNotification, false)
        // Each render replaces the click listener, so only the latest callback runs.
        binding.shipment.setOnClickListener { callback() }
        showError(error)
    }

    private companion object {
        const val DEFAULT_INDEX = 0
    }
}
