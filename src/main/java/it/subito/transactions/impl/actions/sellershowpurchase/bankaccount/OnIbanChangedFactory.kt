/*
 * Function object that turns an IBAN string into an OnIbanChanged intent.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount

internal object OnIbanChangedFactory : (String) -> BankAccountFormViewIntent.OnIbanChanged {
    override fun invoke(iban: String) = BankAccountFormViewIntent.OnIbanChanged(iban)
}
