package it.subito.transactions.impl.actions.managemytransactions.list

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.api.common.domain.RetailType
import it.subito.transactions.api.common.domain.TrxState
import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.TrxParties
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailFragment
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailModelImpl
import it.subito.transactions.impl.common.routers.TransactionsRouterImpl
import app.state.ChatMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import it.subito.assistant.impl.AssistantActivity
import it.subito.assistant.impl.AssistantModelImpl
import it.subito.transactions.impl.actions.buyerpaymentfinalize.CyviRelFragment
import androidx.fragment.app.Fragment
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnFragment
import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneFragment
import it.subito.transactions.impl.actions.trackshipment.TrackShipmentFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.waitUntil
import java.time.Duration

/**
 * Manage my transactions: the app's entry to it opens the transactions screen on the list of the signed-in
 * user's transactions from the stub gateway, on the tab of the latest one (the seller's sales); a tap on a sale opens
 * its detail, whose assistant and actions open for the side whose turn it is.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class ManageMyTransactionsListTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theSellerSeesTheSaleOnTheSalesTabAndOpensItsDetail() {
        val parties = TrxParties(app.device)
        val trxId = parties.open()
        parties.act(trxId, "request_purchase", """{"item_price":85}""")
        val (_, detail) = openDetail("seller", buyer = false)
        val model = detail.model as ManageMyTransactionsDetailModelImpl
        assertEquals(trxId, model.viewState.trxData!!.id)
        assertEquals(TrxState.Named("PURCHASE_REQUESTED"), model.viewState.trxData!!.state)
    }

    /**
     * On an accepted purchase it is the buyer's turn: the detail shows the assistant, which opens on the
     * transaction, and the transaction's Pay action opens the payment step of the transactions screen.
     */
    @Test
    fun theBuyersDetailOpensTheAssistantAndThePayment() {
        val parties = TrxParties(app.device)
        parties.accepted(parties.open())
        val (activity, _) = openDetail("buyer", buyer = true)

        activity.composeClick(activity.getString(2132018409))
        val assistant = Robolectric.buildActivity(AssistantActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitUntil { (assistant.model as AssistantModelImpl).viewState.messages.singleOrNull() is ChatMessage.Assistant }

        assertTrue(activity.step("Pay") is CyviRelFragment)
    }

    /** The seller of a paid sale confirms its availability from the detail. */
    @Test
    fun theSellersDetailOpensTheAvailabilityStep() {
        TrxParties(app.device).run { paid(open()) }
        val (activity, _) = openDetail("seller", buyer = false)
        assertTrue(activity.step("Confirm availability") is SellerKYCStepOneFragment)
    }

    /** The buyer of a shipped purchase tracks the shipment or returns the item from the detail. */
    @Test
    fun theBuyersDetailOfAShippedItemOpensTheTrackingAndTheReturn() {
        val parties = TrxParties(app.device)
        val trxId = parties.open()
        parties.paid(trxId)
        parties.act(trxId, "confirm_shipment")
        val (activity, _) = openDetail("buyer", buyer = true)
        assertTrue(activity.step("Track shipment") is TrackShipmentFragment)
        assertTrue(activity.step("Return item") is BuyerItemReturnFragment)
    }

    @Before
    fun setToggles() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "MANAGE_TRANSACTIONS_CONFIG" to """{"dynamic_actions_enabled":true}""", "TRANSACTIONS_HELP_WIDGET_ENABLED" to true,
            "TRANSACTIONS_ALLOWED_NATIVE_VERSION" to """["fullshipping"]""",
        ))
    }

    @After
    fun resetToggles() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    /** The page that the detail's action [label] opens: the transactions screen on the action's flow URL. */
    private fun TrxActivity.step(label: String): Fragment {
        waitUntil { label in composeTexts() }
        composeClick(label)
        val screen = Robolectric.buildActivity(TrxActivity::class.java, shadowOf(this).nextStartedActivityForResult.intent).setup().get()
        return screen.supportFragmentManager.findFragmentById(R.id.res_0x7f0a06d4)!!.childFragmentManager.fragments.single()
    }

    /**
     * The app's entry to the transactions, as [user] signed in: the list on the tab of the latest transaction (the
     * buyer's purchases or the seller's sales), whose first row's tap opens the detail, loaded from the stub.
     */
    private fun openDetail(user: String, buyer: Boolean): Pair<TrxActivity, ManageMyTransactionsDetailFragment> {
        app.startLoggedIn("$user@example.org", "secret123")
        val intent = TransactionsRouterImpl(RuntimeEnvironment.getApplication())
            .createActionIntent(IntegrationAction.MANAGE_MY_TRANSACTIONS, IntegrationEntryPoint.OUTSIDE_MESSAGING, RetailType.C2C)
        val activity = Robolectric.buildActivity(TrxActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.fragments.single()
        val list = host.childFragmentManager.fragments.single() as ManageMyTransactionsListFragment

        fun tab() = list.childFragmentManager.fragments.filterIsInstance<ManageMyTransactionsRoleSlideFragment>()
            .singleOrNull { it.requireArguments().getBoolean("KEY_IS_BUYER_TAB") == buyer }?.view?.findViewById<RecyclerView>(R.id.transactionList)
        // The pager scrolls to the selected tab on animation frames: the clock moves a frame at each check.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); tab()?.findViewHolderForAdapterPosition(0) != null }
        assertEquals(if (buyer) 0 else 1, list.binding.tabLayout.selectedTabPosition)
        val row = tab()!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(1, tab()!!.adapter!!.itemCount)
        assertEquals("Bike", row.findViewById<TextView>(2131364604)!!.text.toString())

        row.performClick()
        waitUntil { host.childFragmentManager.fragments.singleOrNull() is ManageMyTransactionsDetailFragment }
        val detail = host.childFragmentManager.fragments.single() as ManageMyTransactionsDetailFragment
        val model = detail.model as ManageMyTransactionsDetailModelImpl
        waitUntil { model.viewState.trxData != null && !model.viewState.showLoader }
        return activity to detail
    }
}
