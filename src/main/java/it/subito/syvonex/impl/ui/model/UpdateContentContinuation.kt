/*
 * Clears any pending action, then refreshes the status of the shown item that holds the given ad,
 * doing nothing unless the content state is shown.
 */
package it.subito.syvonex.impl.ui.model

import ads2.UserAd

internal suspend fun SyvoNexModelImpl.updateContent(ad: UserAd) {
    setPendingAction(SyvoNexModelImpl.PendingAction.PendingNone)

    val contentState = state.contentState
    if (contentState !is ContentState.Content) return

    val updatedItems = contentState.items.map {
        // Items match by UserAd equality, so every equal item is refreshed and the others are kept
        // as they are.
        if (it.userAd == ad) {
            val isMultiGtUser = false
            val userAdStatus = getAdsStorage().resolveStatus(it.userAd)

            it.copy(
                isMultiGestionaliUser = isMultiGtUser,
                userAdStatus = userAdStatus,
            )
        } else {
            it
        }
    }

    // The state is read again because it may have changed while the statuses were resolved.
    setState(state.copy(contentState = (state.contentState as ContentState.Content).copy(items = updatedItems)))
}
