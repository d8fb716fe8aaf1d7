package it.subito.transactions.impl.actions.sellershowpurchase.payout

import androidx.fragment.app.Fragment
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.api.common.domain.RetailType
import it.subito.transactions.api.common.payment.PayoutPrivateInfo
import it.subito.transactions.api.common.payment.PayoutUser
import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.common.routers.TransactionsRouterImpl
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.composeTexts
import stubs.server.onMainLooper
import stubs.server.waitUntil

/**
 * The payout info (the settings' route into the transactions screen) opens the seller's payout page: with the
 * payout account the user data form saved on the gateway, the user data row and the methods to add from the payout
 * provider.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class PayoutMethodsTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun thePayoutInfoShowsTheSellersPayoutMethods() {
        val (controller, _) = app.openPayoutPage()
        val activity = controller.get()
        controller.visible()
        waitUntil { activity.getString(R.string.user_data_title) in activity.composeTexts() }
        val shown = activity.composeTexts()
        check(activity.getString(R.string.your_payments_iban_title) in shown) { shown.toString() }
        check(activity.getString(R.string.your_payments_paypal_title) in shown) { shown.toString() }
    }
}

/**
 * The seller's payout page, opened from the settings' payout info once the user data form saved the seller's payout
 * account, and loaded: Robolectric draws no frame, so a state that comes after the first composition is not
 * recomposed, and the page is shown once its model has loaded the payout account and the methods.
 */
internal fun StartedApp.openPayoutPage(): Pair<ActivityController<TrxActivity>, PayoutMethodsFragment> {
    val userId = device.signUpAndLogIn("seller@example.org", "secret123")
    val component = startLoggedIn("seller@example.org", "secret123")
    val account = PayoutUser("Milano", "Via Roma 1", "IT", "MI", "20121", false, PayoutPrivateInfo("Ada", "Rossi", "1990-04-01"), null, false, null, false)
    onMainLooper { component.paymentRepository.requestPayout(userId, account) }.getRight()!!
    val intent = TransactionsRouterImpl(RuntimeEnvironment.getApplication())
        .createActionIntent(IntegrationAction.SETTINGS_PAYOUT_INFO, IntegrationEntryPoint.OUTSIDE_MESSAGING, RetailType.C2C)
    val controller = Robolectric.buildActivity(TrxActivity::class.java, intent).create().start().postCreate(null).resume()
    val page = controller.get().supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as PayoutMethodsFragment
    waitUntil { page.model.viewStateSource.value?.payoutMethodsState?.run { !loading && accountData != null } == true }
    return controller to page
}

/** The payout page's form that adding a method of [section] opens, with the page's activity. */
internal inline fun <reified F : Fragment> StartedApp.openPayoutForm(section: PaymentSection): Pair<ActivityController<TrxActivity>, F> =
    openPayoutForm { state -> PayoutMethodsViewIntent.PayoutMethodClick(state.items.first { it is PayoutMethodItem.New && it.type == section }) }

/** The payout page's form that the page's [click] (an intent from the loaded page's state) opens, with the page's activity. */
internal inline fun <reified F : Fragment> StartedApp.openPayoutForm(
    click: (PayoutMethodsViewState.PayoutMethodsState) -> PayoutMethodsViewIntent,
): Pair<ActivityController<TrxActivity>, F> {
    val (controller, page) = openPayoutPage()
    val host = controller.get().supportFragmentManager.fragments.single()
    page.dispatchViewIntent(click(page.model.viewStateSource.value!!.payoutMethodsState))
    waitUntil { host.childFragmentManager.fragments.singleOrNull() is F }
    return controller to host.childFragmentManager.fragments.single() as F
}
