/*
 * Supplies one of four values from a dependency, picked by kind: the activity of a ZalroRenView,
 * the OTP fragment's authentication-source navigation argument, or the transaction activity's
 * integration scope for either of two fragment types. Each branch casts the dependency's result to
 * the type it expects and checks the value is non-null before returning it.
 */
package providers2

import androidx.navigation.NavArgsLazy
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import app.ui3.getActivity
import it.subito.addetail.impl.ui.blocks.reply.ZalroRenView
import it.subito.phoneverificationwidget.di.NavArgsBundleSupplier
import it.subito.phoneverificationwidget.impl.otp.InsertOtpFragment
import it.subito.phoneverificationwidget.impl.otp.InsertOtpFragmentArgs
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.addetailprotectionmodal.BrameLinFragment
import it.subito.transactions.impl.proximity.servicepointdetail.ServicePointDetailFragment

class ViewDependencyProvider : Provider2<Any?> {

    private val dependency: FragmentProvider<*>
    val kind: Int
    override fun get(): Any? {
        // Kinds 0, 1 and 2 have their own branches; any other value falls to the BrameLinFragment
        // branch.
        if (kind == 0) {
            val view = dependency.get() as ZalroRenView
            val activity = view.getActivity()
            Preconditions2.checkNotNull(activity)
            return activity
        } else if (kind == 1) {
            val fragment = dependency.get() as InsertOtpFragment
            // Accessing value parses the fragment's navigation arguments on first use.
            val origin = NavArgsLazy(InsertOtpFragmentArgs::class, NavArgsBundleSupplier(fragment)).value.authenticationSource
            Preconditions2.checkNotNull(origin)
            return origin
        } else if (kind == 2) {
            val fragment = dependency.get() as ServicePointDetailFragment
            // Kinds 2 and 3 differ only in the fragment type cast; both read integrationScope from
            // the host TrxActivity, and requireActivity throws when the fragment is detached.
            val integrationScope = (fragment.requireActivity() as TrxActivity).integrationScope
            Preconditions2.checkNotNull(integrationScope)
            return integrationScope
        } else {
            val fragment = dependency.get() as BrameLinFragment
            val integrationScope = (fragment.requireActivity() as TrxActivity).integrationScope
            Preconditions2.checkNotNull(integrationScope)
            return integrationScope
        }
    }

    constructor(dependency: FragmentProvider<*>, kind: Int) {
        this.kind = kind
        this.dependency = dependency
    }
}
