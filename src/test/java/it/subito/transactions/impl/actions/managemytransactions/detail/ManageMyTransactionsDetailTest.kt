/*
 * Tests the manage-my-transactions detail page under Robolectric, against transactions set up at
 * the stub through TrxParties before the buyer signs in. Two tests drive the real fragment.
 * openDetail builds the TrxActivity from the router's intent, hosts a NavHostFragment whose graph
 * starts on the detail, and only then runs the rest of the lifecycle. The third test builds
 * ManageMyTransactionsDetailModelImpl by hand over the stub's API, with dynamic actions switched
 * on, and collects its side effects. It then parses the flow URL of the resulting navigation
 * intent and feeds it to BuyerPurchaseCancellationModelImpl, until the stub reports the
 * transaction canceled.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import it.subito.transactions.impl.R
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.composeTexts
import app.core.Either
import app.event.OneShotValue
import app.integration.parseIntegrationUrl
import app.shipping.DownloadShippingLabelUseCase
import app.text.PriceFormatter.formatPrice
import app.transactions.mapping.TransactionExceptionMapper
import feature.toggles.NoOpToggleProvider
import it.subito.assistant.impl.router.AssistantRouterImpl
import it.subito.resources.impl.AppResourcesProvider
import it.subito.thread.impl.DefaultDispatcherProvider
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.api.common.domain.TrxState
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.TrxParties
import it.subito.transactions.impl.actions.buyerpurchasecancel.BuyerPurchaseCancellationModelImpl
import it.subito.transactions.impl.actions.buyerpurchasecancel.BuyerPurchaseCancellationViewIntent
import it.subito.transactions.impl.common.repositories.MappingPaymentRepository
import it.subito.transactions.impl.common.repositories.PaymentRepositoryImpl
import it.subito.transactions.impl.common.repositories.TransactionRepositoryImpl2
import it.subito.transactions.impl.common.routers.TransactionsRouterImpl
import it.subito.transactions.impl.common.usecase.GetTransactionUseCaseImpl
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.networking.PaymentApi
import stubs.server.remoteConfig
import stubs.server.waitUntil
import transactions.TransactionAddressService
import transactions.toggles.ManageTransactionsConfigToggle
import transactions.toggles.TransactionsHelpToggle

/**
 * A transaction's detail: the buyer opens the detail of a requested purchase in the
 * transactions screen, as its router opens a flow's page, with the transaction's type and id from the
 * flow; the page shows its state, the ad and the price from the stub gateway and the one action the
 * buyer's role allows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class ManageMyTransactionsDetailTest {

    /**
     * JUnit reads rules from public fields or methods, so the annotation targets the property's
     * getter rather than the Kotlin property.
     */
    @get:Rule
    val app = StartedApp()

    /** The gateway knows no pickup point of the transaction (the model's only call on it). */
    private val noPickupPoint = object : TransactionAddressService by unexpected() {
        // Every other interface member is delegated to the proxy from unexpected(), so a call the
        // test does not plan for throws and names the method instead of returning a default.
        override suspend fun getAddress(transactionId: String) = Either.Left(TransactionException.PickupInfoNotFound)
    }

    /**
     * A dynamic proxy over the interface whose handler fails on any invocation. It is loaded
     * through the test class's own class loader.
     */
    private fun unexpected() = Proxy.newProxyInstance(
        javaClass.classLoader,
        arrayOf(TransactionAddressService::class.java),
        InvocationHandler { _, method, _ -> error("${method.name} not expected") },
    ) as TransactionAddressService

    /**
     * Opens [trxId]'s detail as its router opens the flow's page. Created as restored, the screen routes nothing
     * itself: the detail is hosted in its container as TrxFlowRouter hosts a flow's page.
     */
    private fun openDetail(parties: TrxParties, trxId: String): Pair<TrxActivity, ManageMyTransactionsDetailFragment> {
        // The same intent the app's router builds for a flow URL, here the detail's flow on this
        // transaction, entered from outside messaging.
        val intent = TransactionsRouterImpl(RuntimeEnvironment.getApplication())
            .createIntent(parties.flowUrl("manage_my_transactions", trxId), IntegrationEntryPoint.OUTSIDE_MESSAGING, false)
        // Only create runs here, so the rest of the lifecycle waits until the navigation host
        // below has its graph.
        val controller = Robolectric.buildActivity(TrxActivity::class.java, intent).create(Bundle())
        val activity = controller.get()
        // The host is added by hand because the restored screen does not route to a page itself.
        val host = NavHostFragment()
        // commitNow runs the transaction at once, so the host has been created before its
        // navController is read on the next line. Making it the primary navigation fragment
        // matches how a flow's host is set up.
        activity.supportFragmentManager.beginTransaction().replace(2131363540, host).setPrimaryNavigationFragment(host).commitNow()
        // The graph's start destination is replaced, so setGraph opens the detail directly instead
        // of the graph's usual first page.
        val graph = host.navController.navInflater.inflate(R.xml.graph_transactions).apply { setStartDestination(R.id.manageMyTransactionsDetailFragment) }
        // The start arguments open the detail on the buyer's side.
        host.navController.setGraph(graph, bundleOf("isBuyerTab" to true))
        // visible() attaches the window, so the activity's findViewById and the compose texts
        // below can see the detail's views.
        controller.start().postCreate(null).resume().visible()
        // single() fails unless the host holds exactly one fragment, and the cast fails unless
        // that fragment is the detail.
        return activity to host.childFragmentManager.fragments.single() as ManageMyTransactionsDetailFragment
    }

    @Test
    fun theBuyerSeesTheRequestedPurchaseInItsDetail() {
        val parties = TrxParties(app.device)
        val trxId = parties.open()
        // At the stub this moves the transaction to PURCHASE_REQUESTED at a price of 85, as the
        // assertions below expect.
        parties.act(trxId, "request_purchase", """{"item_price":85}""")
        app.startLoggedIn("buyer@example.org", "secret123")
        val (activity, page) = openDetail(parties, trxId)
        val model = page.model as ManageMyTransactionsDetailModelImpl
        // Both conditions are needed: the data may be set before the loader is hidden, and the
        // views are read only after both.
        waitUntil { model.viewState.trxData != null && !model.viewState.showLoader }

        assertEquals(TrxState.Named("PURCHASE_REQUESTED"), model.viewState.trxData!!.state)
        // Texts are read in the order badge, ad title and price, to match the expected list.
        val shown = listOf(R.id.statusTag, R.id.adTitle, R.id.statusText).map { activity.findViewById<TextView>(it)!!.text.toString() }
        // The expected price comes from the same formatter the page uses, so the check does not
        // depend on the exact price format.
        assertEquals(listOf("Purchase requested", "Bike", formatPrice(85, "GRATIS")), shown)
        // Without the remote toggle's dynamic actions, a requested purchase's one button contacts the other party.
        val contact = activity.getString(2132018400)
        // The button is composed UI, so the test waits until its label appears among the
        // activity's compose texts.
        waitUntil { contact in activity.composeTexts() }
        // single() also asserts that the state offers exactly one action.
        page.dispatchViewIntent(ManageMyTransactionsDetailViewIntent.OnActionButtonClick(model.viewState.actions.single()))
        // After the click the actions are still just the contact button.
        assertEquals(listOf(contact), model.viewState.actions.map { it.label })
        // The click must have started another activity for a result, as recorded by Robolectric's
        // shadow.
        assertNotNull(shadowOf(activity).nextStartedActivityForResult)
    }

    /** A paid purchase's detail shows the buyer's receipt with no tip row, as the detail passes no tip link. */
    @Test
    fun aPaidPurchasesReceiptShowsNoTipRow() {
        val parties = TrxParties(app.device)
        val trxId = parties.open()
        parties.paid(trxId)
        app.startLoggedIn("buyer@example.org", "secret123")
        val (activity, page) = openDetail(parties, trxId)
        val model = page.model as ManageMyTransactionsDetailModelImpl
        // The payment widget arrives with a later state than the first load, so the test waits for
        // it specifically.
        waitUntil { model.viewState.widgets.any { it is DetailWidget.PaymentWidget } }
        // Runs the main-looper work posted by the new state, so the views are bound before their
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.paymentCard)!!.visibility)
        // 2131362332: the price view's tip row.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.priceView)!!.findViewById<View>(2131362332)!!.visibility)
    }

    /**
     * With the MANAGE_TRANSACTIONS_CONFIG toggle's dynamic actions, the buttons are the transaction's own actions:
     * the buyer's cancel opens the transactions screen on its step, which cancels at the stub.
     */
    @Test
    fun withDynamicActionsTheButtonsAreTheTransactionsOwnActions() {
        val parties = TrxParties(app.device)
        val trxId = parties.open()
        parties.act(trxId, "request_purchase", """{"item_price":85}""")
        val context = RuntimeEnvironment.getApplication()
        // One mapper is shared by the use case and both repositories.
        val mapper = TransactionExceptionMapper()
        // The model gets real repositories over the stub's API, a pickup-point service that knows
        // no point, and a label download that fails the test if it is ever called. Its
        // configuration toggle is built on a remote config whose dynamic actions are enabled.
        val model = ManageMyTransactionsDetailModelImpl(
            GetTransactionUseCaseImpl(mapper, parties.api),
            TransactionRepositoryImpl2(mapper, parties.api),
            noPickupPoint,
            PaymentRepositoryImpl(app.device.retrofit.create(PaymentApi::class.java), mapper),
            DownloadShippingLabelUseCase { error("no label to download") },
            DefaultDispatcherProvider(),
            parties.tracker,
            parties.integration("manage_my_transactions", trxId),
            null,
            true,
            IntegrationEntryPoint.OUTSIDE_MESSAGING,
            AppResourcesProvider(context),
            ManageTransactionsConfigToggle(NoOpToggleProvider, remoteConfig("""{"dynamic_actions_enabled":true}""")),
            TransactionsRouterImpl(context),
            TransactionsHelpToggle(NoOpToggleProvider, NoOpToggleProvider),
            AssistantRouterImpl(context),
        )
        val effects = mutableListOf<ManageMyTransactionsDetailEffect>()
        // observeForever needs no lifecycle owner. Each value is consumed once, and !! fails if an
        // effect reaches the list already consumed.
        model.sideEffectLiveData.observeForever { effects += it.consume()!! }

        // No fragment drives this model, so the test starts its load itself.
        model.onCreate()
        waitUntil { !model.viewState.showLoader }

        val state = model.viewState
        assertEquals(TrxState.Named("PURCHASE_REQUESTED"), state.trxData!!.state)
        val info = state.widgets.filterIsInstance<DetailWidget.InfoWidget>().single()
        assertEquals(listOf("Purchase requested", "Bike", formatPrice(85, "GRATIS")), listOf(info.badgeText, info.adTitle, info.price))
        // With dynamic actions the only button is the transaction's own Cancel, where the first
        // test's page offered only the contact button.
        assertEquals(listOf("Cancel"), state.actions.map { it.label })

        // The click is delivered as a fragment would deliver it, wrapped in a one-shot value.
        model.viewIntentObserver.onChanged(OneShotValue(ManageMyTransactionsDetailViewIntent.OnActionButtonClick(state.actions.single())))
        // Exactly one effect must have been emitted, and it must be the navigation to a
        // transaction.
        val intent = (effects.single() as ManageMyTransactionsDetailEffect.NavigateToTransaction).intent
        assertEquals(TrxActivity::class.java.name, intent.component!!.className)
        val step = intent.getStringExtra("INTEGRATION_FLOW_URL")!!.parseIntegrationUrl()
        // The intent's flow URL must name the buyer's cancel step, and the step's name must be the
        // transaction id.
        assertEquals(listOf(IntegrationAction.BUYER_PURCHASE_CANCEL, trxId), listOf(step.integrationAction, step.name))

        // The cancellation model is built from the parsed step, so it acts on the transaction that
        // the detail's intent carried.
        val cancellation = BuyerPurchaseCancellationModelImpl(MappingPaymentRepository(mapper, parties.api), parties.tracker, step)
        cancellation.viewIntentObserver.onChanged(OneShotValue(BuyerPurchaseCancellationViewIntent.CancelPurchaseRequestButtonClicked))
        // The stub's state is the test's final check: the cancel request must reach it.
        waitUntil { parties.state(trxId) == "CANCELED" }
    }
}
