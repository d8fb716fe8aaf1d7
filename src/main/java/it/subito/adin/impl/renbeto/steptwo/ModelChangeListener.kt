/*
 * Turns value changes reported by the form's widgets into step-two view intents and hands them to
 * the supplied dispatch function. Each widget state subtype decides how the generic value is cast
 * and which intent it becomes. A value whose runtime type does not match is dropped without
 * sending anything. Pickers, toggles and segmented controls also pass the widget's formItemConfig
 * id, so that a single intent type can serve many fields.
 */
package it.subito.adin.impl.renbeto.steptwo

import ad.listing.ListingType
import app.renbeto.widgetstate.FormWidgetState
import listener.FormWidgetListener
import app.ad.schema.ListingFieldId

/**
 * Holds no state of its own; every result goes through dispatchViewIntent. The fragment builds it
 * with its own dispatchViewIntent.
 */
class ModelChangeListener(
    private val dispatchViewIntent: (QuasaRenTwoViewIntent) -> Unit,
) : FormWidgetListener {

    /**
     * Calls dispatchViewIntent at most once per change. Nothing is sent for a null value or a
     * value of the wrong type, except for ShipmentMethodState, which ignores the value.
     */
    override fun <T> onModelValueChanged(model: FormWidgetState, value: T) {
        when (model) {
            is FormWidgetState.TitleState            -> {
                // The cast checks only that value is a Pair. Generic element types are erased and
                // are checked when first and second are read. first carries isFocused, second
                // the text.
                val res = value as? Pair<Boolean, String>
                res?.let {
                    dispatchViewIntent(
                        QuasaRenTwoViewIntent.OnTitleTextChanged(
                            TextViewResult(
                                isFocused = it.first,
                                text = it.second
                            )
                        )
                    )
                }
            }
            is FormWidgetState.DescriptionState      -> {
                // The cast and the Pair layout match the title branch: first is isFocused and
                // second is the text.
                val desc = value as? Pair<Boolean, String>
                desc?.let {
                    dispatchViewIntent(
                        QuasaRenTwoViewIntent.OnDescriptionTextChanged(
                            TextViewResult(
                                isFocused = it.first,
                                text = it.second
                            )
                        )
                    )
                }
            }
            is FormWidgetState.ValuePickerState      -> {
                // Reads the pair stored in the picker state itself, not the value argument. The
                // town picker sends the pair's first element. Every other picker sends the second
                // element together with its field id.
                val itemValue = model.value as? Pair<String, String>
                if (model.formItemConfig.id == ListingFieldId.TOWN.id) {
                    itemValue?.let { dispatchViewIntent(QuasaRenTwoViewIntent.OnTownPickerClicked(it.first)) }
                } else {
                    itemValue?.let {
                        dispatchViewIntent(
                            QuasaRenTwoViewIntent.OnValuePickerClicked(
                                it.second,
                                model.formItemConfig.id
                            )
                        )
                    }
                }
            }
            is FormWidgetState.PriceState            -> (value as? String)?.let {
                // Only a String value reaches here. A number or any other type is dropped by the
                // safe cast.
                dispatchViewIntent(
                    QuasaRenTwoViewIntent.OnPriceChanged(
                        it
                    )
                )
            }
            is FormWidgetState.PhoneNumberState      -> (value as? String)?.let {
                dispatchViewIntent(
                    QuasaRenTwoViewIntent.OnPhoneNumberChanged(
                        it
                    )
                )
            }
            is FormWidgetState.ToggleState           -> (value as? Boolean)?. let {
                // Carries the field id, so one intent covers every toggle in the form.
                dispatchViewIntent(
                    QuasaRenTwoViewIntent.OnToggleChanged(
                        it,
                        model.formItemConfig.id
                    )
                )
            }
            is FormWidgetState.ShipmentMethodState   -> dispatchViewIntent(
                QuasaRenTwoViewIntent.OnShipmentButtonClicked
            )
            is FormWidgetState.SegmentedControlState -> {
                // Only the ad-type and company-ad fields are handled. A segmented control with any
                // other id sends nothing.
                when (model.formItemConfig.id) {
                    ListingFieldId.AD_TYPE.id -> {
                        // A value that is not a ListingType, or is null, sends no intent.
                        val adTypeSelected = value as? ListingType
                        adTypeSelected?.let {
                            dispatchViewIntent(
                                QuasaRenTwoViewIntent.OnAdTypeChanged(
                                    it
                                )
                            )
                        }
                    }
                    ListingFieldId.COMPANY_AD.id -> {
                        value?. let {
                            // Only a non-null Boolean produces OnUserTypeChanged.
                            val userTypeSelected = value as? Boolean
                            userTypeSelected?. let {
                                dispatchViewIntent(
                                    QuasaRenTwoViewIntent.OnUserTypeChanged(
                                        it
                                    )
                                )
                            }
                        }
                    }
                    else                      -> Unit
                }
            }
        }
    }
}
