package it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi

import app.core.Either
import app.mvi.viewState

internal suspend fun AdAdvertiserPrivateBottomModelImpl.updateAdsViews() {
    // Any failure shows 0 online ads; on success the fetched count is converted to Int.
    resultsCountRepository.fetchFilterById(
        id = viewState.ad.userId,
    ).also { result ->
        when (result) {
            is Either.Left -> {
                setResultsCount(0)
            }

            is Either.Right -> {
                setResultsCount(result.value.toInt())
            }
        }
    }
}
