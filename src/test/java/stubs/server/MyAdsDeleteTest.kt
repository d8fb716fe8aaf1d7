package stubs.server

import ads2.UrnUtils
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.trust.feedback.input.config.FeedbackInputComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import it.subito.R
import it.subito.main.impl.MainActivity
import it.subito.syvonex.impl.ui.model.SyvoNexDialog
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * My ads: an ad deleted from the My-ads tab (its menu's options sheet, then the delete-reasons dialog that the
 * component injects) is deleted on the gateway with the picked reason, and the screen shows its ad-deleted dialog; an ad
 * deleted as sold here, with pick-a-buyer on for its category, offers the users who wrote about it as its buyer: the
 * one the seller picks is the buyer of the trade the trust service records for the ad, and the ad is deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class MyAdsDeleteTest {

    @get:Rule
    val app = StartedApp()

    @After
    fun forgetPickABuyer() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        FeedbackInputComponent.instance = null
    }

    @Test
    fun anAdDeletedWithAReasonFromMyAdsIsDeletedOnTheGateway() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        val urn = app.device.postAd(userId, """{"title":"Bike","category":"2","type":"sell"}""")
        val (activity, myAds) = deleteFromMyAds("ada@example.org", "Bike", "Sold elsewhere")

        activity.waitFor { app.device.server.listings.byUrn(urn).deleted }
        assertEquals("sold_elsewhere", app.device.server.listings.byUrn(urn).deleteReason)
        val model = androidx.lifecycle.ViewModelProvider(myAds)[SyvoNexModelImpl::class.java]
        activity.waitFor { model.stateFlow.value.dialogState == SyvoNexDialog.DeleteAdDialog }
    }

    @Test
    fun anAdSoldHereOffersItsBuyers() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("PICK_BUYER_ENABLED" to """{"is_enabled":true,"categories":["41"]}"""))
        val (sellerId, urn, buyerId) = app.device.sellerAdAndBuyer()
        app.device.startConversation(buyerId, sellerId, urn, "Is it still available?")
        val (activity, myAds) = deleteFromMyAds("seller@example.org", "Red bike", "Sold here")

        val dialog = { myAds.childFragmentManager.findFragmentByTag("pick-a-buyer-dialog")?.view }
        fun lead(): View? = dialog()?.findViewById<RecyclerView>(R.id.recyclerView)
            ?.let { list -> (0 until list.childCount).map(list::getChildAt).firstOrNull { it.hasOnClickListeners() } }
        activity.waitFor { lead() != null }
        lead()!!.performClick()
        dialog()!!.findViewById<View>(R.id.submitButton)!!.performClick()

        activity.waitFor { app.device.server.listings.byUrn(urn).deleted }
        val trade = app.device.server.trust.trades.getValue(UrnUtils.getAdId(urn)!!)
        assertEquals(listOf(buyerId, "Red bike", "sold_on_subito"), listOf(trade.buyerId(), trade.itemTitle(), app.device.server.listings.byUrn(urn).deleteReason))
    }

    /** Opens My ads as [email] and deletes the ad [title] from its menu with [reason]; the main screen and the tab. */
    private fun deleteFromMyAds(email: String, title: String, reason: String): Pair<MainActivity, Fragment> {
        val activity = app.openMyAds(email, "secret123")
        val myAds = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        activity.waitFor { title in activity.composeTexts() }
        check(activity.composeClick("Ad menu"))
        activity.waitFor { activity.composeClick("Delete") }
        var reasons: DialogFragment? = null
        waitUntil { reasons = myAds.childFragmentManager.findFragmentByTag("DeleteReasonsDialogFragment") as DialogFragment?; reasons?.view != null }
        val dialogView = reasons!!.requireDialog().window!!.decorView
        activity.waitFor { dialogView.composeClick(reason) }
        activity.waitFor { dialogView.composeClick("Delete") }
        return activity to myAds
    }
}
