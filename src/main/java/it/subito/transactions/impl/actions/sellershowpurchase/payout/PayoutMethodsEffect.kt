/*
 * Defines the one-shot MVI effects the payout methods screen can emit. Some effects carry a method
 * id for a confirmation or conflict dialog. Others open a link, navigate back, show a manage
 * bottom sheet with options, or open the user, PayPal or bank account form from a KYC entry point.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

import it.subito.common.ui.Option
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint
import java.util.ArrayList
import app.mvi.MviEffect

internal sealed class PayoutMethodsEffect : MviEffect {
    data class ShowConfirmationDialog(
        val methodId: String,
        val title: String,
    ) : PayoutMethodsEffect()

    data class ShowConflictDialog(
        val methodId: String,
    ) : PayoutMethodsEffect()

    data class OpenLink(
        val url: String,
    ) : PayoutMethodsEffect()

    data object NavigateBack : PayoutMethodsEffect()

    data class OpenManageBottomsheet(
        val title: String,
        val options: ArrayList<Option>,
    ) : PayoutMethodsEffect()

    data class OpenUserForm(
        val entryPoint: KYCPayoutEntryPoint,
        val mode: PayoutUserFormMode,
    ) : PayoutMethodsEffect()

    data class OpenPayPalForm(
        val entryPoint: KYCPayoutEntryPoint,
        val isCompany: Boolean,
        val editMode: Boolean,
    ) : PayoutMethodsEffect()

    /**
     * The token is nullable, so this effect can be built with no token.
     */
    data class OpenBankAccountForm(
        val entryPoint: KYCPayoutEntryPoint,
        val isCompany: Boolean,
        val token: String?,
    ) : PayoutMethodsEffect()
}
