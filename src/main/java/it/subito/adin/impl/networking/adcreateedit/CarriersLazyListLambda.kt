/*
 * One function object serves two callers, and variant decides which. It either maps a category
 * parameter entry through the repository's form item mapping, or emits the rows of the shipment
 * carriers lazy list. The meaning of target, firstArg, secondArg and p changes with variant. Each
 * is cast with as, so a mismatched combination throws ClassCastException when invoke runs.
 */
package it.subito.adin.impl.networking.adcreateedit

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import it.subito.adinshipment.impl.composable.carriers.CarrierIndexLambda
import it.subito.adinshipment.impl.composable.carriers.CarrierItemContent
import it.subito.adinshipment.impl.composable.carriers.ShipmentCarriersComposableSingletons
import it.subito.adinshipment.impl.composable.carriers.ShipmentCarriersComposableUIState
import it.subito.adinshipment.impl.composable.carriers.ShipmentCarriersComposableViewModel

/**
 * Shared lambda body: [variant] 0 maps a category parameter entry, any other value fills the carriers list.
 */
internal class CarriersLazyListLambda(
    val target: Any?,
    val variant: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        // Variant 0 expects the repository, the category string, the category params map and one
        // map entry. Other variants expect the UI state, the view model, a Context and a
        // LazyListScope.
        when (variant) {
            0 -> {
                (target as AdInCreationRepositoryImpl).let { repository ->
                    (firstArg as String).let { category ->
                        (secondArg as Map<String, String>).let { actualCategoryParams ->
                            val entry: Map.Entry<String, String> = p as Map.Entry<String, String>

                            // Returns the mapped value at once, so this branch never reaches the
                            // Unit return below.
                            return repository.toFormItemConfiguration(category, actualCategoryParams, entry)
                        }
                    }
                }
            }
            else -> {
                (p as LazyListScope).apply {
                    // The fixed first row is always emitted before the carriers, even when
                    // carriersToDisplay is empty.
                    item(
                        key = null,
                        contentType = null,
                        content = ShipmentCarriersComposableSingletons.firstItemContent
                    )
                    (target as ShipmentCarriersComposableUIState).let { uiState ->
                        val carriersToDisplay = uiState.carriersToDisplay
                        // One row per carrier. With null keys, Compose identifies rows by their
                        // position.
                        items(
                            count = carriersToDisplay.size,
                            key = null,
                            contentType = CarrierIndexLambda(carriersToDisplay),
                            itemContent = composableLambdaInstance(
                                key = -1091073711,
                                tracked = true,
                                block = `CarrierItemContent`(
                                    carriersToDisplay = carriersToDisplay,
                                    uiState = uiState,
                                    viewModel = firstArg as ShipmentCarriersComposableViewModel,
                                    context = secondArg as Context,
                                )
                            )
                        )
                    }

                    // The tip row comes after every carrier and appears only while
                    // showMultipleCarriersTip is true.
                    if (((target as ShipmentCarriersComposableUIState).showMultipleCarriersTip)) {
                        item(
                            key = null,
                            contentType = null,
                            content = ShipmentCarriersComposableSingletons.multipleCarriersTipContent
                        )
                    }
                }
            }
        }
        // The list branch builds rows as side effects on the scope, so its result is Unit.
        return Unit
    }
}
