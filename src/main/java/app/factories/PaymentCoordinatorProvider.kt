/*
 * Dagger factory that, by caseIndex, reads the nullable "minSelectedId" argument of a range bottom
 * sheet, resolves the IntegrationState of the TrxActivity hosting CyviRelFragment, or builds a
 * PromoteStatusUseCase from a PromoteDataSource. The integration lookup is also reachable as a
 * static function that takes the fragment directly.
 */
package app.factories

import androidx.fragment.app.Fragment
import app.integration.IntegrationState
import it.subito.selvora.impl.bottomsheet.range.RangeSelectionBottomSheetDialogFragmentImpl
import it.subito.promote.impl.domain.PromoteDataSource
import it.subito.promote.impl.networking.SwitchingProvider
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.buyerpaymentfinalize.CyviRelFragment
import promote.fees.PromoteStatusUseCase

/**
 * Cases 0 and 1 cast provider to dagger.internal.Provider and the last case to SwitchingProvider, so caseIndex must
 * match the provider passed in.
 */
class PaymentCoordinatorProvider(
    private val provider: dagger.internal.Factory<*>,
    // Selects which binding get() provides.
    val caseIndex: Int
) : dagger.internal.Factory<Any?> {

    override fun get(): Any? = when (caseIndex) {
        0 -> {
            val fragment: Fragment = (provider as dagger.internal.Provider<*>).get() as RangeSelectionBottomSheetDialogFragmentImpl
            // Unlike the other cases this has no default and no not-null check, so it returns null
            // when the key is absent.
            fragment.requireArguments().getString("minSelectedId")
        }
        1 -> integrationState((provider as dagger.internal.Provider<*>).get() as CyviRelFragment)
        else -> {
            val dataSource = (provider as SwitchingProvider).get() as PromoteDataSource
            PromoteStatusUseCase(dataSource)
        }
    }

    companion object {
        @JvmStatic
        fun integrationState(fragment: CyviRelFragment): IntegrationState {
            val activity = fragment.requireActivity()
            // A host that is not a TrxActivity throws ClassCastException; a null component fails
            // the precondition check.
            val state = (activity as TrxActivity).integrationComponent()
            dagger.internal.Preconditions.checkNotNullFromProvides(state)
            return state
        }
    }
}
