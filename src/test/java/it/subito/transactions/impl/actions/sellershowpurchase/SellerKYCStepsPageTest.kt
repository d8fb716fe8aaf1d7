package it.subito.transactions.impl.actions.sellershowpurchase

import android.view.View
import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.TrxPageTest
import it.subito.transactions.impl.actions.galrodex.GalroDexFragment
import it.subito.transactions.impl.actions.sellermanageshipment.SellerShipmentManagementFullFragment
import it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel.SellerShippingLabelFragment
import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneFragment
import it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoFragment
import java.util.concurrent.TimeUnit.MILLISECONDS
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.waitUntil

/**
 * The seller of a paid full-shipping sale, whose payout account the payout provider verified, confirms the
 * availability on the first KYC step as the transactions screen's router opens it; the second step shows the seller's
 * saved address as the sender's, and its button sets that address as the item's origin and confirms the availability on
 * the stub, which leads on to the shipment management page (or, where the availability was confirmed meanwhile, to the
 * page that tells the request is already accepted; on a sale not paid yet, through the label page that waits for the label). Without a verified account or a payout method the first
 * step flags the payout data; without a saved address the second step asks for the sender's.
 */
class SellerKYCStepsPageTest : TrxPageTest() {

    private lateinit var trxId: String

    @Test
    fun theSellerConfirmsTheAvailabilityThenShipsFromTheSavedAddress() {
        val activity = openStepOne(verified = true, address = true)
        val label = stepTwo(activity)

        // The loading dialog's endless animation would keep an unpaused choreographer drawing while the looper idles.
        ShadowChoreographer.setPaused(true)
        activity.composeClick(label)
        waitUntil { parties.page(activity) is SellerShipmentManagementFullFragment }
    }

    @Test
    fun anAvailabilityConfirmedMeanwhileShowsTheAlreadyAcceptedPage() {
        val activity = openStepOne(verified = true, address = true)
        val label = stepTwo(activity)
        // Meanwhile the seller confirms the availability on another device, shipping from the saved address.
        val addressId = parties.call("v1/addresses/user/${parties.sellerId}").substringAfter("\"id\":\"").substringBefore('"')
        val origin = Request.Builder().url(app.device.server.baseUrl() + parties.instance(trxId) + "/origin_address/$addressId")
        app.device.http.newCall(origin.put("{}".toRequestBody()).build()).execute().use { check(it.isSuccessful) { it.code } }
        parties.act(trxId, "confirm_availability")

        ShadowChoreographer.setPaused(true)
        activity.composeClick(label)
        waitUntil { parties.page(activity) is GalroDexFragment }
        val close = activity.getString(R.string.user_dialog_close_action)
        waitUntil { ShadowLooper.idleMainLooper(100, MILLISECONDS); close in activity.composeTexts() }
        activity.composeClick(close)
        waitUntil { activity.isFinishing }
    }

    /** On a sale not paid yet the label is not ready: the label page waits for it (the buyer pays), then leads on. */
    @Test
    fun anUnpaidSaleGoesOnThroughTheLabelPageToTheShipmentManagement() {
        val activity = openStepOne(verified = true, address = true, paid = false)
        val label = stepTwo(activity)
        ShadowChoreographer.setPaused(true)
        activity.composeClick(label)
        waitUntil { parties.page(activity) is SellerShippingLabelFragment }

        parties.pay(trxId)
        val proceed = activity.findViewById<View>(R.id.button)!!
        waitUntil { proceed.isEnabled }
        proceed.performClick()
        waitUntil { ShadowLooper.idleMainLooper(100, MILLISECONDS); parties.page(activity) is SellerShipmentManagementFullFragment }
    }

    @Test
    fun anUnverifiedPayoutAccountWithNoMethodKeepsTheSellerOnStepOne() {
        val activity = openStepOne(verified = false, address = true)
        confirmOnStepOne(activity)
        val error = activity.getString(R.string.price_step_error)
        waitUntil { ShadowLooper.idleMainLooper(100, MILLISECONDS); error in activity.composeTexts() }
        assertTrue(parties.page(activity) is SellerKYCStepOneFragment)
    }

    @Test
    fun stepTwoAsksForTheSendersAddressWhenTheSellerHasNone() {
        val activity = openStepOne(verified = true, address = false)
        confirmOnStepOne(activity)
        waitUntil { ShadowLooper.idleMainLooper(100, MILLISECONDS); parties.page(activity) is SellerKYCStepTwoFragment }
        val label = activity.getString(R.string.btn_seller_kyc_step_two_button_text)
        waitUntil { label in activity.composeTexts() }

        activity.composeClick(label)
        val missing = activity.getString(R.string.seller_kyc_kiledtour_error_empty)
        waitUntil { missing in activity.composeTexts() }
        assertTrue(parties.page(activity) is SellerKYCStepTwoFragment)
    }

    /** The first KYC step of a paid (or only accepted) sale as the transactions screen's router opens it, once the seller's data is saved. */
    private fun openStepOne(verified: Boolean, address: Boolean, paid: Boolean = true): TrxActivity {
        trxId = parties.open()
        if (paid) parties.paid(trxId) else parties.accepted(trxId)
        savePayoutAccount(verified, address)
        val component = app.startLoggedIn("seller@example.org", "secret123")
        val activity = parties.startPage("seller_confirm_availability", trxId, component.sessionState.get()) { openSellerConfirmAvailability() }
        assertTrue(parties.page(activity) is SellerKYCStepOneFragment)
        return activity
    }

    /** Confirms on the first step and waits for the second, with the saved address as the sender's: its button's label. */
    private fun stepTwo(activity: TrxActivity): String {
        confirmOnStepOne(activity)
        waitUntil { ShadowLooper.idleMainLooper(100, MILLISECONDS); parties.page(activity) is SellerKYCStepTwoFragment }
        val label = activity.getString(R.string.btn_seller_kyc_step_two_button_text)
        waitUntil { label in activity.composeTexts() && activity.composeTexts().any { "Via Verdi" in it } }
        return label
    }

    /** Waits for the step with the seller's payout data and taps its confirmation. */
    private fun confirmOnStepOne(activity: TrxActivity) {
        val confirm = activity.getString(R.string.seller_actions_confirmed_second_step_confirm)
        waitUntil { confirm in activity.composeTexts() && activity.composeTexts().any { "Via Roma 1" in it } }
        // The step waits 200 ms before it acts on a tap: the main looper's clock moves on.
        activity.composeClick(confirm)
    }

    /** The seller's payout account (verified by the payout provider or not) and the shipping address the seller ships from. */
    private fun savePayoutAccount(verified: Boolean, address: Boolean) {
        val account = """{"city":"Milano","address":"Via Roma 1","country":"IT","province":"MI","postal_code":"20100","is_company":false,""" +
            """"private_info":{"first_name":"Ada","last_name":"Rossi","date_of_birth":"1990-04-01"},"can_receive_payments":false,""" +
            """"verification_in_progress":false}"""
        val request = Request.Builder().url(app.device.server.baseUrl() + "v1/p2p/payments/users/${parties.sellerId}").put(account.toRequestBody())
        app.device.http.newCall(request.build()).execute().use { check(it.isSuccessful) { it.code } }
        if (verified) app.device.server.payouts.verify(parties.sellerId)
        if (address) parties.call(
            "v1/addresses/user/${parties.sellerId}",
            """{"name":"Ada","surname":"Rossi","address":"Via Verdi","number":"2","postcode":"20100","town":"Milano","province":"MI","phone":"3331234567"}""",
        )
    }
}
