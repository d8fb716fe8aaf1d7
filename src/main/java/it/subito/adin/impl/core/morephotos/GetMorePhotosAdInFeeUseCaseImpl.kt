/*
 * Fetches the more-photos upsell fee for an ad being inserted or edited and maps it to an
 * AdInFee.MorePhotos. The request's entry point depends on whether the input carries an ad id. The
 * fee's metadata count and purchase flag are then validated. A null fee gives a successful null
 * result, not an error, while every failure collapses into the single AdInFeeUseCase.Error.
 */
package it.subito.adin.impl.core.morephotos

import app.core.Either
import promote.fees.PromoteFeeUseCase
import promote.input.PromoteInput
import it.subito.adin.api.fees.AdInFee
import it.subito.adin.api.fees.AdInFeeUseCase
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.model.Fee
import app.promotion.UpsellOption

internal class GetMorePhotosAdInFeeUseCaseImpl(
    private val getFeeUseCase: PromoteFeeUseCase
) : AdInFeeUseCase {
    override suspend fun process(input: AdInFeeUseCase.Input): Either<AdInFeeUseCase.Error, AdInFee.MorePhotos?> {
        val feeResult = getFeeUseCase.process(
            PromoteInput(
                entryPoint = when (input.adId) {
                    // A null adId selects AD_INSERT. Any non-null id selects EDIT_AD and is also
                    // forwarded as adId in the request.
                    null -> PromoteEntryPoint.AD_INSERT
                    else -> PromoteEntryPoint.EDIT_AD
                },
                categoryId = input.categoryId,
                feeType = UpsellOption.MORE_PHOTOS,
                adId = input.adId,
            ),
        )
        // Any failure while mapping the fee ends up on the left side
        val morePhotosResult: Either<Throwable, AdInFee.MorePhotos?> = when (feeResult) {
            is Either.Right -> try {
                val fee: Fee? = feeResult.value
                Either.Right(
                    fee?.let {
                        val additionalPhotosCount = it.metaData?.get(MORE_PHOTOS_META_KEY)
                        val isPurchased = it.isPurchased
                        // check throws IllegalStateException when the purchase flag or the
                        // MORE_PHOTOS_META_KEY metadata entry is missing. The catch below turns
                        // that into Left instead of letting it escape.
                        check(isPurchased != null && additionalPhotosCount != null)
                        AdInFee.MorePhotos(
                            extraImages = additionalPhotosCount,
                            price = it.price,
                            originalPrice = it.originalPrice,
                            isPurchased = isPurchased,
                        )
                    },
                )
            } catch (e: Throwable) {
                Either.Left(e)
            }
            is Either.Left -> Either.Left(feeResult.value)
        }
        // The upstream error or caught exception is dropped here, so callers only ever see
        // AdInFeeUseCase.Error, with no cause.
        return when (morePhotosResult) {
            is Either.Right -> Either.Right(morePhotosResult.value)
            is Either.Left -> Either.Left(AdInFeeUseCase.Error)
        }
    }

    private companion object {
        const val MORE_PHOTOS_META_KEY = "extra_images"
    }
}
