/*
 * Turns the proxy's active transfer methods into a sorted list of payout-method rows. Bank
 * accounts become Existing rows in the incoming section, and PayPal accounts become Existing rows
 * in the outgoing section. Each kind with no accounts is replaced by one New row that lets the
 * user add one. The row whose token equals the input's selected id is flagged as default. A
 * ResponseNull error is treated as having no methods, and any other error is returned unchanged.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

import app.core.Either
import it.subito.transactions.impl.R
import it.subito.transactions.impl.hyperwallet.HyperwalletError
import it.subito.transactions.impl.hyperwallet.HyperwalletProxy
import app.event.SuspendTransformer
import util.concatStrings

class RetrievePayoutMethodsUseCaseImpl(
    private val hyperwalletProxy: HyperwalletProxy
) : SuspendTransformer<PayoutMethodInput, Either<HyperwalletError, List<PayoutMethodItem>>> {

    /**
     * The proxy is queried once per call. A Right result holds a possibly null list whose entries
     * are read through string field names.
     */
    override suspend fun process(input: PayoutMethodInput): Either<HyperwalletError, List<PayoutMethodItem>> =
        hyperwalletProxy.retrieveAllActiveTransferMethods().let { userPrepared ->
            when (userPrepared) {
                is Either.Right -> {
                    val list = userPrepared.value
                    val selectedTransferMethodId = input.selectedTransferMethodId
                    // A null list gives empty filters, so both kinds fall into the New branch.
                    // Entries whose type is neither of the two values are dropped.
                    val bankAccounts =
                        list?.filter { it.getField("type") == "BANK_ACCOUNT" }
                            .orEmpty()
                    val paypalAccounts =
                        list?.filter { it.getField("type") == "PAYPAL_ACCOUNT" }
                            .orEmpty()
                    val payoutMethods = mutableListOf<PayoutMethodItem>()
                    // Example: two bank accounts and no PayPal account give two incoming Existing
                    // rows plus one outgoing New row, so three items before sorting.
                    if (bankAccounts.isEmpty()) {
                        payoutMethods.add(
                            PayoutMethodItem.New(
                                R.drawable.ic_purchases,
                                R.string.your_payments_iban_title,
                                PaymentSection.IncomingSection
                            )
                        )
                    } else {
                        payoutMethods.addAll(
                            bankAccounts.map { bankAccount ->
                                val token = bankAccount.getField("token")
                                // The description joins the country and the account id with
                                // concatStrings. isDefault uses plain ==, so two null values also
                                // count as a match. Several accounts sharing the selected token
                                // would all be flagged.
                                PayoutMethodItem.Existing(
                                    badge = R.drawable.ic_purchases,
                                    title = R.string.your_payments_iban_description,
                                    description = concatStrings(
                                        bankAccount.getField("transferMethodCountry"),
                                        bankAccount.getField("bankAccountId")
                                    ),
                                    isDefault = token == selectedTransferMethodId,
                                    token = token,
                                    type = PaymentSection.IncomingSection
                                )
                            }
                        )
                    }
                    if (paypalAccounts.isEmpty()) {
                        payoutMethods.add(
                            PayoutMethodItem.New(
                                R.drawable.ic_sell,
                                R.string.your_payments_paypal_title,
                                PaymentSection.OutgoingSection
                            )
                        )
                    } else {
                        payoutMethods.addAll(
                            paypalAccounts.map { paypalAccount ->
                                val token = paypalAccount.getField("token")
                                // PayPal rows show the account email as their description and use
                                // the outgoing section; otherwise this mirrors the bank branch.
                                PayoutMethodItem.Existing(
                                    badge = R.drawable.ic_sell,
                                    title = R.string.your_payments_paypal_description,
                                    description = paypalAccount.getField("email"),
                                    isDefault = token == selectedTransferMethodId,
                                    token = token,
                                    type = PaymentSection.OutgoingSection
                                )
                            }
                        )
                    }
                    // The final order comes from PayoutMethodComparator, not from insertion order,
                    // which puts bank rows before PayPal rows.
                    Either.Right(payoutMethods.sortedWith(PayoutMethodComparator<PayoutMethodItem>()))
                }
                is Either.Left -> {
                    val error = userPrepared.value
                    // Only ResponseNull is turned into a Right. It yields the same two New rows
                    // that an empty success list produces, but they do not pass through the
                    // comparator.
                    when (error) {
                        // No response: offer to add both kinds of method
                        is HyperwalletError.ResponseNull -> Either.Right(
                            listOf(
                                PayoutMethodItem.New(
                                    R.drawable.ic_purchases,
                                    R.string.your_payments_iban_title,
                                    PaymentSection.IncomingSection
                                ),
                                PayoutMethodItem.New(
                                    R.drawable.ic_sell,
                                    R.string.your_payments_paypal_title,
                                    PaymentSection.OutgoingSection
                                )
                            )
                        )
                        else -> Either.Left(error)
                    }
                }
            }
        }
}
