/*
 * Suspend action that forwards a bottom-sheet option click, with its option and method, to the
 * model's onOptionSelected.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

internal class BottomSheetOptionClickSuspendLambda(
    private val payoutMethodsModelImpl: PayoutMethodsModelImpl,
    private val payoutMethodsViewIntent: PayoutMethodsViewIntent,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // The casts run only when invoked, so an intent of another subtype throws
        // ClassCastException here.
        payoutMethodsModelImpl.onOptionSelected(
            (payoutMethodsViewIntent as PayoutMethodsViewIntent.BottomSheetOptionClick).option,
            (payoutMethodsViewIntent as PayoutMethodsViewIntent.BottomSheetOptionClick).method,
        )
    }
}
