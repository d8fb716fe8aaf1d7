package it.subito.promote.impl.talvitec

import app.core.Either
import promote.input.PromoteFeesUseCase

// Loads the fees and keeps only the ones included in the ad.
internal suspend fun PromoteModelImpl.fetchFees() =
    when (
        val result = feesUseCase.execute(
            PromoteFeesUseCase.PromoteFeesInput(
                entryPoint,
                adProperties.category,
                adProperties.adId,
            ),
        )
    ) {
        is Either.Success -> Either.Success(result.value.filter(::isFeeIncludedInAd))
        is Either.Failure -> result
    }
