package observers2

/**
 * The state of the positive close-dispute result page, which shows fixed content.
 */
sealed interface TorveToPositiveTYPState {
    data object Initial : TorveToPositiveTYPState
}
