/*
 * Validates one ad form widget state and returns a copy with the resulting error, with forbidden
 * words attached to title and description states. transform takes one of two paths. When the input
 * carries a non-empty remote message and the toggle is enabled, that message becomes the error of
 * a title or description state. Otherwise local rules chosen by the field id apply: text fields go
 * through validateText, while value pickers and shipping methods check their own values. The
 * category data source decides which fields count as value lists.
 */
package it.subito.adin.impl.renbeto.steptwo.validation

import renravel.ErrorMessageToggle
import app.ad.schema.FormFieldType
import app.ad.schema.ListingFieldId
import app.renbeto.widgetstate.FormWidgetState
import resources.ResourcesProvider
import category.data.CategoryDataSource
import feature.toggles.FeatureFlags
import it.subito.adin.impl.renbeto.datamodel.widgetstate.FormWidgetError
import shipping.proximity.AccountType
import it.subito.R

/**
 * Holds no state of its own; each call builds a new widget state from its input.
 */
class AdFormFieldValidator(
    private val resourcesProvider: ResourcesProvider,
    private val remoteWordsValidationToggle: ErrorMessageToggle,
    private val adInFormConfigurationRepository: CategoryDataSource,
) : ValidateDescriptionUseCase {

    /**
     * Returns the first failing check on the trimmed text, in this order: empty, shorter than
     * minLength, longer than maxLength, then any forbidden words; a null limit skips its check.
     * For example, with minLength 5, "  abc  " trims to length 3 and gets the minimum-length
     * message formatted with 5, while a long enough text still fails if forbiddenWords is
     * non-empty.
     */
    private fun validateText(
        text: String,
        minLength: Int? = null,
        maxLength: Int? = null,
        forbiddenWords: List<String> = emptyList(),
    ): FormWidgetError {
        val trimmedText = text.trim()
        return when {
            trimmedText.isEmpty() -> {
                FormWidgetError(
                    isOnError = true,
                    errorMessage = resourcesProvider.getString(R.string.ad_in_required_field)
                )
            }
            minLength != null && trimmedText.length < minLength -> {
                FormWidgetError(
                    isOnError = true,
                    errorMessage = resourcesProvider.getFormattedString(R.string.ad_flow_dating_personality_error, minLength)
                )
            }
            maxLength != null && trimmedText.length > maxLength -> {
                FormWidgetError(
                    isOnError = true,
                    errorMessage = resourcesProvider.getFormattedString(R.string.ad_flow_dating_hobbies_error, maxLength)
                )
            }
            forbiddenWords.isNotEmpty() -> {
                FormWidgetError(
                    isOnError = true,
                    errorMessage = resourcesProvider.getString(R.string.ad_flow_forbidden_words)
                )
            }
            else -> FormWidgetError()
        }
    }

    override fun transform(
        input: ValidateDescriptionUseCase.Input,
    ): ValidateDescriptionUseCase.Output {
        val remoteMessage = input.remoteMessage
        val forbiddenWords = input.forbiddenWords
        val categoryId = input.categoryId
        val state = input.state
        // The remote path skips all local length checks, and states other than title and
        // description come back unchanged.
        return if (!remoteMessage.isNullOrEmpty() && FeatureFlags.isEnabled(remoteWordsValidationToggle)) {
            var newState = state
            val error = if (remoteMessage.isNotEmpty()) {
                FormWidgetError(
                    isOnError = true,
                    errorMessage = remoteMessage,
                )
            } else {
                FormWidgetError()
            }

            when (newState) {
                is FormWidgetState.TitleState -> {
                    newState = (newState).copy(
                        error = error,
                        forbiddenWords = forbiddenWords,
                    )
                }

                is FormWidgetState.DescriptionState -> {
                    newState = (newState).copy(
                        error = error,
                        forbiddenWords = forbiddenWords,
                    )
                }

                else -> Unit
            }
            ValidateDescriptionUseCase.Output(newState)
        } else {
            // Shared required-field error, reused by value pickers and shipping methods when their
            // value is missing.
            val error = FormWidgetError(
                isOnError = true,
                errorMessage = resourcesProvider.getString(R.string.ad_in_required_field)
            )
            // Branches are tried in order and the first matching id wins; the casts expect the
            // state type to match the field id and throw ClassCastException otherwise.
            val validatedState = when {
                state.formItemConfig.id == ListingFieldId.TITLE.id -> {
                    val titleState = (state as FormWidgetState.TitleState)
                    titleState.copy(
                        error = validateText(
                            text = titleState.currentText,
                            minLength = 5,
                            maxLength = 50,
                            forbiddenWords = forbiddenWords
                        ),
                        forbiddenWords = forbiddenWords
                    )
                }

                state.formItemConfig.id == ListingFieldId.DESCRIPTION.id -> {
                    val descriptionState = (state as FormWidgetState.DescriptionState)
                    descriptionState.copy(
                        error = validateText(
                            text = descriptionState.currentText,
                            minLength = 15,
                            forbiddenWords = forbiddenWords
                        ),
                        forbiddenWords = forbiddenWords
                    )
                }

                // Reads as (value list and required) or (town and required), since && binds
                // tighter than ||; a matching state that is not a ValuePickerState passes through
                // unchanged.
                adInFormConfigurationRepository.getFieldType(
                    categoryId = categoryId,
                    fieldId = state.formItemConfig.id
                ) == FormFieldType.VALUE_LIST && state.formItemConfig.isRequired || state.formItemConfig.id == ListingFieldId.TOWN.id && state.formItemConfig.isRequired -> {
                    when (state) {
                        is FormWidgetState.ValuePickerState -> {
                            // Both parts of the picked value pair must be non-empty; if either one
                            // is empty, the state gets the required-field error.
                            if (state.value.first.isEmpty() || state.value.second.isEmpty()) {
                                state.copy(
                                    error = error
                                )
                            } else {
                                state.copy(
                                    error = FormWidgetError()
                                )
                            }
                        }

                        else -> {
                            state
                        }
                    }
                }

                // Phone numbers need at least 6 characters after trimming and are not checked for
                // forbidden words.
                state.formItemConfig.id == ListingFieldId.PHONE.id -> {
                    val phoneNumberState = (state as FormWidgetState.PhoneNumberState)
                    phoneNumberState.copy(
                        error = validateText(
                            text = phoneNumberState.currentNumber,
                            minLength = 6
                        )
                    )
                }

                // Price gets no limits, so only an empty or blank price fails.
                state.formItemConfig.id == ListingFieldId.PRICE.id -> {
                    val priceState = (state as FormWidgetState.PriceState)
                    priceState.copy(
                        error = validateText(
                            text = priceState.currentPrice,
                        )
                    )
                }

                state.formItemConfig.id == ListingFieldId.SHIPPING_METHOD.id -> {
                    val shipmentMethodState = (state as FormWidgetState.ShipmentMethodState)
                    // A TUTTO_SUBITO shipment is valid only with a positive packageSelected, and a
                    // PRIVATE one only with a positive shippingCost, so a 0 yields the
                    // required-field error; other shipping types are returned as they are.
                    when (shipmentMethodState.currentShippingType) {
                        AccountType.TUTTO_SUBITO -> {
                            shipmentMethodState.copy(
                                error = if (shipmentMethodState.packageSelected > 0) {
                                    FormWidgetError()
                                } else {
                                    error
                                }
                            )
                        }

                        AccountType.PRIVATE -> {
                            shipmentMethodState.copy(
                                error = if (shipmentMethodState.shippingCost > 0) {
                                    FormWidgetError()
                                } else {
                                    error
                                }
                            )
                        }

                        else -> {
                            shipmentMethodState
                        }
                    }
                }

                else -> {
                    state
                }
            }
            ValidateDescriptionUseCase.Output(validatedState)
        }
    }
}
