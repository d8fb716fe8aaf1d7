/*
 * Supplies one of three values from a fragment dependency, chosen by kind: the ad detail UI state,
 * the OTP fragment's phone-number navigation argument, or the transaction activity's integration
 * scope. Each path casts the dependency's result to the type it expects and checks the value is
 * non-null before returning it, so a wrong kind or dependency fails at get time rather than at
 * construction.
 */
package providers2

import ads2.Ad
import androidx.navigation.NavArgsLazy
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import it.subito.addetail.impl.ui.AdDetailComponent
import it.subito.phoneverificationwidget.di.NavArgsBundleProvider
import it.subito.phoneverificationwidget.impl.otp.InsertOtpFragment
import it.subito.phoneverificationwidget.impl.otp.InsertOtpFragmentArgs
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoFragment

class DependencyProvider : Provider2<Any?> {

    private val dependency: FragmentProvider<*>
    val kind: Int
    override fun get(): Any? {
        // Kind 0 selects the ad state, 1 the phone number, and any other value, negatives
        // included, the integration scope path.
        return if (kind == 0) {
            AdDetailState(dependency.get() as AdDetailComponent)
        } else if (kind == 1) {
            val fragment = dependency.get() as InsertOtpFragment
            // Accessing value parses the fragment's navigation arguments on first use.
            val phoneNumber = NavArgsLazy(InsertOtpFragmentArgs::class, NavArgsBundleProvider(fragment)).value.phoneNumber
            Preconditions2.checkNotNull(phoneNumber)
            phoneNumber
        } else {
            val fragment = dependency.get() as SellerKYCStepTwoFragment
            // requireActivity throws if the fragment is detached, and the cast assumes the host is
            // a TrxActivity.
            val integrationScope = (fragment.requireActivity() as TrxActivity).integrationScope
            Preconditions2.checkNotNull(integrationScope)
            integrationScope
        }
    }

    companion object {
        /**
         * JvmStatic makes this callable from Java as a plain static method.
         */
        @JvmStatic
        fun AdDetailState(adDetailView: AdDetailComponent): Ad? {
            val adDetailUiState = adDetailView.adDetailUiState
            Preconditions2.checkNotNull(adDetailUiState)
            return adDetailUiState
        }
    }

    constructor(dependency: FragmentProvider<*>, kind: Int) {
        this.kind = kind
        this.dependency = dependency
    }
}
