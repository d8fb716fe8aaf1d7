/*
 * Renders a form in a RecyclerView from a list of FormWidgetState items, with one custom widget
 * view per state subtype. getItemViewType maps each subtype to a FieldType code.
 * onCreateViewHolder builds the matching widget, stretched to the parent's width, inside its view
 * holder. onBindViewHolder passes the state and the shared ModelChangeListener to that holder. The
 * payload overload of onBindViewHolder applies partial updates carried in Bundle payloads
 * (forbidden words, validation errors, shipment values) to an already bound row, and falls back to
 * a full bind otherwise. Segmented-control and shipment selections are turned into values and
 * reported back through the listener.
 */
package renbeto.adapter

import quasaren.viewholders.BooleanWidgetViewHolder
import quasaren.viewholders.DescriptionWidgetViewHolder
import quasaren.viewholders.PhoneWidgetViewHolder
import quasaren.viewholders.PickerWidgetViewHolder
import quasaren.viewholders.PriceWidgetViewHolder
import quasaren.viewholders.SegmentedControlWidgetViewHolder
import quasaren.viewholders.ShipmentMethodWidgetViewHolder
import quasaren.viewholders.TitleWidgetViewHolder
import ad.listing.ListingType
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ad.schema.ListingFieldId
import app.renbeto.widgetstate.FormWidgetState
import it.subito.adin.impl.renbeto.datamodel.widgetstate.FormWidgetError
import it.subito.adin.impl.renbeto.steptwo.ModelChangeListener
import it.subito.adin.impl.renbeto.steptwo.utils.matchParentWidth
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetBoolean
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetDescription
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetPhone
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetPicker
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetPrice
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetSegmentedControl
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetShipmentMethod
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetTitle
import it.subito.common.ui.widget.CactusSegmentedControl

/**
 * New lists are diffed with ItemDiffCallback. The single listener given here is handed to every
 * bound holder, so edits from all widgets reach one place.
 */
class FormAdapter(
    private val listener: ModelChangeListener,
) : ListAdapter<FormWidgetState, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * The when has no else and returns a value, so it must cover every FormWidgetState subtype. A
     * new subtype therefore won't compile until it gets a FieldType code here, and that code must
     * also have a branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is FormWidgetState.ToggleState -> FieldType.TOGGLE.type
            is FormWidgetState.DescriptionState -> FieldType.DESCRIPTION.type
            is FormWidgetState.PhoneNumberState -> FieldType.PHONE_NUMBER.type
            is FormWidgetState.PriceState -> FieldType.PRICE.type
            is FormWidgetState.TitleState -> FieldType.TITLE.type
            is FormWidgetState.SegmentedControlState -> FieldType.SEGMENTED_CONTROL.type
            is FormWidgetState.ShipmentMethodState -> FieldType.SHIPMENT_METHOD.type
            is FormWidgetState.ValuePickerState -> FieldType.VALUE_PICKER.type
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each widget is built in code with a null attribute set, so matchParentWidth is applied
        // right after to make the row span the list.
        return when (viewType) {
            FieldType.TITLE.type -> {
                TitleWidgetViewHolder(
                    FormWidgetTitle(parent.context, null).apply { matchParentWidth() }
                )
            }
            FieldType.TOGGLE.type -> {
                BooleanWidgetViewHolder(
                    FormWidgetBoolean(parent.context, null).apply { matchParentWidth() }
                )
            }
            FieldType.DESCRIPTION.type -> {
                DescriptionWidgetViewHolder(
                    FormWidgetDescription(parent.context, null).apply { matchParentWidth() }
                )
            }
            FieldType.PRICE.type -> {
                PriceWidgetViewHolder(
                    FormWidgetPrice(parent.context, null).apply { matchParentWidth() }
                )
            }
            FieldType.PHONE_NUMBER.type -> {
                PhoneWidgetViewHolder(
                    FormWidgetPhone(parent.context, null).apply { matchParentWidth() }
                )
            }
            FieldType.SEGMENTED_CONTROL.type -> {
                SegmentedControlWidgetViewHolder(
                    FormWidgetSegmentedControl(parent.context, null).apply { matchParentWidth() }
                )
            }
            FieldType.SHIPMENT_METHOD.type -> {
                ShipmentMethodWidgetViewHolder(
                    FormWidgetShipmentMethod(parent.context, null).apply { matchParentWidth() }
                )
            }
            FieldType.VALUE_PICKER.type -> {
                PickerWidgetViewHolder(
                    FormWidgetPicker(parent.context, null).apply { matchParentWidth() }
                )
            }
            else -> {
                // Reached only if a view type code has no branch above. The bare Exception stops
                // the list instead of returning a holder that nothing can bind.
                throw Exception()
            }
        }
    }

    /**
     * The view type is worked out again from the item. Both the item and the holder are then
     * safe-cast, so if either cast fails that row is left unbound rather than crashing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Title and description get their current text and forbidden words as separate
            // arguments next to the state, so the holder can show the text and mark the banned
            // words.
            FieldType.TITLE.type -> (getItem(position) as? FormWidgetState.TitleState)?.let { widgetState ->
                (holder as? TitleWidgetViewHolder)?.bind(
                    widgetState,
                    widgetState.currentText,
                    listener,
                    widgetState.forbiddenWords
                )
            }
            FieldType.DESCRIPTION.type -> (getItem(position) as? FormWidgetState.DescriptionState)?.let { widgetState ->
                (holder as? DescriptionWidgetViewHolder)?.bind(
                    widgetState,
                    widgetState.currentText,
                    listener,
                    widgetState.forbiddenWords
                )
            }
            FieldType.PRICE.type -> (getItem(position) as? FormWidgetState.PriceState)?.let { widgetState ->
                (holder as? PriceWidgetViewHolder)?.bind(widgetState, listener)
            }
            FieldType.PHONE_NUMBER.type -> (getItem(position) as? FormWidgetState.PhoneNumberState)?.let { widgetState ->
                (holder as? PhoneWidgetViewHolder)?.bind(widgetState, listener)
            }
            FieldType.TOGGLE.type -> (getItem(position) as? FormWidgetState.ToggleState)?.let { widgetState ->
                (holder as? BooleanWidgetViewHolder)?.bind(widgetState, listener)
            }
            // The value pair is (label, id): the label is the displayed value.
            FieldType.VALUE_PICKER.type -> (getItem(position) as? FormWidgetState.ValuePickerState)?.let { widgetState ->
                (holder as? PickerWidgetViewHolder)?.bind(
                    widgetState.value.first,
                    widgetState.formItemConfig,
                    widgetState.error,
                    widgetState,
                    listener
                )
            }
            // For segmented controls the field config id decides what the two segments mean. Any
            // id other than COMPANY_AD or AD_TYPE throws, so only those two segmented fields may
            // appear in the list.
            FieldType.SEGMENTED_CONTROL.type -> (getItem(position) as? FormWidgetState.SegmentedControlState)?.let { widgetState ->
                when (widgetState.formItemConfig.id) {
                    ListingFieldId.COMPANY_AD.id -> {
                        (holder as? SegmentedControlWidgetViewHolder)?.bind(widgetState) {
                            // The selected segment is reported as a Boolean: FIRST gives true, any
                            // other segment gives false.
                            onCompanyAdToggled(widgetState, it)
                        }
                    }
                    ListingFieldId.AD_TYPE.id -> {
                        (holder as? SegmentedControlWidgetViewHolder)?.bind(widgetState) {
                            // The selected segment is reported as a ListingType: FIRST gives SELL,
                            // any other segment gives GIFT.
                            onAdTypeSelected(widgetState, it)
                        }
                    }
                    else -> {
                        throw IllegalStateException("Unsupported widget on FormAdapter")
                    }
                }
            }
            // The shipment holder receives each shipping field of the state one by one, plus the
            // error and whether the default-price notification shows. Its selection callback only
            // reports the state, with no value.
            FieldType.SHIPMENT_METHOD.type -> (getItem(position) as? FormWidgetState.ShipmentMethodState)?.let { widgetState ->
                (holder as? ShipmentMethodWidgetViewHolder)?.bind(
                    widgetState.formItemConfig.label,
                    widgetState.currentShippingType,
                    widgetState.shippingOptions,
                    widgetState.shippingCarriers,
                    widgetState.shippingCarriersSelectedIds,
                    widgetState.packageSelected,
                    widgetState.shippingCost,
                    widgetState.error,
                    widgetState.defaultPriceNotificationVisible
                ) {
                    onShipmentMethodSelected(widgetState)
                }
            }
        }
    }

    /**
     * Partial updates run only when the first payload is a Bundle. Each key is searched across all
     * Bundle payloads, and the first Bundle holding it wins when updates were merged. Only one
     * branch runs per call. For example, a title row whose payloads hold both forbidden words and
     * a title error shows only the forbidden words, because that branch comes first and returns. A
     * Bundle that matches nothing for the row, such as any Bundle on a toggle row, also returns
     * and leaves the view as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // Bundle payloads carry partial updates; anything else falls back to a full bind
        if (payloads.isNotEmpty() && payloads[0] is Bundle) {
            val payloadForbiddenTitle = payloads
                .filterIsInstance<Bundle>()
                .find { it.containsKey("arg.forbidden.words.title") }
            val payloadForbiddenDescription = payloads
                .filterIsInstance<Bundle>()
                .find { it.containsKey("arg.forbidden.words.description") }
            val payloadTitleValidationError = payloads
                .filterIsInstance<Bundle>()
                .find { it.containsKey("arg.forbidden.error.title") }
            val payloadDescriptionValidationError = payloads
                .filterIsInstance<Bundle>()
                .find { it.containsKey("arg.forbidden.error.description") }
            val payloadRequiredFieldError = payloads
                .filterIsInstance<Bundle>()
                .find { it.containsKey("arg.forbidden.error.required.field") }

            when {
                // A missing or null forbidden-words array becomes an empty list. The item's own
                // stored error is passed along so the holder can show both together.
                getItemViewType(position) == FieldType.TITLE.type && payloadForbiddenTitle != null -> {
                    (getItem(position) as? FormWidgetState.TitleState)?.let{
                        (holder as? TitleWidgetViewHolder)?.showErrors(
                            payloadForbiddenTitle.getStringArray("arg.forbidden.words.title")?.toList()
                                ?: emptyList(),
                            it.error
                        )
                    }
                    return
                }

                // Checked only when no forbidden-title payload exists. Here the error comes from
                // the payload, not from the item.
                getItemViewType(position) == FieldType.TITLE.type && payloadTitleValidationError != null -> {
                    (getItem(position) as? FormWidgetState.TitleState)?.let{ item ->
                        val error = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // From API 33 on, the typed getParcelable is used. Older versions use
                            // the untyped call and a safe cast. In both cases a missing or
                            // wrong-typed value gives null, and then nothing is shown.
                            payloadTitleValidationError.getParcelable("arg.forbidden.error.title", FormWidgetError::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            payloadTitleValidationError.getParcelable<Parcelable>("arg.forbidden.error.title") as? FormWidgetError
                        }
                        error?.let {
                            (holder as? TitleWidgetViewHolder)?.showError(it)
                        }
                    }
                    return
                }

                // Same as the title handling above, but using the description keys and the
                // DescriptionWidgetViewHolder.
                getItemViewType(position) == FieldType.DESCRIPTION.type && payloadForbiddenDescription != null -> {
                    (getItem(position) as? FormWidgetState.DescriptionState)?.let {
                        (holder as? DescriptionWidgetViewHolder)?.showErrors(
                            payloadForbiddenDescription.getStringArray("arg.forbidden.words.description")?.toList()
                                ?: emptyList(),
                            it.error
                        )
                    }
                    return
                }

                getItemViewType(position) == FieldType.DESCRIPTION.type && payloadDescriptionValidationError != null -> {
                    (getItem(position) as? FormWidgetState.DescriptionState)?.let { item ->
                        val error = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            payloadDescriptionValidationError.getParcelable("arg.forbidden.error.description", FormWidgetError::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            payloadDescriptionValidationError.getParcelable<Parcelable>("arg.forbidden.error.description") as? FormWidgetError
                        }
                        error?.let {
                            (holder as? DescriptionWidgetViewHolder)?.showError(it)
                        }
                    }
                    return
                }

                // Phone and price rows both react to the shared required-field key, so one payload
                // can mark whichever of the two rows it is sent to.
                getItemViewType(position) == FieldType.PHONE_NUMBER.type && payloadRequiredFieldError != null -> {
                    (getItem(position) as? FormWidgetState.PhoneNumberState)?.let { item ->
                        val error = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            payloadRequiredFieldError.getParcelable("arg.forbidden.error.required.field", FormWidgetError::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            payloadRequiredFieldError.getParcelable<Parcelable>("arg.forbidden.error.required.field") as? FormWidgetError
                        }
                        error?.let {
                            (holder as? PhoneWidgetViewHolder)?.showError(it)
                        }
                    }
                    return
                }
                getItemViewType(position) == FieldType.PRICE.type && payloadRequiredFieldError != null -> {
                    (getItem(position) as? FormWidgetState.PriceState)?.let { item ->
                        val error = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            payloadRequiredFieldError.getParcelable("arg.forbidden.error.required.field", FormWidgetError::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            payloadRequiredFieldError.getParcelable<Parcelable>("arg.forbidden.error.required.field") as? FormWidgetError
                        }
                        error?.let {
                            (holder as? PriceWidgetViewHolder)?.showError(it)
                        }
                    }
                    return
                }
                // Unlike the other rows, this branch needs no specific key: any Bundle payload on
                // a shipment row is handled here. Each part below is applied only if its own data
                // is present.
                getItemViewType(position) == FieldType.SHIPMENT_METHOD.type -> {
                    (getItem(position) as? FormWidgetState.ShipmentMethodState)?.let { item ->
                        val holderAsWidget =  (holder as? ShipmentMethodWidgetViewHolder)
                        // A required-field error, if sent, is shown first, before options and
                        // carriers are refreshed.
                        payloadRequiredFieldError?.let {
                            val error = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                payloadRequiredFieldError.getParcelable("arg.forbidden.error.required.field", FormWidgetError::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                payloadRequiredFieldError.getParcelable<Parcelable>("arg.forbidden.error.required.field") as? FormWidgetError
                            }
                            error?.let {
                                holderAsWidget?.showError(it)
                            }
                        }
                        // The notification flag from the payload is passed to setEnabled. If the
                        // key is present, its Boolean value decides whether the widget is enabled.
                        payloads.filterIsInstance<Bundle>().find { it.containsKey("arg.shipment.priceNotification") }?.let {
                            val isVisible = it.getBoolean("arg.shipment.priceNotification", false)
                            holderAsWidget?.setEnabled(isVisible)
                        }
                        // Each of type, package size and cost uses the payload value when its key
                        // exists, or else the value stored in the item. For example, a payload
                        // with only arg.shipment.cost set to 500 keeps the item's shipping type
                        // and package and refreshes the options with cost 500. updateOptions is
                        // called on every shipment payload, even one that holds only an error.
                        val type = payloads.filterIsInstance<Bundle>().find { it.containsKey("arg.shipment.type") }?.getInt("arg.shipment.type") ?: item.currentShippingType.value
                        val packageSize = payloads.filterIsInstance<Bundle>().find { it.containsKey("arg.shipment.packageSize") }?.getInt("arg.shipment.packageSize") ?: item.packageSelected
                        val cost = payloads.filterIsInstance<Bundle>().find { it.containsKey("arg.shipment.cost") }?.getInt("arg.shipment.cost") ?: item.shippingCost
                        holderAsWidget?.updateOptions(item.shippingOptions, type, packageSize, cost)

                        // Carriers are refreshed only when a carrier id list was sent. The carrier
                        // list itself still comes from the item.
                        payloads.filterIsInstance<Bundle>()
                            .find { it.containsKey("arg.shipment.carrierIds") }
                            ?.getStringArrayList("arg.shipment.carrierIds")
                            ?.let { ids ->
                                holderAsWidget?.updateCarriers(ids, item.shippingCarriers)
                            }
                    }
                    return
                }
                else -> return
            }
        }

        // Reached when payloads are empty or the first payload is not a Bundle, such as after a
        // full change. The row is then bound again from the item's current state.
        this.onBindViewHolder(holder, position)
    }

    /**
     * Translates the company-ad segment into a Boolean for the listener: FIRST means true, and
     * every other segment means false.
     */
    private fun onCompanyAdToggled(
        widgetState: FormWidgetState.SegmentedControlState,
        it: CactusSegmentedControl.Item
    ) {
        listener.onModelValueChanged(
            widgetState,
            when (it) {
                CactusSegmentedControl.Item.FIRST -> true
                else -> false
            }
        )
    }

    /**
     * Translates the ad-type segment into a ListingType for the listener: FIRST maps to SELL, and
     * every other segment maps to GIFT.
     */
    fun onAdTypeSelected(
        widgetState: FormWidgetState.SegmentedControlState,
        it: CactusSegmentedControl.Item
    ) {
        listener.onModelValueChanged(
            widgetState,
            when (it) {
                CactusSegmentedControl.Item.FIRST -> ListingType.SELL
                else -> ListingType.GIFT
            }
        )
    }

    /**
     * Reports only that the shipment widget changed, passing null as the value. The selected
     * details are not carried by this call.
     */
    fun onShipmentMethodSelected(widgetState: FormWidgetState.ShipmentMethodState) {
        listener.onModelValueChanged(widgetState, null)
    }

}
