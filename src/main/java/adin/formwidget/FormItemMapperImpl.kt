package adin.formwidget

import app.ad.schema.FormFieldType
import app.ad.schema.ListingFieldId
import app.renbeto.widgetstate.FormWidgetState
import ad.listing.ListingType
import category.data.CategoryDataSource
import it.subito.adin.api.renbeto.AdInEntryPoint
import it.subito.adin.impl.renbeto.datamodel.widgetstate.FormWidgetError
import it.subito.adin.impl.renbeto.flowstate.ConfigurationState
import it.subito.common.ui.widget.CactusSegmentedControl
import shipping.proximity.AccountType
import it.subito.adinshipment.api.ShippingChoice

class FormItemMapperImpl(
    private val adInViewModel: ConfigurationState,
    private val formConfigurationRepository: CategoryDataSource,
    private val entryPoint: AdInEntryPoint
) : FormItemMapper {
    /**
     * Fields are matched by id first; unmatched ids fall back to a feature picker, or to null when
     * the field type isn't FEATURE.
     */
    override fun transform(input: FormItemMapper.Input): FormWidgetState? {
        return when (input.fieldId) {
            ListingFieldId.AD_TYPE.id -> {
                FormWidgetState.SegmentedControlState(
                    config = input.formItemConfiguration,
                    firstOrSecond = if (input.adType == ListingType.SELL) {
                        CactusSegmentedControl.Item.FIRST
                    } else {
                        CactusSegmentedControl.Item.SECOND
                    },
                    isAdTypeEditable = entryPoint !is AdInEntryPoint.AdEditing
                )
            }

            ListingFieldId.DESCRIPTION.id -> {
                FormWidgetState.DescriptionState(
                    config = input.formItemConfiguration,
                    error = FormWidgetError(),
                    description = adInViewModel.stepTwoInfo.description,
                    validParameters = emptyList(),
                    isDescriptionEnabled = formConfigurationRepository.isDescriptionEnabled(
                            adInViewModel.category.id
                    )
                )
            }

            ListingFieldId.SHIPPING_METHOD.id -> {
                adInViewModel.run {
                    FormWidgetState.ShipmentMethodState(
                        config = input.formItemConfiguration,
                        error = FormWidgetError(),
                        selectedAccountType = shippingSelection.effectiveChoice.run {
                            // Full shipping maps to TUTTO_SUBITO and Lite to PRIVATE; Lite also
                            // selects no carriers.
                            when (this) {
                                is ShippingChoice.FullShipping -> AccountType.TUTTO_SUBITO
                                is ShippingChoice.LiteShipping -> AccountType.PRIVATE
                            }
                        },
                        shippingMethodOptions = shippingConfiguration.shippingOptions,
                        carriers = shippingConfiguration.shippingCarriers,
                        selectedCarriers = shippingSelection.effectiveChoice.run {
                            when (this) {
                                is ShippingChoice.FullShipping -> carriersSelectedIds
                                is ShippingChoice.LiteShipping -> emptyList()
                            }
                        },
                        size = shippingSelection.effectiveChoice.run {
                            // Only Full shipping carries a package size, so Lite gets -1. The cost
                            // below mirrors this, with -1 for Full.
                            when (this) {
                                is ShippingChoice.FullShipping -> packageSizeSelected
                                is ShippingChoice.LiteShipping -> -1
                            }
                        },
                        cost = shippingSelection.effectiveChoice.run {
                            when (this) {
                                is ShippingChoice.FullShipping -> -1
                                is ShippingChoice.LiteShipping -> cost
                            }
                        },
                        isOnLiteUserChoice =
                            (shippingSelection.userChoice == null) &&
                            (shippingSelection.effectiveChoice is ShippingChoice.LiteShipping)
                    )
                }
            }

            // The toggle reflects the caller's shipment availability flag.
            ListingFieldId.ITEM_SHIPPABLE.id -> {
                FormWidgetState.ToggleState(
                    config = input.formItemConfiguration,
                    selected = input.isShipmentAvailable
                )
            }

            else -> {
                // These fields read their current values from stepTwoInfo.
                adInViewModel.stepTwoInfo.run {
                    val fieldId = input.fieldId
                    val formItemConfiguration = input.formItemConfiguration

                    // An unmatched id yields null here so the elvis fallback below can try the
                    // feature picker.
                    when (fieldId) {
                        ListingFieldId.TITLE.id -> {
                            FormWidgetState.TitleState(
                                config = formItemConfiguration,
                                error = FormWidgetError(),
                                value = title,
                                validParameters = emptyList()
                            )
                        }

                        ListingFieldId.COMPANY_AD.id -> {
                            FormWidgetState.SegmentedControlState(
                                config = formItemConfiguration,
                                firstOrSecond = if (isPrivateAdvertiser) {
                                    CactusSegmentedControl.Item.FIRST
                                } else {
                                    CactusSegmentedControl.Item.SECOND
                                }
                            )
                        }

                        ListingFieldId.TOWN.id -> {
                            FormWidgetState.ValuePickerState(
                                config = formItemConfiguration,
                                selectedItem = town
                            )
                        }

                        // A null price is passed on as an empty string.
                        ListingFieldId.PRICE.id -> {
                            FormWidgetState.PriceState(
                                config = formItemConfiguration,
                                error = FormWidgetError(),
                                value = price ?: ""
                            )
                        }

                        ListingFieldId.PHONE.id -> {
                            FormWidgetState.PhoneNumberState(
                                config = formItemConfiguration,
                                error = FormWidgetError(),
                                value = phoneNumber
                            )
                        }

                        ListingFieldId.PHONE_HIDDEN.id -> {
                            FormWidgetState.ToggleState(
                                config = formItemConfiguration,
                                selected = hidePhone
                            )
                        }

                        else -> null
                    }
                }
                    // Remaining fields fall back to the ad's feature value when the field is a feature
                    ?: input.run {
                        if (fieldType == FormFieldType.FEATURE) {
                            adInViewModel.stepTwoInfo.run {
                                val fieldId = fieldId
                                val formItemConfig = formItemConfiguration
                                // Feature values are keyed by field id; an absent feature yields
                                // empty strings for both value and id.
                                val feature = adFeatures[fieldId]
                                FormWidgetState.ValuePickerState(
                                    config = formItemConfig,
                                    selectedItem = Pair(
                                        first = feature?.value ?: "",
                                        second = feature?.id ?: ""
                                    )
                                )
                            }
                        } else {
                            // Non-feature fields without a dedicated mapping get no widget state.
                            null
                        }
                    }
            }
        }
    }
}
