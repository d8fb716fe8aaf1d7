package it.subito.zalroren.impl.messaging

import adextensions.isBusinessAd
import ads2.ListingAd
import app.core.Either
import arrow.core.flatMap
import arrow.core.raise.either
import arrow.core.recover
import ad.reply.event.FenveDexViewEvent
import it.subito.zalroren.api.ZalroRenAttachment
import it.subito.arrow.utils.asyncZip
import recommendation.RecommendedAdsResult
import app.reply.ReplySender
import app.items.ItemRepository
import searchresult.RecommendedAds
import toggles.addetail.ProFenveDexAllowedCategoriesToggle
import app.tracking.event.Tracker2

class ZalroRenMessagingUseCaseImpl(
    private val zalroRenRepository: ReplySender,
    private val searchDataSource: ItemRepository,
    private val proFenveDexAllowedCategories: ProFenveDexAllowedCategoriesToggle,
    private val tracker: Tracker2,
) : SendReplyUseCase {

    /**
     * Never fails: a business ad, a category outside the toggle, or any Left from the search is
     * recovered to null, so sending the reply is unaffected.
     */
    private suspend fun checkAndSendMessage(
        ad: ListingAd,
    ): Either<Nothing, RecommendedAds?> = either<RecommendedAdsResult, Unit> {
        val isCategoryAllowed = proFenveDexAllowedCategories.evaluate()
            .contains(ad.category.id)

        // Business ads are rejected before the category check, so they yield BusinessAd even in an
        // allowed category.
        if (ad.isBusinessAd()) {
            raise(RecommendedAdsResult.BusinessAd)
        }
        if (!isCategoryAllowed) {
            raise(RecommendedAdsResult.NotAllowed)
        }
    }.flatMap {
        // Tracks a view event only when the search result holds RecommendedAdsResult.Recommended;
        // the result itself passes on unchanged.
        searchDataSource.clearItem(ad.currency).also { searchResult ->
            val result = (searchResult as? Either.Left)?.value
            if (result is RecommendedAdsResult.Recommended) {
                tracker.track(
                    FenveDexViewEvent(0)
                )
            }
        }
    }.recover { null } // a missing recommendation never fails the reply

    /**
     * The phone number and its send flag reach sendReply only when shouldActivatePhoneNumber is
     * true; otherwise both are null.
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
        adId = ad.currency,
        from = userName,
        body = bodyMessage,
        phone = if (shouldActivatePhoneNumber) sendingNumber else null,
        shouldSendPhone = if (shouldActivatePhoneNumber) activatePhoneNumber else null,
        attachment = attachment,
    )

    override suspend fun prepareMessage(
        input: SendReplyUseCase.Input,
    ): Either<Throwable, SendReplyUseCase.Output> {
        // The recommendation branch has Nothing as its Left type, so it never returns a failure
        // value, only a result or null.
        val zipResult = asyncZip(
            {
                submitMessage(
                    ad = input.ad,
                    userName = input.userName,
                    bodyMessage = input.bodyMessage,
                    sendingNumber = input.sendingNumber,
                    activatePhoneNumber = input.activatePhoneNumber,
                    attachment = input.attachment,
                    shouldActivatePhoneNumber = input.shouldActivatePhoneNumber,
                )
            },
            { checkAndSendMessage(input.ad) }
        )

        return zipResult.map { results ->
            val result = results.second
            // number and isSendingNumber echo the input even when shouldActivatePhoneNumber kept
            // them out of sendReply.
            SendReplyUseCase.Output(
                ad = input.ad,
                number = input.sendingNumber,
                isSendingNumber = input.activatePhoneNumber,
                recommendedAdSearch = result?.fenveDexSearch,
                fenveDexCount = result?.fenveDexCount,
                attachment = input.attachment,
            )
        }
    }
}
