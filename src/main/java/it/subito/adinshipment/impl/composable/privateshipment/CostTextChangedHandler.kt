/*
 * Compose text-change callback for the cost field. It marks the field as edited and cuts the typed
 * text at the first Italian decimal separator. The trimmed text is written back into the field
 * state, keeping the rest of the TextFieldValue, and is then forwarded to the view model as
 * CostChanged.
 */
package it.subito.adinshipment.impl.composable.privateshipment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import java.text.DecimalFormatSymbols
import java.util.Locale

internal class CostTextChangedHandler(
    private val hasEditedState: MutableState<Boolean>,
    private val costFieldState: MutableState<TextFieldValue>,
    private val viewModel: ShipmentPrivateComposableViewModel,
) : Function1<TextFieldValue, Unit> {
    override fun invoke(p1: TextFieldValue) {
        hasEditedState.value = true
        val text = p1.text
        // Keep only the integer part, dropping everything from the decimal separator on
        val decimalSeparator = DecimalFormatSymbols.getInstance(Locale.ITALY).decimalSeparator
        val index = text.indexOf(decimalSeparator)
        val result = if (index >= 0) text.substring(0, index) else text
        costFieldState.value =
            p1.copy(
                text = result,
            )
        // Reads back the state just written, so the intent carries the trimmed text.
        val currentCost = costFieldState.value.text
        viewModel.emitIntent(
            ShipmentPrivateComposableViewIntent.CostChanged(
                cost = currentCost,
            ),
        )
    }
}
