/*
 * Backs three different callbacks with one function object, chosen by kind: reporting a field's
 * loss of focus to the billing view model, turning input into view intents for an intent
 * processor, and stacking placeables during layout.
 */
package it.subito.settings.billinginfo.impl

import androidx.compose.ui.layout.Placeable
import mvi.IntentProcessor
import app.mvi.ViewIntent

/**
 * Shared function object; [kind] selects which action runs on invocation.
 */
class BillingInfoActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val focused = input as Boolean
                // Gaining focus does nothing; second is the field key handed to onFieldUnfocused.
                if (!focused) {
                    ((first as BillingInfoFragment).viewModel as BillingInfoViewModel)
                        .onFieldUnfocused(second as String)
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val intents = (first as (Any?) -> List<ViewIntent>).invoke(input)
                for (intent in intents) {
                    (second as IntentProcessor).process(intent)
                }
            }

            else -> {
                // Any kind other than 0 or 1 lands here, so input must be a placement scope or the
                // cast throws.
                val scope = input as Placeable.PlacementScope
                @Suppress("UNCHECKED_CAST")
                val placeables = listOf(first as Placeable) + (second as ArrayList<Placeable>)
                // Stack the placeables vertically, one below the other
                var y = 0
                for (placeable in placeables) {
                    with(scope) { placeable.placeRelative(0, y) }
                    // Each child starts where the previous one ended: heights 40 and 60 place the
                    // children at y 0 and y 40.
                    y += placeable.height
                }
            }
        }
    }
}
