/*
 * Dagger factory that, chosen by id, reads the allow_remove flag from a summary fragment, returns
 * the host activity of a step-one fragment, or builds a survey use case from a transaction
 * service.
 */
package providers4

import androidx.fragment.app.Fragment
import it.subito.adin.impl.renbeto.RenbeToActivity
import it.subito.adin.impl.renbeto.stepone.QuasaRenOneFragment
import it.subito.promote.impl.talvitec.summary.summarybottomsheet.SummaryBottomSheetFragmentImpl
import it.subito.survey.impl.transactions.SurveyDisplayedUseCaseImpl
import it.subito.survey.impl.transactions.SurveyTransactionService

// The id selects which binding this provider creates.
class FragmentProvider(

    private val dependency: javax.inject.Provider<*>,

    @JvmField val id: Int,

) : dagger.internal.Factory<Any?> {

    override fun get(): Any? = when (id) {
        0 -> {
            val fragment: Fragment = (dependency as dagger.internal.Provider<*>).get() as SummaryBottomSheetFragmentImpl
            // requireArguments throws when the fragment has no arguments, and an absent
            // allow_remove key reads as false.
            fragment.requireArguments().getBoolean("allow_remove")
        }
        1 -> {
            val fragment: Fragment = (dependency as dagger.internal.Provider<*>).get() as QuasaRenOneFragment
            // requireActivity throws when the fragment is detached, and the cast fails unless the
            // host is RenbeToActivity.
            fragment.requireActivity() as RenbeToActivity
        }
        else -> {
            val service = dependency.get() as SurveyTransactionService
            // Every id other than 0 and 1 lands here and builds a new use case on each call.
            SurveyDisplayedUseCaseImpl(service)
        }
    }

}
