/*
 * Dagger factory that, depending on type, either reads the KYCPayoutEntryPoint stored under
 * "entryPoint" in a PayoutUserFormFragment's arguments, or returns the integrationScope of the
 * TrxActivity hosting a BuyerItemReturnFragment. The wrapped provider must yield the fragment that
 * matches the type, or the cast throws ClassCastException.
 */
package app.providers4

import dagger.internal.Factory
import dagger.internal.Preconditions
import android.os.Build
import android.os.Parcelable
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnFragment
import it.subito.transactions.impl.actions.sellershowpurchase.userform.PayoutUserFormFragment
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint

/* The type selects which dependency this provider builds. */
@Suppress("UNCHECKED_CAST")
class PayoutEntryPointProvider<T>(
        private val provider: dagger.internal.Provider<*>,
        val type: Int,
) : Factory<T> {

    override fun get(): T {
        return when (type) {
            // No arguments, no "entryPoint" key, or a parcel of another class all lead to the
            // IllegalStateException below.
            0 -> provider.get().let { returnsFragment ->
                returnsFragment as PayoutUserFormFragment
            }.arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From API 33 the typed getParcelable overload is used. Older versions use the
                    // untyped one with a safe cast, so a foreign parcel becomes null.
                    args.getParcelable("entryPoint", KYCPayoutEntryPoint::class.java)
                } else {
                    args.getParcelable<Parcelable>("entryPoint") as? KYCPayoutEntryPoint
                }
            }?.let { it as T }
                ?: throw IllegalStateException("PayoutUserFormFragment was started without entry point")
            else -> provider.get().let { returnsFragment ->
                returnsFragment as BuyerItemReturnFragment
            }.requireActivity().let { activity ->
                (activity as TrxActivity).integrationScope.also { Preconditions.checkNotNullFromProvides(it) } as T
            }
        }
    }
}
