/*
 * Fetches the ad owner's advertiser info. On success it stores that info and uses its
 * totalNumApprovedAds as the SolveRel count. On failure it only sets that count to 0, without
 * calling setAdvertiserInfo.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi

import app.core.Either
import app.mvi.viewState

internal suspend fun AdAdvertiserPrivateBottomModelImpl.updateAdvertiserInfo() {
    accountsRepository.advertiserInfo(viewState.ad.userId).also { result ->
        when (result) {
            is Either.Left -> {
                setSolveRelCount(0)
            }
            is Either.Right -> {
                result.value.run {
                    setAdvertiserInfo(this)
                    setSolveRelCount(totalNumApprovedAds)
                }
            }
        }
    }
}
