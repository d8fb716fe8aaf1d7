/*
 * Returns a value picked by caseIndex from the object delegate yields. Case 0 returns the hosting
 * TrxActivity's entryPoint, case 1 a "token" string from BankAccountFormFragment's arguments, and
 * case 2 the parent ImagePickerActivity's viewModel. Any other index returns a list of ids read
 * from an activity intent.
 */
package providers

import android.app.Activity
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import it.subito.imagepickercompose.impl.ImagePickerActivity
import it.subito.imagepickercompose.impl.album.ImagePickerAlbumFragment
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.onboardingbuyerv2.newbuynowbuyer.NewBuyNowBuyerOnboardingFragment
import it.subito.transactions.impl.actions.sellershowpurchase.bankaccount.BankAccountFormFragment

// caseIndex selects which binding this provider supplies.
class ExtraValueProvider(private val delegate: FragmentProvider<*>, val caseIndex: Int) :
    Provider2<Any?> {
    override fun get(): Any? {
        when (caseIndex) {
            0 -> {
                val receiver = delegate.get() as NewBuyNowBuyerOnboardingFragment
                val entryPoint = (receiver.requireActivity() as TrxActivity).entryPoint
                Preconditions2.checkNotNull(entryPoint)
                return entryPoint
            }

            // This case does not throw for missing data. It returns null when the fragment has no
            // arguments or the arguments hold no token.
            1 -> {
                val receiver = delegate.get() as BankAccountFormFragment
                val bundle = receiver.arguments
                return bundle?.getString("token")
            }

            2 -> {
                val receiver = delegate.get() as ImagePickerAlbumFragment
                return (receiver.requireActivity() as ImagePickerActivity).viewModel
            }

            else -> {
                // The string array extra is turned into a List. When RELATED_ADS_LIST_IDS_KEY is
                // absent, the call throws instead of returning null.
                val receiver = delegate.get() as Activity
                return receiver.intent.getStringArrayExtra("RELATED_ADS_LIST_IDS_KEY")
                    ?.let { it.toList() }
                    ?: throw IllegalStateException("FavoriteDeletedActivity was started without RELATED_ADS_LIST_IDS")
            }
        }
    }
}
