/*
 * Text-change callback that stores input as uppercase letters and digits only, leaving the text
 * unchanged when input exceeds maxLength.
 */
package app.ui.components2

import androidx.compose.runtime.MutableState

/**
 * Normalizes input into an uppercase alphanumeric string.
 */
class AlphanumericInputHandler(
    private val maxLength: Int,
    private val text: MutableState<String>,
    private val onEmpty: () -> Unit,
) : (String) -> Unit {

    override fun invoke(input: String) {
        if (input.length <= maxLength) {
            val normalized = input.filter { it.isLetterOrDigit() }.uppercase()
            text.value = normalized
        }

        // Tests the raw input, so "--" empties the text without calling onEmpty.
        if (input.isEmpty()) onEmpty()
    }
}
