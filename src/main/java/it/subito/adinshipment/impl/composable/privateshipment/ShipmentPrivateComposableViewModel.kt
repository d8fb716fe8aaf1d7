/*
 * Keeps the private shipment cost as an Int in business state and mirrors it into the
 * SavedStateHandle under "shipmentCost". The UI state gets that cost as a string plus any error
 * message. CostChanged parses the text, stores it, and sets or clears the error from validation.
 * ContinueButtonClick validates again and either emits a Confirm effect with the cost or sets the
 * error.
 */
package it.subito.adinshipment.impl.composable.privateshipment

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import it.subito.adinshipment.impl.R
import it.subito.mviarchitecture.api.MVIModel
import it.subito.mviarchitecture.api.MVISideEffect
import it.subito.thread.api.DispatcherProvider

class ShipmentPrivateComposableViewModel(
    contextProvider: DispatcherProvider,
    private val handle: SavedStateHandle,
) : MVIModel<ShipmentPrivateComposableBusinessLogicState, ShipmentPrivateComposableUIState, ShipmentPrivateComposableViewIntent, ShipmentPrivateViewIntent>(
        ShipmentPrivateComposableBusinessLogicState(),
        { ShipmentPrivateComposableUIState(it.cost?.toString(), it.errorMessage) },
        contextProvider,
    ) {
    init {
        // Restores a cost saved by an earlier CostChanged. With nothing stored this is null, so
        // the UI cost is null too and InitialCostEffect can seed the starting value.
        val shipmentCost = handle.get<Int>("shipmentCost")
        setState(
            currentState().copy(
                cost = shipmentCost,
            ),
        )
    }

    // Result of validateCost; each failure case carries its message resource by default.
    sealed interface ValidationResult {
        data object Valid : ValidationResult

        data class Invalid(
            @StringRes val errorMessage: Int = R.string.ad_shipment_private_cost_invalid,
        ) : ValidationResult

        data class NotInRange(
            @StringRes val errorMessage: Int = R.string.ad_shipment_private_cost_not_in_range,
        ) : ValidationResult
    }

    private fun validateCost(): ValidationResult {
        // A missing cost counts as 0. Anything at or below 0 is Invalid before the range is
        // checked, so NotInRange only catches costs above 500. For example, 0 gives Invalid, 501
        // gives NotInRange and 250 gives Valid.
        val costValue = currentState().cost ?: 0
        return when {
            costValue <= 0 -> ValidationResult.Invalid()
            costValue !in costRange -> ValidationResult.NotInRange()
            else -> ValidationResult.Valid
        }
    }

    override fun processIntent(intent: ShipmentPrivateComposableViewIntent) {
        when (val it = intent as ShipmentPrivateComposableViewIntent) {
            is ShipmentPrivateComposableViewIntent.CostChanged -> {
                // Any unparsable input counts as a cost of 0
                val cost =
                    try {
                        // An empty string from a cleared field, or text such as "1.5", throws here
                        // and becomes 0, which then shows the Invalid message.
                        it.cost.toInt()
                    } catch (e: Throwable) {
                        0
                    }
                // Saved before validation, so an invalid value such as 0 is still persisted and is
                // restored by init.
                handle.set("shipmentCost", cost)
                setState(
                    currentState().copy(
                        cost = cost,
                    ),
                )
                // The error message is rewritten on every change, so a cost that is now valid
                // clears an earlier error.
                when (validateCost()) {
                    ValidationResult.Valid -> setState(
                        currentState().copy(
                            errorMessage = null,
                        ),
                    )

                    is ValidationResult.Invalid -> setState(
                        currentState().copy(
                            errorMessage = R.string.ad_shipment_private_cost_invalid,
                        ),
                    )

                    is ValidationResult.NotInRange -> setState(
                        currentState().copy(
                            errorMessage = R.string.ad_shipment_private_cost_not_in_range,
                        ),
                    )
                }
            }

            // Continue re-checks the stored cost rather than relying on the current error message.
            // Only Valid emits Confirm, and at that point the cost cannot be null, because null
            // would have counted as 0 and failed as Invalid.
            ShipmentPrivateComposableViewIntent.ContinueButtonClick -> {
                when (validateCost()) {
                    ValidationResult.Valid ->
                        emitEffect(
                            ShipmentPrivateViewIntent.Confirm(
                                currentState().cost ?: 0,
                            ),
                        )

                    is ValidationResult.Invalid -> setState(
                        currentState().copy(
                            errorMessage = R.string.ad_shipment_private_cost_invalid,
                        ),
                    )

                    is ValidationResult.NotInRange -> setState(
                        currentState().copy(
                            errorMessage = R.string.ad_shipment_private_cost_not_in_range,
                        ),
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Both bounds are inclusive, so 1 and 500 are accepted.
         */
        private val costRange = 1..500
    }
}
