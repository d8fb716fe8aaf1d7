package it.subito.syvonex.impl.delete

import adinfo.getTypeCode
import adinfo.getTypeLabel
import app.trade.buyer.BuyerChecker
import com.oblera.shared.events.schema.objects.SchemaObjectWithoutType
import it.subito.syvonex.impl.delete.DeleteActionUseCase.DeleteActionInput
import it.subito.syvonex.impl.delete.DeleteActionUseCase.DeleteActionResult
import session.SessionState
import session.isLoggedIn
import sessionstatus.SessionStatusProvider
import shop.AdFromShopUseCase

internal class DeleteActionUseCaseImpl(
    private val sessionStatusProvider: SessionStatusProvider,
    private val pickABuyerEnabledForAdUseCase: BuyerChecker,
    private val isAdFromShop: AdFromShopUseCase,
) : DeleteActionUseCase {

    // The pick-a-buyer flow is offered only for ads sold on Subito by logged-in users that are not shops.
    override suspend fun execute(input: DeleteActionInput) =
        if (input.deleteReason.id != "sold_on_subito") {
            // Any reason other than sold_on_subito deletes at once, with no session or ad checks.
            DeleteActionResult.DeleteAd(input.deleteReason)
        } else {
            // The session is read only for the sold-on-Subito reason, so other reasons never query
            // it.
            val sessionStatus = sessionStatusProvider()

            when {
                !sessionStatus.isLoggedIn() -> DeleteActionResult.DeleteAd(input.deleteReason)
                !pickABuyerEnabledForAdUseCase(input.userAd) -> DeleteActionResult.DeleteAd(
                    input.deleteReason
                )
                else -> {
                    // Reached only when isLoggedIn is true; the cast throws if that state is not
                    // LoggedIn.
                    val userId = (sessionStatus as SessionState.LoggedIn).userId
                    // A failed shop lookup counts as not a shop, so the buyer picker is still
                    // offered.
                    val isFromShop = isAdFromShop(userId to input.userAd).fold(
                        onFailure = { false },
                        onSuccess = { isAdFromShop -> isAdFromShop },
                    )
                    if (isFromShop) {
                        DeleteActionResult.DeleteAd(input.deleteReason)
                    } else {
                        // The item SDRN id joins "ad", the type label, "list" and the type code
                        // with no separators.
                        DeleteActionResult.ShowPickABuyer(
                            deleteReason = input.deleteReason,
                            userSdrn = SchemaObjectWithoutType.buildSdrnId(
                                "subito",
                                "user",
                                userId
                            ),
                            itemSdrn = SchemaObjectWithoutType.buildSdrnId(
                                "subito",
                                "classified",
                                "ad" + input.userAd.getTypeLabel() + "list" + input.userAd.getTypeCode()
                            ),
                            title = input.userAd.url,
                        )
                    }
                }
            }
        }
}
