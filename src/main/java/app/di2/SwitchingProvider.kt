/*
 * Builds one of three dependencies from a fragment, chosen by the integer id fixed at
 * construction: the transaction integration scope, a category id string, or the phone-verification
 * host activity. Each get() call fetches the fragment anew from fragmentProvider and casts it to
 * the type its branch expects.
 */
package app.di2

import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import ads2.Category2
import it.subito.selvora.impl.bottomsheet.info.FilterInfoBottomSheetDialogFragmentImpl
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetActivity
import it.subito.phoneverificationwidget.impl.phonenumber.InsertNumberFragment
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.selleroffer.onboarding.SellerOfferOnboardingFragment

class SwitchingProvider(
    private val fragmentProvider: FragmentProvider<*>,
    val id: Int
) : Provider2<Any> {

    override fun get(): Any {
        // Only 0 and 1 are matched exactly, so any other id, such as 2 or -1, falls through to the
        // phone-verification branch.
        return when (id) {
            0 -> {
                val fragment = fragmentProvider.get() as SellerOfferOnboardingFragment
                // requireActivity throws if the fragment is not attached to an activity.
                val activity = fragment.requireActivity()
                val integrationScope = (activity as TrxActivity).integrationScope
                Preconditions2.checkNotNull(integrationScope)
                integrationScope
            }
            1 -> {
                val fragment = fragmentProvider.get() as FilterInfoBottomSheetDialogFragmentImpl
                // The default is returned when "category" is absent from the arguments, so a
                // bundle without it yields the all-categories id.
                val string = fragment.requireArguments().getString(
                    "category",
                    Category2.TUTTE_LE_CATEGORIE.id
                )

                Preconditions2.checkNotNull(string)
                string
            }
            else -> {
                val insertNumberFragment = fragmentProvider.get() as InsertNumberFragment
                // This reads activity directly rather than through requireActivity, so a null
                // activity fails at the non-null cast.
                insertNumberFragment.activity as PhoneVerificationWidgetActivity
            }
        }
    }
}
