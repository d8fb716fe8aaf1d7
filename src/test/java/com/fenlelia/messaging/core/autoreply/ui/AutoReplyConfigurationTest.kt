package com.fenlelia.messaging.core.autoreply.ui

import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.fenlelia.messaging.core.R
import com.google.android.material.textfield.TextInputLayout
import it.subito.main.impl.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * Auto-reply: the Messages tab's auto-reply item opens the configuration sheet, which turns the auto-reply on
 * with a text; saving reaches the server, and the sheet opened again shows it.
 */
@RunWith(RobolectricTestRunner::class)
class AutoReplyConfigurationTest {

    @get:Rule
    val app = StartedApp()

    private val device = app.device

    @Test
    fun theAutoReplyTurnedOnWithATextIsKeptByTheServerAndShownAgain() {
        val (sellerId, urn, buyerId) = device.sellerAdAndBuyer()
        device.startConversation(buyerId, sellerId, urn, "Hello")
        val activity = app.openInbox("buyer@example.org", "secret123")

        val sheet = open(activity)
        val toggle = sheet.requireView().findViewById<CompoundButton>(R.id.mc_auto_reply_toggle_switch)!!
        val message = sheet.requireView().findViewById<TextInputLayout>(R.id.mc_auto_reply_message_text_input)!!
        toggle.isChecked = true
        waitUntil { message.visibility == View.VISIBLE }
        message.editText!!.setText("Away until Monday")
        sheet.requireView().findViewById<View>(R.id.mc_auto_reply_submit_button)!!.performClick()

        waitUntil { device.server.messaging.autoReplies[buyerId] != null && !sheet.isAdded }
        val saved = device.server.messaging.autoReplies[buyerId]!!.asJsonObject
        assertEquals(listOf(true, "Away until Monday", "immediate"),
            listOf(saved["enabled"].asBoolean, saved["message"].asString, saved["scheduleType"].asString))

        val again = open(activity).requireView()
        val input = again.findViewById<TextInputLayout>(R.id.mc_auto_reply_message_text_input)!!.editText!!
        assertEquals(listOf(true, "Away until Monday"), listOf(
            again.findViewById<CompoundButton>(R.id.mc_auto_reply_toggle_switch)!!.isChecked, input.text.toString()))
    }

    /** Taps the inbox toolbar's auto-reply item (shown once the inbox lists a conversation); the sheet it opens. */
    private fun open(activity: MainActivity): AutoReplyConfigurationBottomSheetDialog {
        fun toolbar() = activity.findViewById<Toolbar>(R.id.mc_inbox_toolbar)
        waitUntil { toolbar()?.isVisible == true && toolbar()!!.menu.findItem(R.id.mc_inbox_auto_replies_settings)?.isVisible == true }
        toolbar()!!.menu.performIdentifierAction(R.id.mc_inbox_auto_replies_settings, 0)
        fun sheet() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<AutoReplyConfigurationBottomSheetDialog>().firstOrNull()
        waitUntil { sheet()?.view?.findViewById<View>(R.id.mc_auto_reply_progress)?.visibility == View.GONE }
        return sheet()!!
    }
}
