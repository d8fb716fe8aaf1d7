package ui.observers

/**
 * The state of the negative close-dispute result page, which shows fixed content.
 */
sealed interface TorveToNegativeTYPState {
    data object Initial : TorveToNegativeTYPState
}
