package it.subito.transactions.impl

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.integration.IntegrationState
import app.integration.parseIntegrationUrl
import app.tracking.event.Tracker2
import app.tracking.event.TrackingEvent
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.impl.common.routers.TransactionsRouterImpl
import it.subito.transactions.impl.common.routers.TrxFlowRouter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import session.credentials.SessionState
import stubs.server.SignedInDevice
import stubs.server.StartedApp
import transactions.networking.P2pTransactionApi

/**
 * The two parties of a transaction on one device against the stub gateway: a seller with an ad
 * ("Bike", 90) and a buyer, each signed in again by [seller] / [buyer], and the raw gateway calls
 * that move a transaction to the step a test starts from.
 */
class TrxParties(val device: SignedInDevice) {

    val sellerId = seller()
    /** The ad the buyer opens a transaction on, and the transaction's type (the ad's shipping: "securepay" where the seller ships). */
    var urn = device.postAd(sellerId, """{"title":"Bike","category":"2","price":90}""")
    var type = "fullshipping"
    val api: P2pTransactionApi = device.retrofit.create(P2pTransactionApi::class.java)
    val tracked = mutableListOf<TrackingEvent>()
    val tracker = object : Tracker2 { override fun track(event: TrackingEvent) { tracked += event } }
    var buyerId = ""

    /** The screen that [startPage] started last. */
    private var screen: ActivityController<TrxActivity>? = null

    /**
     * Destroys the screen [startPage] started, at a test's end: a finished screen is not destroyed by itself, and the
     * loader's endless animation would outlive it. The choreographer's pause (a page test's own) outlives the test in
     * Robolectric's shadows: the next tests get their frames again.
     */
    fun closeScreen() {
        screen?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
    }

    fun seller() = device.signUpAndLogIn("seller@example.org", "secret123")

    fun buyer() = device.signUpAndLogIn("buyer@example.org", "secret123")

    /** The buyer opens a transaction on the ad (the buyer stays signed in); its id. */
    fun open(): String {
        buyerId = buyer()
        return field(call("v1/p2p/transactions", """{"item_id":"$urn","item_type":"ad"}"""), "flow_url")
            .substringAfter("transaction_id=").substringBefore('&')
    }

    fun instance(trxId: String) = "v1/p2p/transactions/$type/instances/$trxId"

    /** Runs [action] on the transaction as the signed-in user. */
    fun act(trxId: String, action: String, json: String = "{}") = call("${instance(trxId)}/actions/$action", json)

    fun state(trxId: String) = field(call(instance(trxId)), "state")

    /** The flow URL that opens [action] on the transaction. */
    fun flowUrl(action: String, trxId: String) =
        "https://example.org/trx?action_name=$action&transaction_type=$type&transaction_id=$trxId" +
            "&seller_id=$sellerId&buyer_id=$buyerId&item_id=" + urn.split(":").let { "ad${it[2]}list${it[4]}" }

    /** The integration (the flow URL's parameters) that opens [action] on the transaction. */
    fun integration(action: String, trxId: String): IntegrationState = flowUrl(action, trxId).parseIntegrationUrl()

    /**
     * The transactions screen on [action]'s flow URL as its router opens it (from outside the chat unless [entryPoint]
     * says otherwise). Created as restored, the screen routes nothing itself (the remote toggles allow no native flow):
     * [open] routes to the page as the screen's model does.
     */
    internal fun startPage(
        action: String, trxId: String, sessionState: SessionState,
        entryPoint: IntegrationEntryPoint = IntegrationEntryPoint.OUTSIDE_MESSAGING, open: TrxFlowRouter.() -> Unit,
    ): TrxActivity {
        val intent = TransactionsRouterImpl(RuntimeEnvironment.getApplication())
            .createIntent(flowUrl(action, trxId), entryPoint, false)
        val controller = Robolectric.buildActivity(TrxActivity::class.java, intent).create(Bundle())
        screen = controller
        TrxFlowRouter(controller.get(), sessionState).open()
        return controller.start().postCreate(null).resume().visible().get()
    }

    /**
     * A paid transaction's seller, logged in on [app], on the page that [route] opens once [moved] has moved the
     * transaction on: the transaction's id and the screen.
     */
    internal fun startPaidSellerPage(
        app: StartedApp, action: String, moved: (String) -> Unit = {}, route: TrxFlowRouter.() -> Unit,
    ): Pair<String, TrxActivity> {
        val trxId = open()
        paid(trxId)
        moved(trxId)
        val component = app.startLoggedIn("seller@example.org", "secret123")
        return trxId to startPage(action, trxId, component.sessionState.get(), open = route)
    }

    /** A shipped transaction's buyer, logged in on [app], on the page that [route] opens: the transaction's id and the screen. */
    internal fun startShippedBuyerPage(
        app: StartedApp, action: String, moved: (String) -> Unit = {}, route: TrxFlowRouter.() -> Unit,
    ): Pair<String, TrxActivity> {
        val trxId = open()
        paid(trxId)
        act(trxId, "confirm_shipment")
        buyer()
        moved(trxId)
        val component = app.startLoggedIn("buyer@example.org", "secret123")
        return trxId to startPage(action, trxId, component.sessionState.get(), open = route)
    }

    /** A new transaction's buyer, logged in on [app], on the page that [route] opens: the transaction's id and the screen. */
    internal fun startNewBuyerPage(app: StartedApp, action: String, route: TrxFlowRouter.() -> Unit): Pair<String, TrxActivity> {
        val trxId = open()
        val component = app.startLoggedIn("buyer@example.org", "secret123")
        return trxId to startPage(action, trxId, component.sessionState.get(), open = route)
    }

    /** The page the screen shows. */
    fun page(activity: TrxActivity): Fragment =
        (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.fragments.single()

    fun call(path: String, json: String? = null): String {
        val request = Request.Builder().url(device.server.baseUrl() + path)
        if (json != null) request.post(json.toRequestBody())
        return device.http.newCall(request.build()).execute().use {
            val body = it.body!!.string()
            check(it.isSuccessful) { "$path: ${it.code} $body" }
            body
        }
    }

    fun field(json: String, name: String) = Json.parseToJsonElement(json).jsonObject[name]!!.jsonPrimitive.content

    /** The seller accepts the buyer's request at the ad's price and the buyer pays its total (the seller stays signed in). */
    fun paid(trxId: String) {
        accepted(trxId)
        pay(trxId)
    }

    /** The seller accepts the buyer's request at the ad's price (the seller stays signed in). */
    fun accepted(trxId: String) {
        act(trxId, "request_purchase", """{"item_price":90}""")
        seller()
        act(trxId, "accept_purchase")
    }

    /** The buyer pays the accepted purchase's total (the seller stays signed in). */
    fun pay(trxId: String) {
        buyer()
        val total = field(call("${instance(trxId)}/prices"), "total")
        device.server.promote.settle("nonce", total.toInt())
        call("v1/p2p/payments/purchase", """{"purchase_id":"$trxId","nonce":"nonce","amount":$total}""")
        seller()
    }
}
