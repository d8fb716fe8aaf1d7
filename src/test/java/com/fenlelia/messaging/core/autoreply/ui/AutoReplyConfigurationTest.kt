package com.fenlelia.messaging.core.autoreply.ui

import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import com.fenlelia.messaging.core.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * Auto-reply: the configuration sheet, as the inbox opens it, turns the auto-reply on with
 * a text; saving reaches the server, and the sheet opened again shows it.
 */
@RunWith(RobolectricTestRunner::class)
class AutoReplyConfigurationTest {

    @get:Rule
    val app = StartedApp()

    private val device = app.device

    @Test
    fun theAutoReplyTurnedOnWithATextIsKeptByTheServerAndShownAgain() {
        val (_, _, buyerId) = device.sellerAdAndBuyer()
        app.startLoggedIn("buyer@example.org", "secret123")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()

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

    private fun open(activity: FragmentActivity): AutoReplyConfigurationBottomSheetDialog {
        val sheet = AutoReplyConfigurationBottomSheetDialog()
        sheet.show(activity.supportFragmentManager, AutoReplyConfigurationBottomSheetDialog.TAG)
        waitUntil {
            sheet.view?.findViewById<View>(R.id.mc_auto_reply_progress)?.visibility == View.GONE
        }
        return sheet
    }
}
