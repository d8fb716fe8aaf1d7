/*
 * Fetches the ad named by the deep link's urn, then opens the editor, with or without the
 * refuse-list flag, or promotes the ad.
 */
package it.subito.syvonex.impl.ui.model

import app.core.Either
import it.subito.syvonex.impl.R
import it.subito.syvonex.impl.utils.DeepLink

internal suspend fun SyvoNexModelImpl.loadDeepLinkAd(
    deepLink: DeepLink.AdAction
) {
    when (val userAdOrError = repository.getAd(deepLink.urn)) {
        is Either.Right -> {
            val userAd = userAdOrError.value
            when (deepLink.action) {
                DeepLink.AdAction.Action.EDIT -> openEditAd(userAd = userAd, redirectFrom = deepLink.version, fromRefuseList = false)
                DeepLink.AdAction.Action.EDIT_REFUSE -> openEditAd(userAd = userAd, redirectFrom = deepLink.version, fromRefuseList = true)
                DeepLink.AdAction.Action.PROMOTE -> promoteAd(userAd)
            }
        }

        is Either.Left -> {
            // If the lookup fails, a generic error is shown and the deep link is cleared.
            showMessage(R.string.error_generic_title)
            clearDeepLink()
        }
    }

}
