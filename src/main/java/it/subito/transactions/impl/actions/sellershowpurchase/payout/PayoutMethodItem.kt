/*
 * Models the rows of a payout-method list. Existing is a saved method with its token and a default
 * flag, and New invites the user to add a kind of method. Both carry a drawable badge, a string
 * title and a section.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class PayoutMethodItem {
    abstract val badge: Int
    abstract val description: String?
    abstract val title: Int
    abstract val type: PaymentSection

    /**
     * isDefault and token default to false and null when they are not supplied.
     */
    data class Existing(
        @DrawableRes override val badge: Int,
        @StringRes override val title: Int,
        override val type: PaymentSection,
        override val description: String? = null,
        val isDefault: Boolean = false,
        val token: String? = null
    ) : PayoutMethodItem()

    data class New(
        @DrawableRes override val badge: Int,
        @StringRes override val title: Int,
        override val type: PaymentSection,
        override val description: String? = null
    ) : PayoutMethodItem()
}
