package it.subito.transactions.impl.actions.buyerpaymentfinalize

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.text.PriceFormatter
import com.braintreepayments.api.DropInResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.braintreepayments.api.paidDropInResult
import it.subito.transactions.impl.actions.typ.TransactionsTYPFragment
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionFragment
import app.core.Either
import androidx.navigation.fragment.findNavController
import it.subito.transactions.impl.proximity.servicepointdetail.ServicePointDetailFragment
import it.subito.transactions.impl.proximity.servicepointsselection.ToServicePointDetailDirections
import it.subito.transactions.impl.proximity.usecase.GetServicePointsListUseCase
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.TrxPageTest
import org.junit.After
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.composeType
import stubs.server.viewTexts
import stubs.server.waitFor
import stubs.server.waitUntil

/**
 * Once the seller accepted the buyer's request, the buyer opens the payment page as the transactions screen's
 * router opens it on the buyer_payment_finalize flow: the page loads the checkout (the transaction, the buyer's
 * address, the prices and the payment token) and shows the recap with the stub's total and the delivery address.
 * Paying opens the payment provider's page; with the payment it answers (settled by the test on the provider's
 * stand-in) the page ships to the buyer's address, pays on the stub and leads to the thank-you page.
 */
class CyviRelPageTest : TrxPageTest() {

    private fun openCheckout(): Triple<String, TrxActivity, View> {
        val trxId = parties.open()
        parties.act(trxId, "request_purchase", """{"item_price":90}""")
        parties.seller()
        parties.act(trxId, "accept_purchase")
        parties.buyer()
        parties.call(
            "v1/addresses/user/${parties.buyerId}",
            """{"name":"Anna","surname":"Rossi","address":"Via Roma","number":"1","postcode":"20100","town":"Milano",""" +
                """"province":"MI","phone":"3331234567"}""",
        )
        val component = app.startLoggedIn("buyer@example.org", "secret123")
        val activity = parties.startPage("buyer_payment_finalize", trxId, component.sessionState.get()) { openCyviRelFinalize(false) }
        val root = parties.page(activity).requireView()
        waitUntil { root.requireViewById<View>(R.id.contentGroup).visibility == View.VISIBLE }
        return Triple(trxId, activity, root)
    }

    @Test
    fun theBuyerOfAnAcceptedRequestSeesTheCheckoutRecap() {
        val (_, activity, root) = openCheckout()

        val prices = root.requireViewById<View>(R.id.prices).viewTexts()
        val total = PriceFormatter.formatPrice(90, "GRATIS")
        check(prices.any { total in it }) { "$total not in $prices" }
        val texts = activity.composeTexts()
        check(texts.any { "Via Roma" in it }) { texts.toString() }
    }

    /**
     * The pickup point from the checkout: where a locker takes the package, the recap offers home delivery and a pickup point;
     * choosing the pickup point sends it to the stub and its button opens the pickup points page; the point chosen
     * there (through its detail) comes back to the checkout, which shows it and sends it to the stub.
     */
    @Test
    fun theBuyerHasTheItemDeliveredToAChosenPickupPoint() {
        parties.urn = app.device.postAd(parties.sellerId, """{"title":"Lamp","category":"10","price":30}""")
        val (trxId, activity, _) = openCheckout()
        fun shipping() = Json.parseToJsonElement(parties.call(parties.instance(trxId))).jsonObject["shipping_address_info"]!!.jsonObject

        activity.waitFor { activity.composeClick("Collect at a pick-up point") }
        activity.waitFor { activity.composeClick("Choose a pick-up point") }
        assertEquals("service_point", shipping()["destination_type"]!!.jsonPrimitive.content)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitUntil { parties.page(activity) is ServicePointsSelectionFragment }

        val point = runBlocking {
            app.component.getServicePointsListUseCase.process(GetServicePointsListUseCase.Input(45.4642, 9.1900, listOf("inpost"), trxId, "2"))
        }.let { (it as Either.Right).value.first() }
        parties.page(activity).findNavController().navigate(ToServicePointDetailDirections(point))
        waitUntil { parties.page(activity) is ServicePointDetailFragment }
        parties.page(activity).requireView().requireViewById<View>(R.id.secondaryButton).performClick()
        waitUntil { parties.page(activity) is CyviRelFragment }
        activity.waitFor { activity.composeTexts().any { point.name in it } }
        assertEquals(point.id, shipping()["destination_service_point"]!!.jsonObject["service_point_id"]!!.jsonPrimitive.content)
    }

    @Test
    fun payingWithASettledPaymentConfirmsTheTransactionOnTheStub() {
        val (trxId, activity, root) = openCheckout()
        payAndConfirm(trxId, activity, root, 90)
    }

    /**
     * A secure pay (the seller ships it at the cost set on the ad): the recap adds the shipping to the item, and the
     * buyer pays both through the secure-pay validation and payment.
     */
    @Test
    fun aSecurePayBuyerPaysTheSellersShippingCostWithTheItem() {
        parties.type = "securepay"
        parties.urn = app.device.postAd(
            parties.sellerId,
            """{"title":"Lamp","category":"10","price":30,"features":{"item_shippable":"1","item_shipping_type":"1","item_shipping_cost":"500"}}""",
        )
        val (trxId, activity, root) = openCheckout()

        val prices = root.requireViewById<View>(R.id.prices).viewTexts()
        for (amount in listOf(500, 590)) {
            val text = PriceFormatter.formatPrice(amount, "GRATIS")
            check(prices.any { text in it }) { "$text not in $prices" }
        }
        payAndConfirm(trxId, activity, root, 590)
    }

    /**
     * A promo code on the checkout (the remote voucher toggle on): applied, the stub takes its percent off the
     * shipping, the recap shows the discounted total, the field offers no Apply button any more, and paying that
     * total with the code confirms the transaction.
     */
    @Test
    fun aPromoCodeTakesHalfTheShippingOffWhatTheBuyerPays() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("TRANSACTIONS_VOUCHER_ENABLED" to true))
        app.device.server.promote.addVoucher("SHIP50", 50)
        parties.urn = app.device.postAd(parties.sellerId, """{"title":"Lamp","category":"10","price":30}""")
        val (trxId, activity, root) = openCheckout()
        val total = Json.parseToJsonElement(parties.call("${parties.instance(trxId)}/prices")).jsonObject["total"]!!.jsonPrimitive.int
        val discounted = total - (total - 90) / 2

        activity.composeType("Enter the code", "SHIP50")
        activity.waitFor { activity.composeClick("Apply") }
        val text = PriceFormatter.formatPrice(discounted, "GRATIS")
        activity.waitFor { root.requireViewById<View>(R.id.prices).viewTexts().any { text in it } }
        activity.waitFor { "Apply" !in activity.composeTexts() }
        payAndConfirm(trxId, activity, root, discounted)
    }

    @After
    fun noRemoteConfig() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    /** Pays the recap's [total] with a payment settled on the provider's stand-in, up to the thank-you page. */
    private fun payAndConfirm(trxId: String, activity: TrxActivity, root: View, total: Int) {
        root.requireViewById<View>(R.id.payButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val payment = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CyviRelFragment.REQUEST_PAYMENT, payment.requestCode)

        app.device.server.promote.settle("nonce-paid", total)
        shadowOf(activity).receiveResult(
            payment.intent, Activity.RESULT_OK, Intent().putExtra(DropInResult.EXTRA_DROP_IN_RESULT, paidDropInResult("nonce-paid")),
        )
        waitUntil { parties.page(activity) is TransactionsTYPFragment }
        assertEquals("PAYMENT_CONFIRMED", parties.state(trxId))
    }
}
