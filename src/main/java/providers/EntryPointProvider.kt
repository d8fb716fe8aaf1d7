/*
 * Resolves a value by caseIndex from the object delegate yields. Case 0 gives the hosting
 * TrxActivity's integrationScope. Case 1 gives the KYCPayoutEntryPoint stored under "entryPoint"
 * in BankAccountFormFragment's arguments. Any other index gives the activity intent's data Uri,
 * which may be null.
 */
package providers

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.onboardingbuyerv2.newbuynowbuyer.NewBuyNowBuyerOnboardingFragment
import it.subito.transactions.impl.actions.sellershowpurchase.bankaccount.BankAccountFormFragment
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint

// caseIndex selects which binding this provider supplies.
class EntryPointProvider(private val delegate: FragmentProvider<*>, val caseIndex: Int) :
    Provider2<Any?> {
    override fun get(): Any? {
        when (caseIndex) {
            0 -> {
                val receiver = delegate.get() as NewBuyNowBuyerOnboardingFragment
                // requireActivity throws if the fragment is not attached, and the cast fails
                // unless the host is a TrxActivity.
                val scope = (receiver.requireActivity() as TrxActivity).integrationScope
                Preconditions2.checkNotNull(scope)
                return scope
            }

            1 -> {
                val receiver = delegate.get() as BankAccountFormFragment
                val bundle = receiver.arguments
                // Both API branches yield null when the arguments are missing or hold no
                // KYCPayoutEntryPoint. The elvis below then turns every such absent case into an
                // IllegalStateException.
                return (
                    if (bundle != null) {
                        // API 33+ reads the entry point through the typed lookup
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getParcelable("entryPoint", KYCPayoutEntryPoint::class.java)
                        } else {
                            // Below API 33 the untyped lookup is used. The as? cast maps a
                            // Parcelable of another type to null instead of throwing.
                            @Suppress("DEPRECATION")
                            (bundle.getParcelable<Parcelable>("entryPoint") as? KYCPayoutEntryPoint?)
                        }
                    } else { null }
                    ) as KYCPayoutEntryPoint?
                    ?: throw IllegalStateException("BankAccountFormFragment was started without entry point")
            }

            else -> {
                val receiver = delegate.get() as Activity
                return receiver.intent.data
            }
        }
    }
}
