/*
 * Opens the options sheet for one ad by resolving its status from storage and then publishing a
 * copy of the state whose action flags come from that status and the delete toggle.
 */
package it.subito.syvonex.impl.ui.model

import ads2.UserAd
import app.ads.api.AdStatus

private suspend fun SyvoNexModelImpl.displaySyvoNexOptions(
    userAd: UserAd
) {
    val adStatus = adsStorage.resolveStatus(userAd)

    // For example, an EXPIRING ad shows both renew and share, while an ONGOING_OFFER ad shows
    // neither.
    updateState(
        state.copy(
            bottomSheetState =
                BottomState(
                    userAd = userAd,
                    showRenew = adStatus == AdStatus.EXPIRING,
                    showShare = adStatus != AdStatus.ONGOING_OFFER,
                    showDelete = showDeleteToggle.evaluate(),
                )
        )
    )

}
