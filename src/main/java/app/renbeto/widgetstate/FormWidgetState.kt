/*
 * Models the state of each form field as an immutable value. A sealed base declares the field's
 * configuration and its current error, and each subclass adds the value entered or picked for one
 * kind of widget. Because the hierarchy is sealed, a `when` over a FormWidgetState can cover every
 * subclass without an else branch. As data classes, states are changed by `copy`, and equality
 * compares all of their properties.
 */
package app.renbeto.widgetstate

import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.FormItemConfiguration
import it.subito.adin.impl.renbeto.datamodel.widgetstate.FormWidgetError
import it.subito.common.ui.widget.CactusSegmentedControl
import it.subito.shipping.api.ShippingCarrier
import it.subito.shipping.api.ShippingOption
import shipping.proximity.AccountType

/**
 * Every subclass must supply both abstract properties, so a state's configuration and error can be
 * read without knowing its concrete type.
 */
sealed class FormWidgetState {

    abstract val formItemConfig: FormItemConfiguration
    /**
     * Never null, so each state holds an error object; three subclasses default it to
     * `FormWidgetError()` when none is passed.
     */
    abstract val error: FormWidgetError


    /**
     * Keeps the forbidden words in the same state as the text they apply to; DescriptionState does
     * the same.
     */
    data class TitleState(
        override val formItemConfig: FormItemConfiguration,
        override val error: FormWidgetError,
        val currentText: String,
        val forbiddenWords: List<String>
    ) : FormWidgetState()

    data class PhoneNumberState(
        override val formItemConfig: FormItemConfiguration,
        override val error: FormWidgetError,
        val currentNumber: String
    ) : FormWidgetState()

    data class DescriptionState(
        override val formItemConfig: FormItemConfiguration,
        override val error: FormWidgetError,
        val currentText: String,
        val forbiddenWords: List<String>,
        val originalityDisclaimer: Boolean
    ) : FormWidgetState()

    data class PriceState(
        override val formItemConfig: FormItemConfiguration,
        override val error: FormWidgetError,
        val currentPrice: String
    ) : FormWidgetState()

    /**
     * Error defaults to `FormWidgetError()` and isEnabled to true, so this state can be built from
     * its config and selected item alone.
     */
    data class SegmentedControlState(
        override val formItemConfig: FormItemConfiguration,
        override val error: FormWidgetError = FormWidgetError(),
        val currentItem: CactusSegmentedControl.Item,
        val isEnabled: Boolean = true
    ) : FormWidgetState()

    /**
     * The available carriers and the selected carrier ids are held in separate lists, so the
     * selection is stored apart from the carriers themselves.
     */
    data class ShipmentMethodState(
        override val formItemConfig: FormItemConfiguration,
        override val error: FormWidgetError,
        val currentShippingType: AccountType,
        val shippingOptions: List<ShippingOption>,
        val shippingCarriers: List<ShippingCarrier>,
        val shippingCarriersSelectedIds: List<String>,
        val packageSelected: Int,
        val shippingCost: Int,
        val defaultPriceNotificationVisible: Boolean
    ) : FormWidgetState()

    data class ToggleState(
        override val formItemConfig: FormItemConfiguration,
        override val error: FormWidgetError = FormWidgetError(),
        val currentValue: Boolean
    ) : FormWidgetState()

    /**
     * The value is the picked pair (label, id).
     */
    data class ValuePickerState(
        override val formItemConfig: FormItemConfiguration,
        override val error: FormWidgetError = FormWidgetError(),
        val value: Pair<String, String>
    ) : FormWidgetState()
}
