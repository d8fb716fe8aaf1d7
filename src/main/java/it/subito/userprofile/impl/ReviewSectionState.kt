/*
 * Either disables the section, or enables it with a Review plus its about label and the reviewed
 * user's name, or with a no-content state that keeps only the user name.
 */
package it.subito.userprofile.impl

import reviews.model.Review

sealed class ReviewSectionState {

    data object ReviewSectionDisabled : ReviewSectionState()

    sealed class ReviewSectionEnabled : ReviewSectionState() {

        data class ReviewSectionContent(
            val aboutLabel: String,
            val reviewedUserName: String,
            val review: Review,
        ) : ReviewSectionEnabled()

        data class ReviewSectionNoContent(val userName: String) : ReviewSectionEnabled()
    }
}
