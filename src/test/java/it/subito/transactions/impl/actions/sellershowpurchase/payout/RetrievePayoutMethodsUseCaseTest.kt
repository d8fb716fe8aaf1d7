/*
 * Checks how the payout methods use case turns the payout provider's active transfer methods into
 * the payout page's items. A stub proxy returns a given result, and the listed items are compared
 * with the expected ones. Two cases are covered: existing accounts with a selected one, and a
 * refused retrieval, where a missing answer differs from another error.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

import app.core.Either
import com.hyperwallet.android.model.transfermethod.BankAccount
import com.hyperwallet.android.model.transfermethod.PayPalAccount
import com.hyperwallet.android.model.transfermethod.TransferMethod
import it.subito.transactions.impl.hyperwallet.HyperwalletError
import it.subito.transactions.impl.hyperwallet.HyperwalletProxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The seller's payout methods as the payout page lists them, from the payout provider's active transfer methods. */
class RetrievePayoutMethodsUseCaseTest {

    /**
     * Runs the use case on a proxy that only answers the retrieval with [methods], with [selected]
     * as the chosen token, blocking until the result arrives.
     */
    private fun list(methods: Either<HyperwalletError, List<TransferMethod>>, selected: String?) = runBlocking {
        RetrievePayoutMethodsUseCaseImpl(object : HyperwalletProxy {
            override suspend fun retrieveAllActiveTransferMethods() = methods
            // These throw if called, so listing must not create or update any account.
            override suspend fun createPayPalAccount(payPalAccount: PayPalAccount) = error("not listed")
            override suspend fun createBankAccount(account: BankAccount) = error("not listed")
            override suspend fun updatePayPalAccount(payPalAccount: PayPalAccount) = error("not listed")
            override fun start() = Unit
            override fun stop() = Unit
        }).process(PayoutMethodInput(selected))
    }

    /**
     * The token is set as a field after building, so each account carries the token that the
     * selection and the assertions compare.
     */
    private fun bankAccount(token: String, iban: String) =
        BankAccount.Builder().transferMethodCountry("IT").bankAccountId(iban).build().apply { setField("token", token) }

    @Test
    fun eachKindListsItsAccountsOrOneEntryToAddOneWithTheSelectedAccountFirst() {
        val items = (list(Either.Right(listOf(bankAccount("trm-1", "IT60X0542811101000000123456"), bankAccount("trm-2", "IT02L1234512345123456789012"))), "trm-2")
            as Either.Right).value

        // The selected token comes first even though it was second in the answer, and the single
        // New entry comes last, with no token.
        assertEquals(listOf("trm-2", "trm-1", null), items.map { (it as? PayoutMethodItem.Existing)?.token })
        assertEquals(listOf(true, false), items.filterIsInstance<PayoutMethodItem.Existing>().map { it.isDefault })
        // The description joins the country with the account id: "IT" plus the IBAN gives
        // "ITIT02L…".
        assertEquals("ITIT02L1234512345123456789012", items[0].description)
        assertEquals(PaymentSection.OutgoingSection, (items[2] as PayoutMethodItem.New).type)
    }

    @Test
    fun noAnswerOffersBothKindsAndAnotherErrorIsPassedOn() {
        // A null response is not an error: both sections are offered as New entries, incoming
        // first.
        val items = (list(Either.Left(HyperwalletError.ResponseNull), null) as Either.Right).value
        assertEquals(listOf(PaymentSection.IncomingSection, PaymentSection.OutgoingSection), items.map { (it as PayoutMethodItem.New).type })

        // Any other error comes back unchanged as a Left.
        assertEquals(Either.Left(HyperwalletError.GenericError), list(Either.Left(HyperwalletError.GenericError), null))
    }
}
