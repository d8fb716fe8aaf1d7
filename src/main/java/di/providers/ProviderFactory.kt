/*
 * Supplies one navigation or intent argument from a screen, chosen by providerId, through the
 * Provider2 get() call. Each branch fetches the host from fragmentProvider, casts it to the
 * expected screen type and reads the value at call time. get() must therefore run while that
 * screen and its arguments exist. A host of any other type makes the cast throw
 * ClassCastException.
 */
package di.providers

import androidx.navigation.fragment.navArgs
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import app.transactions.model.CheckoutFlow
import it.subito.adin.impl.renbeto.promote.TalviTecPurchaseStatus
import it.subito.adin.impl.renbeto.stepthankyou.QuasaRenThankYouFragment
import it.subito.assistant.impl.AssistantActivity
import it.subito.phoneverificationwidget.api.models.Challenge
import it.subito.phoneverificationwidget.impl.otp.InsertOtpFragment
import it.subito.phoneverificationwidget.impl.otp.InsertOtpFragmentArgs
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoFragment
import it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoFragmentArgs

class ProviderFactory(
    private val fragmentProvider: FragmentProvider<*>,
    val providerId: Int
) : Provider2<Any?> {
    override fun get(): Any? {
        return when (providerId) {
            // Id 0 reads a serializable intent extra and returns null when that extra is absent.
            0 -> {
                val activity = fragmentProvider.get() as AssistantActivity
                activity.intent.getSerializableExtra("assistant_transaction_type") as CheckoutFlow?
            }

            1 -> {
                val fragment = fragmentProvider.get() as InsertOtpFragment
                // navArgs() reads the fragment's arguments lazily, on the first access of args
                // just below.
                val args: InsertOtpFragmentArgs by fragment.navArgs()
                val challenge: Challenge = args.challenge
                Preconditions2.checkNotNull(challenge)
                challenge
            }
            2 -> {
                val fragment = fragmentProvider.get() as SellerKYCStepTwoFragment
                val args: SellerKYCStepTwoFragmentArgs by fragment.navArgs()
                val address: UserAddress = args.buyerAddress
                Preconditions2.checkNotNull(address)
                address
            }
            else -> {
                val fragment = fragmentProvider.get() as QuasaRenThankYouFragment
                val status: TalviTecPurchaseStatus = fragment.navArgs.purchaseStatus
                Preconditions2.checkNotNull(status)
                status
            }
        }
    }
}
