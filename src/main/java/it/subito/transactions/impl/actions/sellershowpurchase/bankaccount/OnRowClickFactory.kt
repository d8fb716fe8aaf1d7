/*
 * Function object that turns a clicked row's BIC into an OnRowClick intent.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount

internal object OnRowClickFactory : (String) -> BankAccountFormViewIntent.OnRowClick {
    override fun invoke(bic: String): BankAccountFormViewIntent.OnRowClick = BankAccountFormViewIntent.OnRowClick(bic)
}
