package it.subito.transactions.impl.actions.sellershowpurchase.userform

import android.view.View
import android.widget.EditText
import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutMethodsFragment
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutMethodsViewIntent
import it.subito.transactions.impl.actions.sellershowpurchase.payout.openPayoutForm
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.onMainLooper
import stubs.server.waitUntil

/**
 * On the seller's payout page, the user data row opens the payout user data form in the transactions screen,
 * filled in with the saved payout account; the seller changes the address and saves, the gateway keeps the changed
 * account and the form returns to the payout page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class PayoutUserFormTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theSellerEditsThePayoutUserDataFromThePayoutPage() {
        val (controller, form) = app.openUserDataForm()
        val root = form.requireView()
        assertEquals("01/04/1990" to "Via Roma 1", root.requireViewById<EditText>(R.id.phoneField).text.toString() to
            root.requireViewById<EditText>(R.id.address).text.toString())

        root.requireViewById<EditText>(R.id.address).setText("Via Verdi 2")
        root.requireViewById<View>(R.id.secondaryButton).performClick()
        val host = controller.get().supportFragmentManager.fragments.single()
        waitUntil { host.childFragmentManager.fragments.singleOrNull() is PayoutMethodsFragment }
        val userId = (form.payoutMethodsModel as PayoutUserFormModelImpl).subtitle
        val saved = onMainLooper { app.component.paymentRepository.getTransferMethods(userId) }.getRight()!!
        assertEquals(listOf("Via Verdi 2", "Ada", "1990-04-01"), listOf(saved.address, saved.privateInfo!!.firstName, saved.privateInfo!!.dateOfBirth))
    }
}

/** The payout page's user data form, shown and filled in with the saved payout account, with the page's activity. */
internal fun StartedApp.openUserDataForm(): Pair<ActivityController<TrxActivity>, PayoutUserFormFragment> {
    val (controller, form) = openPayoutForm<PayoutUserFormFragment> { PayoutMethodsViewIntent.UserDataClick }
    controller.visible()
    waitUntil { form.requireView().requireViewById<EditText>(R.id.name).text.toString() == "Ada" }
    return controller to form
}
