/*
 * Names the one-time actions the model sends the activity: open a reviewer's profile, a protection
 * modal, or the deals tooltip.
 */
package it.subito.textualreview.impl

import app.mvi.MviEffect

sealed class TextualReviewsSideEffect : MviEffect {
    data class OpenReviewerProfile(val userId: String, val userName: String) : TextualReviewsSideEffect()
    data object ShowBrameLin : TextualReviewsSideEffect()
    data object ShowDealsCounterTooltip : TextualReviewsSideEffect()
}
