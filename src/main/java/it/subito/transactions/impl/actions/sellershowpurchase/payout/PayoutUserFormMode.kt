/*
 * Parcelable sealed choice of how the payout user form opens: Edit carries the PayoutUser to
 * change, while PayPal and BankAccount carry no data.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

import android.os.Parcelable
import it.subito.transactions.api.common.payment.PayoutUser
import kotlinx.parcelize.Parcelize

sealed class PayoutUserFormMode : Parcelable {

    @Parcelize
    data class Edit(val payoutUser: PayoutUser) : PayoutUserFormMode()

    @Parcelize
    data object PayPal : PayoutUserFormMode()

    @Parcelize
    data object BankAccount : PayoutUserFormMode()
}
