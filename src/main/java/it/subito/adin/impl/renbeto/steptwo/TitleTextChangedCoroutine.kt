/*
 * Handles each title edit in two parts: it validates the title right away and shows the result,
 * then it refreshes the shipping setup for the new title in the background. The background work is
 * held in the model's job, and a new distinct title cancels the previous job. The model's
 * pendingValue records the last title a fetch was started for, so repeating the same text starts
 * no new request. A fetched configuration resets the shipping selection to the remote choice. It
 * then updates the flow state and the shipping method widget only if the job has not been
 * cancelled.
 */
package it.subito.adin.impl.renbeto.steptwo

import app.core.Either
import app.ad.schema.ListingFieldId
import app.renbeto.widgetstate.FormWidgetState
import app.renbeto.widgetstate.FormWidgetState.ShipmentMethodState
import it.subito.adin.impl.renbeto.steptwo.validation.ValidateTitleUseCase
import it.subito.adinshipment.api.ShippingChoiceMapper
import it.subito.shipping.api.configuration.ShippingConfiguration
import shipping.configuration.ShippingConfigurationUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive

class TitleTextChangedCoroutine(
    private val model: QuasaRenTwoModelImpl,
    val text: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.apply {
            val categoryId = flowState.category.id
            val input = ValidateTitleUseCase.Input(
                text,
                categoryId
            )
            val validationResult = titleValidation.process(input)
            if (validationResult is Either.Right) {
                applyTitleValidation(validationResult.value, text)
            }
            // When the text equals pendingValue, the job already running for that title is kept
            // and left to finish.
            if (pendingValue != text) {
                // invalidate the current job
                job?.cancel()
                // create a new one
                job = scope.launch {
                    // pendingValue is set inside the launched coroutine, so it changes only once
                    // the new job starts running.
                    model.setPendingValue(text)
                    val result = fetchShippingConfiguration.process(
                        ShippingConfigurationUseCase.Input(categoryId, text)
                    )
                    // A failed fetch (no right value) leaves the shipping selection, the
                    // configuration and the widgets unchanged.
                    result.right?.let { config: ShippingConfiguration ->
                        val choice = flowState.shippingSelection.apply {
                            remoteChoice = ShippingChoiceMapper.toShippingChoice(config)
                            // Clearing userChoice drops any earlier manual pick, so
                            // effectiveChoice below reflects the remote choice for the new title.
                            this.userChoice = null
                        }
                        // Only apply the configuration while the coroutine is still active
                        if (isActive) {
                            model.flowState.updateShippingSelection(choice)
                            model.flowState.updateShippingConfiguration(config)
                            model.updateWidgets(
                                model.viewState.widgets.map { widget: FormWidgetState ->
                                    if (widget as? ShipmentMethodState != null &&
                                        widget.formItemConfig.id == ListingFieldId.SHIPPING_METHOD.id
                                    ) {
                                        model.updateShippingEntry(
                                            widget,
                                            choice.effectiveChoice,
                                            config
                                        )
                                    } else {
                                        widget
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
