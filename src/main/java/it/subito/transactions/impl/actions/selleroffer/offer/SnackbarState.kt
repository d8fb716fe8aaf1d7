/*
 * Pairs snackbar message text with a sealed kind, either network error or generic error, each
 * printing a short fixed label.
 */
package it.subito.transactions.impl.actions.selleroffer.offer

data class SnackbarState(
    val message: String,
    val type: SnackbarType
) {
    sealed interface SnackbarType {
        data object NetworkErrorType : SnackbarType {
            override fun toString(): String = "NetworkError"
        }

        data object ErrorType : SnackbarType {
            override fun toString(): String = "Error"
        }
    }
}
