package it.subito.userprofile.impl

import feature.toggles.FeatureFlags

// region Inner helper extensions // Inner visible to root class (UserProfileModelImpl)
internal suspend fun UserProfileModelImpl.showTextualRating(name: String) {

    // When the flag hides textual reviews, no retrieval runs and the section is disabled.
    val reviewState =
        if (FeatureFlags.value(textualReviewToggle).showTextualReviewWithinProfile.not()) {
            ReviewSectionState.ReviewSectionDisabled
        } else {
            retrieveTextualReviewSuspendable(userId, name)
        }

    updateState(state.copy(reviewSectionState = reviewState))
}
// endregion
