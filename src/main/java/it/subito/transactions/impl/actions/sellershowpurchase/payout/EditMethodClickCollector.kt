/*
 * Forwards the method id of an EditMethodClick intent to the model; any other intent value makes
 * the cast throw.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

class EditMethodClickCollector(
    private val impl: PayoutMethodsModelImpl,
    private val value: PayoutMethodsViewIntent,
) {
    suspend operator fun invoke() {
        val intent = value as PayoutMethodsViewIntent.EditMethodClick
        impl.onEditMethodClick(intent.methodId)
    }
}
