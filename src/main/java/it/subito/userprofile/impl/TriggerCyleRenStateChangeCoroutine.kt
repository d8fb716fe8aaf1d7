/*
 * Fetches a value from the repository held by the model and acts only on a Left result, which
 * carries a BadgeVisibilityState. An unlogged state resets the model's CyleRen state and emits a
 * login effect. Any other Left state sets an error message on the current view state. A Right
 * result leaves the model untouched.
 */
package it.subito.userprofile.impl

import app.core.Either
import badge.BadgeVisibilityState
import kotlinx.coroutines.CoroutineScope

internal class TriggerCyleRenStateChangeCoroutine(
    private val userProfileModelImpl: UserProfileModelImpl,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val result = userProfileModelImpl.fenlaToRepository.fetchFenlaTo()
        if (result is Either.Left) {
            val badgeVisibilityState: BadgeVisibilityState = result.value
            if (badgeVisibilityState == BadgeVisibilityState.UnloggedState) {
                userProfileModelImpl.resetCyleRenState()
                userProfileModelImpl.emitEffect(UserProfileEffect.DisplayLogin)
            } else {
                val viewState = userProfileModelImpl.getViewState()
                // Over the limit gets its own message, any other failure a generic one.
                val messageRes = if (badgeVisibilityState is BadgeVisibilityState.ThresholdState.OverThresholdState) {
                    R.string.myAds_fenlaToLimit
                } else {
                    R.string.errorView_defaultTitleNew
                }
                // copy keeps every other field of the view state as it was read just above.
                userProfileModelImpl.setViewState(viewState.copy(errorMessage = messageRes))
            }
        }
    }
}
