package observers

/**
 * The state of the identity error page, which shows fixed content.
 */
sealed interface ConfirmIdentityErrorState {
    data object Initial : ConfirmIdentityErrorState
}
