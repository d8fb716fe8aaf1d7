/*
 * Sends a reply to an ad and, at the same time, looks up recommended pro ads for it, returning
 * both outcomes in one Output. process starts submitMessage and checkAndSendMessage together
 * through asyncZip and maps the resulting pair. The first item is the send result and the second
 * is the optional recommendation. checkAndSendMessage has Nothing as its Left type, so a failed
 * lookup only turns into null fields and cannot supply the Left of the result.
 */
package it.subito.zalroren.impl.messaging

import app.classifieds.isBusinessType
import ads2.ListingAd
import app.core.Either
import ad.reply.event.FenveDexViewEvent
import fenvedex.RecommendedProAdsSearch
import it.subito.zalroren.api.ZalroRenAttachment
import it.subito.arrow.utils.asyncZip
import recommended.RecommendedProAdsError
import app.reply.ReplySender
import app.items.ItemRepository
import toggles.addetail.ProFenveDexAllowedCategoriesToggle
import app.tracking.event.Tracker2

internal class ZalroRenMessagingUseCaseImpl(
    private val zalroRenRepository: ReplySender,
    private val searchDataSource: ItemRepository,
    private val proFenveDexAllowedCategories: ProFenveDexAllowedCategoriesToggle,
    private val tracker: Tracker2,
) : SendReplyUseCase {

    private suspend fun checkAndSendMessage(
        ad: ListingAd,
    ): Either<Nothing, RecommendedProAdsSearch?> {
        // The toggle yields the category ids where recommendations are allowed, and an ad whose
        // category id is absent gets WrongAdCategory.
        val isCategoryAllowed = proFenveDexAllowedCategories.evaluate()
            .contains(ad.category.id)

        // Business ads are rejected before the category check, so they yield ProAdsSource even in
        // an allowed category.
        val allowed: Either<RecommendedProAdsError, Unit> = when {
            ad.isBusinessType -> Either.Left(RecommendedProAdsError.ProAdsSource)
            !isCategoryAllowed -> Either.Left(RecommendedProAdsError.WrongAdCategory)
            else -> Either.Right(Unit)
        }
        // Tracks a view event only when the search recommends ads; the result itself passes on
        // unchanged.
        val recommended = allowed.flatMap {
            // The lookup is keyed by the ad urn and runs only when allowed is Right.
            searchDataSource.clearItem(ad.urn).onRight { tracker.track(FenveDexViewEvent(it.fenveDexCount)) }
        }
        return Either.Right(recommended.getOrNull()) // a missing recommendation never fails the reply
    }

    /**
     * The number and the terms acceptance travel together: when shouldActivatePhoneNumber is
     * false, both are sent as null whatever sendingNumber and activatePhoneNumber hold.
     */
    private suspend fun submitMessage(
        ad: ListingAd,
        userName: String,
        bodyMessage: String,
        sendingNumber: String?,
        activatePhoneNumber: Boolean,
        attachment: ZalroRenAttachment?,
        shouldActivatePhoneNumber: Boolean,
    ) = zalroRenRepository.sendReply(
        adId = ad.urn,
        userName = userName,
        bodyMessage = bodyMessage,
        number = if (shouldActivatePhoneNumber) sendingNumber else null,
        acceptTerms = if (shouldActivatePhoneNumber) activatePhoneNumber else null,
        attachment = attachment,
    )

    override suspend fun process(
        input: SendReplyUseCase.Input,
    ): Either<Throwable, SendReplyUseCase.Output> {
        val zipResult = asyncZip(
            {
                submitMessage(
                    ad = input.ad,
                    userName = input.userName,
                    bodyMessage = input.bodyMessage,
                    sendingNumber = input.number,
                    activatePhoneNumber = input.isSendingNumber,
                    attachment = input.attachment,
                    shouldActivatePhoneNumber = input.shouldActivatePhoneNumber,
                )
            },
            { checkAndSendMessage(input.ad) }
        )

        return zipResult.map { results ->
            val result = results.second
            SendReplyUseCase.Output(
                ad = input.ad,
                number = input.number,
                isSendingNumber = input.isSendingNumber,
                recommendedAdSearch = result?.fenveDexSearch,
                fenveDexCount = result?.fenveDexCount,
                attachment = input.attachment,
            )
        }
    }
}
