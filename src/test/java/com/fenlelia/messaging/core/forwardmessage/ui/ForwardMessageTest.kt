package com.fenlelia.messaging.core.forwardmessage.ui

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlelia.messaging.core.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * Forwarding a message: a long press on a message of the conversation opened from its Messages tab row offers
 * to forward it; the forward screen lists the user's other conversations, and the message sent to the one chosen
 * reaches the server there.
 */
@RunWith(RobolectricTestRunner::class)
class ForwardMessageTest {

    @get:Rule
    val app = StartedApp()

    private val device = app.device

    @Test
    fun aMessageForwardedToAnotherConversationReachesTheServerThere() {
        val (sellerId, bike, buyerId) = device.sellerAdAndBuyer()
        device.logIn("seller@example.org", "secret123")
        val chair = device.postAd(sellerId, """{"title":"Blue chair","category":"14","type":"sell"}""")
        device.logIn("buyer@example.org", "secret123")
        val source = device.startConversation(buyerId, sellerId, bike, "Hello")
        val target = device.startConversation(buyerId, sellerId, chair, "Hi")
        val context = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val conversation = app.openConversationFromInbox(app.openInbox("buyer@example.org", "secret123"), "Red bike")
        waitUntil { textView(conversation.window.decorView, R.id.mc_message_view_message_content, "Hello") != null }
        fun forwardFromMenu() {
            textView(conversation.window.decorView, R.id.mc_message_view_message_content, "Hello")!!.performLongClick()
            // the message menu (appcompat's PopupMenu) shows its items in a list in a popup window
            val menu = shadowOf(context).latestPopupWindow.contentView as ListView
            val item = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == R.id.mc_message_forward }
            menu.performItemClick(View(context), item, menu.adapter.getItemId(item))
        }
        // the presenter forwards once it holds the conversation, which it may still be loading: ask until the screen opens
        waitUntil { shadowOf(conversation).peekNextStartedActivity() != null || run { forwardFromMenu(); false } }

        val forward = Robolectric.buildActivity(ForwardMessageActivity::class.java, shadowOf(conversation).nextStartedActivity)
            .setup().visible().get()
        val list = forward.findViewById<RecyclerView>(R.id.mc_forward_message_conversations)!!
        val rows = list.adapter as ConversationPartnerAndIntegrationInfoAdapter
        fun row() = rows.getItems().indexOfFirst { it.conversationModel.conversationServerId == target }
            .let { list.findViewHolderForAdapterPosition(it)?.itemView }
        waitUntil { row() != null }
        row()!!.performClick()
        forward.findViewById<View>(R.id.mc_forward_message_send_button)!!.performClick()

        waitUntil { device.messageTexts(buyerId, target).size == 2 }
        assertEquals(listOf("Hi", "Hello"), device.messageTexts(buyerId, target))
        assertEquals(listOf("Hello"), device.messageTexts(buyerId, source))
    }

    /** The first view under [root] with the id [id] that shows [text]. */
    private fun textView(root: View, id: Int, text: String): TextView? = when {
        root.id == id && root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), id, text) }
        else -> null
    }
}
