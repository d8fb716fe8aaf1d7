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
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.waitUntil
import java.time.Duration

/**
 * Manage my transactions: the app's entry to it opens the transactions screen on the list of the signed-in
 * user's transactions from the stub gateway, on the tab of the latest one (the seller's sales); a tap on a sale opens
 * its detail.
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
        app.startLoggedIn("seller@example.org", "secret123")
        val intent = TransactionsRouterImpl(RuntimeEnvironment.getApplication())
            .createActionIntent(IntegrationAction.MANAGE_MY_TRANSACTIONS, IntegrationEntryPoint.OUTSIDE_MESSAGING, RetailType.C2C)
        val activity = Robolectric.buildActivity(TrxActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.fragments.single()
        val list = host.childFragmentManager.fragments.single() as ManageMyTransactionsListFragment

        fun sales() = list.childFragmentManager.fragments.filterIsInstance<ManageMyTransactionsRoleSlideFragment>()
            .singleOrNull { it.requireArguments().getBoolean("KEY_IS_BUYER_TAB").not() }?.view?.findViewById<RecyclerView>(R.id.transactionList)
        // The pager scrolls to the selected tab on animation frames: the clock moves a frame at each check.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); sales()?.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, list.binding.tabLayout.selectedTabPosition)
        val row = sales()!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(1, sales()!!.adapter!!.itemCount)
        assertEquals("Bike", row.findViewById<TextView>(2131364604)!!.text.toString())

        row.performClick()
        waitUntil { host.childFragmentManager.fragments.singleOrNull() is ManageMyTransactionsDetailFragment }
        val detail = host.childFragmentManager.fragments.single() as ManageMyTransactionsDetailFragment
        val model = detail.model as ManageMyTransactionsDetailModelImpl
        waitUntil { model.viewState.trxData != null && !model.viewState.showLoader }
        assertEquals(trxId, model.viewState.trxData!!.id)
        assertEquals(TrxState.Named("PURCHASE_REQUESTED"), model.viewState.trxData!!.state)
    }
}
