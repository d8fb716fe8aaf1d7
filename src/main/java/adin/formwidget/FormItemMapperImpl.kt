/*
 * Builds the initial widget state for one form field of the ad-insertion form, pre-filled from the
 * current configuration state. Ad type, description, shipping method and shippable flag are
 * resolved first from the input and the injected collaborators. Title, advertiser type, town,
 * price, phone and phone visibility are read from stepTwoInfo. Any other id becomes a value picker
 * over the ad's features when its type is a value list, and null otherwise. Each state that has an
 * error slot starts with a new FormWidgetError, and adInViewModel is read on every call, so
 * results follow its values at that moment.
 */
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

/**
 * The configuration state supplies current values, the category data source answers the
 * description check, and the entry point decides whether the ad type control is enabled.
 */
class FormItemMapperImpl(
    private val adInViewModel: ConfigurationState,
    private val formConfigurationRepository: CategoryDataSource,
    private val entryPoint: AdInEntryPoint
) : FormItemMapper {
    /**
     * Fields are matched by id first; unmatched ids fall back to a feature picker, or to null when
     * the field type isn't a value list.
     */
    override fun transform(input: FormItemMapper.Input): FormWidgetState? {
        // Matching uses the raw id string; the four ids at this level are checked before any id in
        // the nested match below.
        return when (input.fieldId) {
            ListingFieldId.AD_TYPE.id -> {
                FormWidgetState.SegmentedControlState(
                    formItemConfig = input.formItemConfiguration,
                    currentItem = if (input.adType == ListingType.SELL) {
                        CactusSegmentedControl.Item.FIRST
                    } else {
                        CactusSegmentedControl.Item.SECOND
                    },
                    isEnabled = entryPoint !is AdInEntryPoint.AdEditing
                )
            }

            ListingFieldId.DESCRIPTION.id -> {
                FormWidgetState.DescriptionState(
                    formItemConfig = input.formItemConfiguration,
                    error = FormWidgetError(),
                    currentText = adInViewModel.stepTwoInfo.description,
                    forbiddenWords = emptyList(),
                    originalityDisclaimer = formConfigurationRepository.hasCategory(
                            adInViewModel.category.id
                    )
                )
            }

            ListingFieldId.SHIPPING_METHOD.id -> {
                // Every shipping value here comes from effectiveChoice, and each when expression
                // over it lists only FullShipping and LiteShipping, so a new ShippingChoice
                // subtype needs a branch in all four.
                adInViewModel.run {
                    FormWidgetState.ShipmentMethodState(
                        formItemConfig = input.formItemConfiguration,
                        error = FormWidgetError(),
                        currentShippingType = shippingSelection.effectiveChoice.run {
                            when (this) {
                                is ShippingChoice.FullShipping -> AccountType.TUTTO_SUBITO
                                is ShippingChoice.LiteShipping -> AccountType.PRIVATE
                            }
                        },
                        shippingOptions = shippingConfiguration.shippingOptions,
                        shippingCarriers = shippingConfiguration.shippingCarriers,
                        shippingCarriersSelectedIds = shippingSelection.effectiveChoice.run {
                            when (this) {
                                is ShippingChoice.FullShipping -> carriersSelectedIds
                                is ShippingChoice.LiteShipping -> emptyList()
                            }
                        },
                        packageSelected = shippingSelection.effectiveChoice.run {
                            // Package size and shipping cost are each filled by only one choice;
                            // the other choice passes -1 instead.
                            when (this) {
                                is ShippingChoice.FullShipping -> packageSizeSelected
                                is ShippingChoice.LiteShipping -> -1
                            }
                        },
                        shippingCost = shippingSelection.effectiveChoice.run {
                            when (this) {
                                is ShippingChoice.FullShipping -> -1
                                is ShippingChoice.LiteShipping -> cost
                            }
                        },
                        defaultPriceNotificationVisible =
                            (shippingSelection.userChoice == null) &&
                            (shippingSelection.effectiveChoice is ShippingChoice.LiteShipping)
                    )
                }
            }

            ListingFieldId.ITEM_SHIPPABLE.id -> {
                // The toggle takes its value from the input flag, not from the stored
                // configuration state.
                FormWidgetState.ToggleState(
                    formItemConfig = input.formItemConfiguration,
                    currentValue = input.isShipmentAvailable
                )
            }

            else -> {
                // These fields read from stepTwoInfo; an id with no branch here yields null, which
                // the elvis below hands to the feature fallback.
                adInViewModel.stepTwoInfo.run {
                    val fieldId = input.fieldId
                    val formItemConfiguration = input.formItemConfiguration

                    when (fieldId) {
                        ListingFieldId.TITLE.id -> {
                            FormWidgetState.TitleState(
                                formItemConfig = formItemConfiguration,
                                error = FormWidgetError(),
                                currentText = title,
                                forbiddenWords = emptyList()
                            )
                        }

                        ListingFieldId.COMPANY_AD.id -> {
                            FormWidgetState.SegmentedControlState(
                                formItemConfig = formItemConfiguration,
                                currentItem = if (isPrivateAdvertiser) {
                                    CactusSegmentedControl.Item.FIRST
                                } else {
                                    CactusSegmentedControl.Item.SECOND
                                }
                            )
                        }

                        ListingFieldId.TOWN.id -> {
                            FormWidgetState.ValuePickerState(
                                formItemConfig = formItemConfiguration,
                                value = town.second to town.first
                            )
                        }

                        ListingFieldId.PRICE.id -> {
                            // A null price is shown as an empty string.
                            FormWidgetState.PriceState(
                                formItemConfig = formItemConfiguration,
                                error = FormWidgetError(),
                                currentPrice = price ?: ""
                            )
                        }

                        ListingFieldId.PHONE.id -> {
                            FormWidgetState.PhoneNumberState(
                                formItemConfig = formItemConfiguration,
                                error = FormWidgetError(),
                                currentNumber = phoneNumber
                            )
                        }

                        ListingFieldId.PHONE_HIDDEN.id -> {
                            FormWidgetState.ToggleState(
                                formItemConfig = formItemConfiguration,
                                currentValue = hidePhone
                            )
                        }

                        else -> null
                    }
                }
                    // Remaining fields fall back to the ad's feature value when the field is a feature
                    ?: input.run {
                        // Only VALUE_LIST fields get a picker; an unmatched id of any other type
                        // yields null, so no widget state is built for it.
                        if (fieldType == FormFieldType.VALUE_LIST) {
                            adInViewModel.stepTwoInfo.run {
                                val fieldId = fieldId
                                val formItemConfig = formItemConfiguration
                                // A field id missing from adFeatures still gets a picker, with
                                // empty strings for both label and id.
                                val feature = adFeatures[fieldId]
                                FormWidgetState.ValuePickerState(
                                    formItemConfig = formItemConfig,
                                    value = Pair(
                                        first = feature?.label ?: "",
                                        second = feature?.id ?: ""
                                    )
                                )
                            }
                        } else {
                            null
                        }
                    }
            }
        }
    }
}
