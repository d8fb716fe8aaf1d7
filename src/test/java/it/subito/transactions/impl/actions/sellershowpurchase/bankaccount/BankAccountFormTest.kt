package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount

import android.content.ClipboardManager
import it.subito.transactions.impl.R
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PaymentSection
import it.subito.transactions.impl.actions.sellershowpurchase.payout.openPayoutForm
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.composeTexts
import stubs.server.waitUntil

/**
 * From the seller's payout page, adding a bank account opens the bank account form in the transactions
 * screen. Its BIC help lists the gateway's banks and copies the BIC of the one tapped; IBAN and BIC filled in,
 * saving asks the payout provider for the account, whose refusal (payouts are not rebuilt) shows the form's error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class BankAccountFormTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theSellerFillsInABankAccountFromThePayoutPage() {
        val (controller, form) = app.openPayoutForm<BankAccountFormFragment>(PaymentSection.IncomingSection)
        val activity = controller.get()
        val model = form.model as BankAccountFormModelImpl
        controller.visible()
        waitUntil { activity.getString(R.string.banks_return_payment_select_payment_account_title) in activity.composeTexts() }

        form.dispatchViewIntent(BankAccountFormViewIntent.InfoBicClick)
        waitUntil { model.viewState.bottomSheetOpen }
        assertEquals(listOf("BCITITMMXXX", "UNCRITMMXXX", "SELBIT2BXXX", "BNLIITRRXXX"), model.viewState.banks!!.map { it.bic })
        form.dispatchViewIntent(BankAccountFormViewIntent.OnRowClick("UNCRITMMXXX"))
        // The row click copies the BIC, then its effect shows the confirmation (handled once consumed).
        waitUntil { form.model.sideEffectLiveData.value?.getValue() == null }
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals("UNCRITMMXXX", clipboard.primaryClip!!.getItemAt(0).text.toString())

        form.dispatchViewIntent(BankAccountFormViewIntent.OnIbanChanged("IT60X0542811101000000123456"))
        check(!model.viewState.saveButtonEnabled)
        form.dispatchViewIntent(BankAccountFormViewIntent.OnBicSwiftChanged("UNCRITMMXXX"))
        check(model.viewState.saveButtonEnabled)
        form.dispatchViewIntent(BankAccountFormViewIntent.SaveButtonClick)
        waitUntil { model.viewState.snackbarMessage != null }
        assertEquals(R.string.generic_error to false, model.viewState.snackbarMessage to model.viewState.loading)
    }
}
