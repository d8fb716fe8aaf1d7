/*
 * Decides whether deleting an ad should first offer the pick-a-buyer screen. The checks run in
 * this order: the reason id, then the session, then the per-ad buyer check, then the shop lookup.
 * Any check that fails ends in a plain DeleteAd carrying the original reason. The user and item
 * SDRN identifiers are built only when every check passes.
 */
package it.subito.syvonex.impl.delete

import adinfo.getTypeCode
import adinfo.getTypeLabel
import app.trade.buyer.BuyerChecker
import com.oblera.shared.events.schema.objects.SchemaObjectWithoutType
import it.subito.syvonex.impl.delete.DeleteActionUseCase.DeleteActionInput
import it.subito.syvonex.impl.delete.DeleteActionUseCase.DeleteActionResult
import session.SessionState
import usecase.IsAdFromShop

internal class DeleteActionUseCaseImpl(
    private val sessionStatusProvider: session.credentials.SessionState,
    private val pickABuyerEnabledForAdUseCase: BuyerChecker,
    private val isAdFromShop: IsAdFromShop,
) : DeleteActionUseCase {

    // The pick-a-buyer flow is offered only for ads sold on Subito by logged-in users that are not shops.
    override suspend fun execute(input: DeleteActionInput) =
        if (input.deleteReason.id != "sold_on_subito") {
            DeleteActionResult.DeleteAd(input.deleteReason)
        } else {
            // The session is queried only for the sold_on_subito reason, so other reasons never
            // reach the session provider.
            val sessionStatus = sessionStatusProvider.getSessionStatus()

            when {
                sessionStatus !is SessionState.LoggedIn -> DeleteActionResult.DeleteAd(input.deleteReason)
                !pickABuyerEnabledForAdUseCase.check(input.userAd) -> DeleteActionResult.DeleteAd(
                    input.deleteReason
                )
                else -> {
                    // Reached only when the session is LoggedIn (the first branch).
                    val userId = sessionStatus.userId
                    // A failed shop lookup counts as not a shop, so the pick-a-buyer screen is
                    // still offered in that case.
                    val isFromShop = isAdFromShop.execute(userId to input.userAd).getOrNull() ?: false
                    if (isFromShop) {
                        DeleteActionResult.DeleteAd(input.deleteReason)
                    } else {
                        // The item SDRN id joins "ad", the ad's type label, "list" and the ad's
                        // type code into one string.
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
                            title = input.userAd.title,
                        )
                    }
                }
            }
        }
}
