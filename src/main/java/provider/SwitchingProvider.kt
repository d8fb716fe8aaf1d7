/*
 * Resolves one of four dependencies, chosen by the integer id, from the object the delegate
 * supplies. Each branch casts that object to a fixed fragment or activity type and reads a value
 * from it or from its host, either its parent fragment or its activity. A wrong type in the
 * delegate makes the cast throw ClassCastException.
 */
package provider

import android.app.Activity
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import it.subito.adin.impl.renbeto.RenbeToActivity
import it.subito.adin.impl.renbeto.stepthankyou.QuasaRenThankYouFragment
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.close.BuyerPurchaseConclusionFragment
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsListFragment
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsRoleSlideFragment

/**
 * Provides the dependency selected by [id], built from the fragment or activity supplied by [delegate].
 */
internal class SwitchingProvider(
    private val delegate: FragmentProvider<*>,
    val id: Int
) : Provider2<Any?> {
    /**
     * The result depends only on id and the delegate's current object, so each call re-reads the
     * value instead of caching it.
     */
    override fun get(): Any {
        when (id) {
            0 -> {
                val fragment = delegate.get() as ManageMyTransactionsRoleSlideFragment
                // Id 0 needs the role-slide fragment to be nested inside the list fragment,
                // because the model is read from that parent.
                val parentFragment = fragment.parentFragment as ManageMyTransactionsListFragment
                return parentFragment.model
            }
            1 -> {
                val activity = delegate.get() as Activity
                val token = activity.intent.getStringExtra("TOKEN_2FA")

                // A missing "TOKEN_2FA" extra makes the getter fail at once with
                // IllegalStateException instead of returning null.
                return token ?: throw IllegalStateException("TwoFactorAuthenticatorActivity was started without TOKEN")
            }
            2 -> {
                val fragment = delegate.get() as BuyerPurchaseConclusionFragment
                val activity = fragment.requireActivity() as TrxActivity
                val integrationScope = activity.integrationScope
                Preconditions2.checkNotNull(integrationScope)
                return integrationScope
            }
            else -> {
                // Every id other than 0, 1 and 2 lands here, including negative ones.
                val fragment = delegate.get() as QuasaRenThankYouFragment
                val activity = fragment.requireActivity() as RenbeToActivity
                return activity.model
            }
        }
    }
}
