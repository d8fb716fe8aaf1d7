/*
 * Wraps a BIC/SWIFT string in its change intent, so the object itself works as a (String) ->
 * OnBicSwiftChanged function.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount

internal object OnBicSwiftChangedFactory : (String) -> BankAccountFormViewIntent.OnBicSwiftChanged {
    override fun invoke(bicSwift: String): BankAccountFormViewIntent.OnBicSwiftChanged = BankAccountFormViewIntent.OnBicSwiftChanged(bicSwift)
}
