/*
 * Compose focus callback for the cost field. When the field loses focus while isEditing is true,
 * it sends the current text to the view model as CostChanged. It then replaces the field value
 * with a styled price string built from that text. Gaining focus does nothing, and isEditing is
 * not reset here.
 */
package it.subito.adinshipment.impl.composable.privateshipment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue

internal class CostFocusChangedHandler(
    private val formatStyle: Long,
    private val isEditing: MutableState<Boolean>,
    private val costState: MutableState<TextFieldValue>,
    private val viewModel: ShipmentPrivateComposableViewModel,
) : (FocusState) -> Unit {
    override fun invoke(p1: FocusState) {
        // On focus loss after editing, submit the cost and show it formatted
        if (!p1.hasFocus && isEditing.value) {
            val currentCost = costState.value.text
            viewModel.emitIntent(
                ShipmentPrivateComposableViewIntent.CostChanged(
                    cost = currentCost,
                ),
            )
            // formatStyle is read as the packed bits of a Compose Color. The new TextFieldValue is
            // built without a selection, so the cursor position from editing is dropped.
            val priceAnnotatedString = buildPriceAnnotatedString(Color(formatStyle.toULong()), currentCost)
            costState.value =
                TextFieldValue(
                    annotatedString = priceAnnotatedString,
                )
        }
    }
}
