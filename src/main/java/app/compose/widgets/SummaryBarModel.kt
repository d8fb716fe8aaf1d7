/*
 * Immutable state for the summary bar; withTotalText returns a copy changing only totalText.
 */
package app.compose.widgets

data class SummaryBarModel(
    val mode: SummaryBarMode,
    val buttonEnabled: Boolean,
    val buttonText: String,
    val totalText: String,
) {

    fun withTotalText(totalText: String) =
        copy(totalText = totalText)
}
