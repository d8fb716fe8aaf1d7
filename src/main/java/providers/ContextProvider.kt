/*
 * Supplies one of several values chosen by caseIndex, reading it from the fragment or activity
 * that delegate yields. Cases 0 and 1 return the hosting TrxActivity's integrationScope, case 2
 * returns an ImagePickerActivity's imagesToPickCounter, and any other index returns a string extra
 * from the activity's intent.
 */
package providers

import android.app.Activity
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import it.subito.imagepickercompose.impl.ImagePickerActivity
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.onboardingbuyerv2.consistentbuyer.ConsistentBuyerOnboardingFragment
import it.subito.transactions.impl.actions.selleroffer.error.SellerOfferErrorFragment

// caseIndex selects which binding this provider supplies.
class ContextProvider(private val delegate: FragmentProvider<*>, val caseIndex: Int) :
    Provider2<Any?> {
    /**
     * Each call casts delegate's object to the type its case expects, so a caseIndex paired with
     * the wrong delegate ends in a ClassCastException.
     */
    override fun get(): Any? {
        when (caseIndex) {
            0 -> {
                val receiver = delegate.get() as ConsistentBuyerOnboardingFragment
                val scope = (receiver.requireActivity() as TrxActivity).integrationScope
                Preconditions2.checkNotNull(scope)
                return scope
            }

            1 -> {
                val receiver = delegate.get() as SellerOfferErrorFragment
                val scope = (receiver.requireActivity() as TrxActivity).integrationScope
                Preconditions2.checkNotNull(scope)
                return scope
            }

            2 -> {
                val receiver = delegate.get() as ImagePickerActivity
                return receiver.imagesToPickCounter
            }

            else -> {
                // Every index other than 0, 1 or 2 lands here, negatives included. A missing
                // AD_TITLE_KEY extra throws rather than returning null.
                val receiver = delegate.get() as Activity
                return receiver.intent.getStringExtra("AD_TITLE_KEY")
                    ?: throw IllegalStateException("FavoriteDeletedActivity was started without AD_TITLE")
            }
        }
    }
}
