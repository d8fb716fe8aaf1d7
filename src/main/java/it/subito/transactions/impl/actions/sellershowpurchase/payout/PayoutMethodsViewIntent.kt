/*
 * Defines the closed set of intents the payout-methods screen sends to its model. Object cases
 * carry no data, while class cases carry the clicked item, a method id, or the two nullable ids of
 * a bottom-sheet option. The fragment sends OnUserDataUpdated and OnMethodUpdated itself when a
 * later screen hands back a result.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

import app.mvi.ViewIntent
import payment.form.PaymentMethod

internal sealed class PayoutMethodsViewIntent : ViewIntent {
    data object OnBackClick : PayoutMethodsViewIntent()
    data object OnPrivacyClick : PayoutMethodsViewIntent()
    data object OnTosClick : PayoutMethodsViewIntent()
    data object ReloadPayoutMethods : PayoutMethodsViewIntent()
    data object ReloadPayinMethods : PayoutMethodsViewIntent()
    data class PayoutMethodClick(val payoutMethod: PayoutMethodItem) : PayoutMethodsViewIntent()
    data class PaymentMethodClick(val paymentMethod: PaymentMethod) : PayoutMethodsViewIntent()
    data object UserDataClick : PayoutMethodsViewIntent()
    data object OnUserDataUpdated : PayoutMethodsViewIntent()
    data object OnMethodUpdated : PayoutMethodsViewIntent()
    data class EditMethodClick(val methodId: String) : PayoutMethodsViewIntent()
    data class ConfirmUnlinkClick(val methodId: String) : PayoutMethodsViewIntent()
    data class BottomSheetOptionClick(
        val id: String?,
        val secondaryId: String?
    ) : PayoutMethodsViewIntent()
}
