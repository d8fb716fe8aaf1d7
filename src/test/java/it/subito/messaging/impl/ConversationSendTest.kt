package it.subito.messaging.impl

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.conversation.ui.ConversationFragment
import com.fenlelia.messaging.core.location.ui.model.Location
import it.subito.ad.api.ads.deserializeAd
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StartedApp
import stubs.server.onMainLooper
import stubs.server.waitUntil

/**
 * The conversation screen: the user opens a conversation, types a text and taps send; the
 * send-message worker delivers it to the server and the screen lists it. The partner's messages come in live.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationSendTest {

    @get:Rule
    val app = StartedApp()

    private val device = app.device

    @Test
    fun aTextSentFromTheConversationScreenReachesTheServerAndIsListed() {
        val (sellerId, urn, buyerId) = device.sellerAdAndBuyer()
        val conversationId = device.startConversation(buyerId, sellerId, urn, "Hello")
        val (activity, screen) = openConversationAsBuyer(conversationId)
        activity.findViewById<EditText>(R.id.mc_text_message)!!.setText("Is it still for sale?")
        activity.findViewById<View>(R.id.mc_send_button)!!.performClick()

        waitUntil { device.messageTexts(buyerId, conversationId).size == 2 }
        assertEquals(listOf("Hello", "Is it still for sale?"), device.messageTexts(buyerId, conversationId))
        waitUntil { screen.getMessageListInView().any { it.text == "Is it still for sale?" } }
    }

    /**
     * Chat in real time: the conversation that a tap on its Messages tab row opens shows its ad, and what the partner
     * writes shows in it through the XMPP server, with no refresh.
     */
    @Test
    fun thePartnersMessageShowsLiveInTheConversationOpenedFromTheInbox() {
        val (sellerId, urn, buyerId) = device.sellerAdAndBuyer()
        device.startConversation(buyerId, sellerId, urn, "Hello")
        val context = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val activity = app.openConversationFromInbox(app.openInbox("buyer@example.org", "secret123"), "Red bike")
        val screen = activity.supportFragmentManager.findFragmentByTag("ConversationPresenterUi") as ConversationFragment
        val header = activity.findViewById<View>(R.id.mc_conversation_item_header)!!.findViewById<TextView>(R.id.mc_item_title)!!
        waitUntil { header.text.toString() == "Red bike" && screen.getMessageListInView().any { it.text == "Hello" } }
        app.toForeground()
        // the login hook started the app's XMPP connection in the foreground; the refresh it runs once connected is over
        waitUntil { device.server.messaging.xmpp.online(buyerId) }
        val settled = System.currentTimeMillis() + 1_000
        waitUntil { System.currentTimeMillis() > settled }

        device.logIn("seller@example.org", "secret123")
        device.startConversation(sellerId, buyerId, urn, "Yes, come and see it")
        waitUntil { screen.getMessageListInView().any { it.text == "Yes, come and see it" } }
        // the screen marks it read on the server; the updates that the marks and fetches bring (the inbox below it
        // follows the conversation too) end: no request for its messages or read marks for a second before the wait ends
        fun readMarks() = device.server.served.count { it.startsWith("PUT ") && "/messages/" in it && it.endsWith("/read") }
        fun requests() = device.server.served.count { "/messages" in it }
        waitUntil { readMarks() > 0 }
        var seen = -1
        var since = 0L
        waitUntil {
            if (requests() != seen) { seen = requests(); since = System.currentTimeMillis() }
            System.currentTimeMillis() - since > 1_000
        }
    }

    /**
     * The location: the place that the location screen returns to the reply bar (its result, as its send
     * gives it) goes to the server as a location message with its coordinates, and the screen lists it.
     */
    @Test
    fun aPlacePickedOnTheLocationScreenIsSentAsALocationMessage() {
        val (sellerId, urn, buyerId) = device.sellerAdAndBuyer()
        val conversationId = device.startConversation(buyerId, sellerId, urn, "Hello")
        val (_, screen) = openConversationAsBuyer(conversationId)
        val replyBar = screen.childFragmentManager.findFragmentById(R.id.mc_conversation_reply_bar_view)!!
        val place = Location("Duomo", "Piazza del Duomo, Milano", 45.4642, 9.19)
        replyBar.onActivityResult(303, Activity.RESULT_OK, Intent().putExtra("LOCATION_DATA", place))

        waitUntil { device.messages(buyerId, conversationId).size == 2 }
        val sent = device.messages(buyerId, conversationId).last()
        assertEquals("ApiLocationMessage", sent["type"]!!.jsonPrimitive.content)
        assertEquals("45.4642" to "9.19", sent["typeAttributes"]!!.jsonObject.let { it["latitude"]!!.jsonPrimitive.content to it["longitude"]!!.jsonPrimitive.content })
        waitUntil { screen.getMessageListInView().any { it.type == "LOCATION" && it.typeAttributes?.get("name") == "Duomo" } }
    }

    /** The conversation's routes: its ad header opens the ad, loaded from the server, in the ad detail; the partner's name their profile. */
    @Test
    fun theAdHeaderOpensTheAdsDetailAndThePartnersNameTheirProfile() {
        val (sellerId, urn, buyerId) = device.sellerAdAndBuyer()
        val conversationId = device.startConversation(buyerId, sellerId, urn, "Hello")
        val (activity, _) = openConversationAsBuyer(conversationId, listedFirst = true)

        activity.findViewById<View>(R.id.mc_conversation_item_header)!!.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals("it.subito.addetail.impl.ui.AdDetailActivity", detail.component!!.className)
        val ad = detail.getByteArrayExtra("key_ad")!!.deserializeAd()
        // the started detail carries the conversation's ad: its title and its urn
        assertEquals("Red bike" to urn, ad.title to ad.urn)

        // the presenter knows the partner once it has loaded the conversation: tap until the profile opens
        var profile: Intent? = null
        waitUntil {
            activity.findViewById<View>(R.id.mc_toolbar_user_name)!!.performClick()
            profile = shadowOf(activity).nextStartedActivity
            profile != null
        }
        assertEquals(sellerId, profile!!.getStringExtra("user_user_id"))
    }

    /**
     * Starts the app logged in as the buyer and opens the conversation screen on [conversationId] once it lists its first
     * message; [listedFirst] fetches the user's conversations into the database first.
     */
    private fun openConversationAsBuyer(conversationId: String, listedFirst: Boolean = false): Pair<SubitoConversationActivity, ConversationFragment> {
        val context = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val locator = app.startLoggedIn("buyer@example.org", "secret123").messagingObjectLocator
        // as when the inbox has listed it: the conversation is in the database before the screen opens
        if (listedFirst) onMainLooper { locator.provideFetchConversationsUseCase().execute(isNew = true).getOrThrow() }
        val activity = Robolectric.buildActivity(
            SubitoConversationActivity::class.java,
            Intent(context, SubitoConversationActivity::class.java).putExtra("CONVERSATION_ID", conversationId),
        ).setup().get()
        val screen = activity.supportFragmentManager.findFragmentByTag("ConversationPresenterUi") as ConversationFragment
        waitUntil { screen.getMessageListInView().any { it.text == "Hello" } }
        return activity to screen
    }
}
