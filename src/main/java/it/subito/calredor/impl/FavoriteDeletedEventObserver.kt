/*
 * Acts as one Observer that routes each value to a handler chosen by functionId. Ids 0 to 4 each
 * name a specific target type, and any other id goes to UserProfileModelImpl. The target passed in
 * must be of the type its id expects, or the cast throws ClassCastException. Every branch except
 * id 3 expects a OneShotValue. Id 3 expects a PayoutUser, which it wraps in a RefreshPayoutUser
 * intent.
 */
package it.subito.calredor.impl

import androidx.lifecycle.Observer
import app.event.OneShotValue
import it.subito.login.impl.LoginActivity
import it.subito.notifications.permission.impl.reminder.NotificationReminderModelImpl
import it.subito.transactions.api.common.payment.PayoutUser
import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneFragment
import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneViewIntent
import it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorActivity
import it.subito.userprofile.impl.UserProfileModelImpl

internal class FavoriteDeletedEventObserver(
    private val target: Any,
    private val functionId: Int
) : Observer<Any> {

    override fun onChanged(t: Any?) {
        when (this.functionId) {
            0 -> (this.target as FavoriteDeletedActivity).handleSideEffect(t as OneShotValue<*>)
            1 -> (this.target as LoginActivity).handleOneShot(t as OneShotValue<*>)
            2 -> (this.target as NotificationReminderModelImpl).handleIntent(t as OneShotValue<*>)
            3 -> (this.target as SellerKYCStepOneFragment)
                .handle(SellerKYCStepOneViewIntent.RefreshPayoutUser(t as PayoutUser))

            4 -> (this.target as TwoFactorAuthenticatorActivity).handleState(t as OneShotValue<*>)
            else -> (this.target as UserProfileModelImpl).handleIntent(t as OneShotValue<*>)
        }
    }
}
