package stubs.server

import ads2.UrnUtils
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.trade.buyer.BuyerState
import com.fenlelia.trust.feedback.input.config.FeedbackInputComponent
import di.factories.PickABuyerToggle
import feature.toggles.NoOpToggleProvider
import it.subito.R
import it.subito.trust.impl.TrustGuardedInitializer
import it.subito.trust.impl.pab.PickABuyerDialogFragmentImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * My ads: the pick-a-buyer dialog that the screen opens for a sold ad lists the users who wrote about it;
 * the seller picks one, the trust service records the trade, and the dialog hands the trade's token back.
 */
@RunWith(RobolectricTestRunner::class)
class PickABuyerDialogTest {

    @get:Rule
    val app = StartedApp()

    @After
    fun forgetComponent() {
        FeedbackInputComponent.instance = null
    }

    @Test
    fun theSellerPicksTheBuyerAmongTheUsersWhoWrote() {
        val (sellerId, urn, buyerId) = app.device.sellerAdAndBuyer()
        app.device.startConversation(buyerId, sellerId, urn, "Is it still available?")
        val component = app.startLoggedIn("seller@example.org", "secret123")
        TrustGuardedInitializer(
            component.trustConfig,
            component.feedbackInputConfig,
            PickABuyerToggle(NoOpToggleProvider, remoteConfig("""{"is_enabled":true,"categories":["41"]}""")),
        ).initialize()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        var result: Bundle? = null
        activity.supportFragmentManager.setFragmentResultListener(PickABuyerDialogFragmentImpl.REQUEST_KEY, activity) { _, it -> result = it }
        val adId = UrnUtils.getAdId(urn)!!
        val dialog = PickABuyerDialogFragmentImpl().apply {
            arguments = Bundle().apply {
                putString("user_sdrn", "sdrn:subito:user:$sellerId")
                putString("item_sdrn", "sdrn:subito:classified:ad${adId}list${UrnUtils.getListId(urn)}")
                putString("item_title", "Red bike")
            }
            show(activity.supportFragmentManager, "pick-a-buyer-dialog")
        }

        fun lead(): View? = dialog.view?.findViewById<RecyclerView>(R.id.recyclerView)
            ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.hasOnClickListeners() } }
        waitUntil { lead() != null }
        lead()!!.performClick()
        dialog.view!!.findViewById<View>(R.id.submitButton)!!.performClick()
        waitUntil { result != null }

        val trade = app.device.server.trust.trades.getValue(adId)
        assertEquals(buyerId, trade.buyerId())
        @Suppress("DEPRECATION")
        assertEquals(BuyerState.BuyerSelected(trade.sellerToken()), result!!.getSerializable("pick_a_buyer_result"))
    }
}
