/*
 * Turns a category id and an optional ad id into either Error or a nullable MorePhotos fee.
 */
package it.subito.adin.api.fees

import app.core.Either

import app.event.SuspendTransformer

interface AdInFeeUseCase : SuspendTransformer<AdInFeeUseCase.Input, Either<AdInFeeUseCase.Error, AdInFee.MorePhotos?>> {

    data class Input(
        val categoryId: String,
        val adId: String?
    )

    data object Error
}
