/*
 * Result of a load, carrying either an error text or a message text.
 */
package app.ui.compose

sealed class LoadState {
    data class WithError(val error: String) : LoadState()
    data class WithMessage(val message: String) : LoadState()
}
