package it.subito.transactions.impl.actions.buyerreturn

import app.address.Provider3
import app.integration.IntegrationState
import app.integration.parseIntegrationUrl
import app.tracking.event.Tracker2
import app.tracking.event.TrackingEvent
import app.transactions.domain.ReturnReason
import app.transactions.mapping.TransactionExceptionMapper
import androidx.lifecycle.viewModelScope
import it.subito.home.impl.widgets.seller.SellerWidgetModelProvider
import it.subito.thread.impl.DefaultDispatcherProvider
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.impl.common.repositories.TransactionRepositoryImpl
import javax.inject.Provider
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInDevice
import stubs.server.waitUntil
import transactions.networking.P2pTransactionApi

/**
 * Job 37 (return the item): a shipped purchase is returned by its buyer through the return form's
 * model (as the seller-widget provider builds it) and the transaction repository, against the
 * replacement server; the transaction then waits for the seller to confirm the return.
 */
@RunWith(RobolectricTestRunner::class)
class BuyerItemReturnTest {

    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    @After
    fun stop() = device.close()

    private fun call(path: String, json: String? = null): String {
        val request = Request.Builder().url(device.server.baseUrl() + path)
        if (json != null) request.post(json.toRequestBody())
        return device.http.newCall(request.build()).execute().use {
            val body = it.body!!.string()
            check(it.isSuccessful) { "$path: ${it.code} $body" }
            body
        }
    }

    private fun field(json: String, name: String) =
        Json.parseToJsonElement(json).jsonObject[name]!!.jsonPrimitive.content

    @Test
    fun theBuyerReturnsAShippedItem() {
        // The device switches between the two users by logging in again.
        val seller = { device.signUpAndLogIn("seller@example.org", "secret123") }
        val buyer = { device.signUpAndLogIn("buyer@example.org", "secret123") }
        val sellerId = seller()
        val ad = call("v1/insertion/user/$sellerId/item", """{"ad":{"title":"Bike","category":"2","price":90}}""")
        val urn = Json.parseToJsonElement(ad).jsonObject["ad"]!!.jsonObject["urn"]!!.jsonPrimitive.content
        buyer()
        val flowUrl = field(call("v1/p2p/transactions", """{"item_id":"$urn","item_type":"fullshipping"}"""), "flow_url")
        val trxId = flowUrl.substringAfterLast('/')
        val instance = "v1/p2p/transactions/fullshipping/instances/$trxId"
        call("$instance/actions/request_purchase", """{"item_price":90}""")
        seller()
        call("$instance/actions/accept_purchase", "{}")
        buyer()
        call("v1/p2p/payments/purchase", """{"purchase_id":"$trxId","nonce":"n","amount":90}""")
        seller()
        call("$instance/actions/confirm_shipment", "{}")
        buyer()

        val integration = "https://example.org/trx?action_name=buyer_return&transaction_type=fullshipping" +
            "&transaction_id=$trxId&seller_id=$sellerId&item_id=" + urn.split(":").let { "ad${it[2]}list${it[4]}" }
        val repository = TransactionRepositoryImpl(
            TransactionExceptionMapper(),
            device.retrofit.create(P2pTransactionApi::class.java),
        )
        val tracked = mutableListOf<TrackingEvent>()
        val model = SellerWidgetModelProvider(
            Provider { DefaultDispatcherProvider() },
            Provider<IntegrationState> { integration.parseIntegrationUrl() },
            Provider { repository },
            object : Provider3<Tracker2> {
                override fun get() = object : Tracker2 { override fun track(event: TrackingEvent) { tracked += event } }
            },
        ).get() as BuyerItemReturnModelImpl
        val effects = mutableListOf<BuyerItemReturnEffect>()
        model.viewModelScope.launch { model.effectFlow.collect { effects += it } }

        // The intent collector starts on a background dispatcher: repeat the first edit until it is seen.
        waitUntil { model.emitIntent(BuyerItemReturnViewIntent.OnDescriptionChanged("Rotta")); model.state.description == "Rotta" }
        model.emitIntent(BuyerItemReturnViewIntent.OnPhoneChanged("3331234567"))
        model.emitIntent(BuyerItemReturnViewIntent.OnReasonOptionClick(ReturnReason.DEFECTIVE))
        model.emitIntent(BuyerItemReturnViewIntent.OnConfirmButtonClick)
        waitUntil { effects.isNotEmpty() || model.state.confirmErrorType != null }

        assertEquals(null, model.state.confirmErrorType)
        assertEquals(listOf(BuyerItemReturnEffect.NavigateToTyp(IntegrationAction.BUYER_RETURN)), effects)
        assertEquals("RETURN_REQUESTED", field(call(instance), "state"))
        assertEquals(ReturnReason.DEFECTIVE, model.state.reason)
        assertEquals(1, tracked.size)
    }
}
