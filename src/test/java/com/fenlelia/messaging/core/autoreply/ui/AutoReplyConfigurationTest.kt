package com.fenlelia.messaging.core.autoreply.ui

import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.gson.JsonParser
import it.subito.main.impl.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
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

    /**
     * A schedule kept in Tokyo's time zone: Monday's row and its time dialog show Tokyo's 09:00-18:00 in the device's
     * zone, and the times picked there (half past From's hour, quarter past To's) are saved as Tokyo's 09:30 and 18:15,
     * whatever whole-hour zone the device is in. Native graphics: the legacy ones take some twenty seconds to lay out
     * each time picker.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTimesPickedForADayAreSavedInTheSchedulesTimeZone() {
        val (sellerId, urn, buyerId) = device.sellerAdAndBuyer()
        device.startConversation(buyerId, sellerId, urn, "Hello")
        device.server.messaging.autoReplies[buyerId] = JsonParser.parseString("""{"enabled": true, "message": "Away",
            "scheduleType": "timeframe", "timeframes": {"timezone": "Asia/Tokyo",
            "daysOfTheWeek": {"monday": [{"start": "09:00", "end": "18:00"}]}}}""")
        val sheet = open(app.openInbox("buyer@example.org", "secret123"))

        val days = sheet.requireView().findViewById<RecyclerView>(R.id.mc_auto_reply_timeframe_recycler_view)!!
        waitUntil { days.childCount > 0 }
        val monday = days.getChildAt(0)
        monday.performClick()
        fun dialog() = sheet.childFragmentManager.fragments.filterIsInstance<TimeSelectionDialogFragment>().firstOrNull()
        waitUntil { dialog()?.dialog?.isShowing == true }
        val times = dialog()!!.requireDialog()
        val from = times.findViewById<TextInputLayout>(R.id.mc_auto_reply_timeframe_from_field)!!
        assertEquals(monday.findViewById<TextView>(R.id.mc_timeframe_select_time_text)!!.text.split(" - ")[0],
            from.editText!!.text.toString())

        pickMinute(dialog()!!, from, 30)
        pickMinute(dialog()!!, times.findViewById(R.id.mc_auto_reply_timeframe_to_field)!!, 15)
        (times as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        sheet.requireView().findViewById<View>(R.id.mc_auto_reply_submit_button)!!.performClick()

        waitUntil { !sheet.isAdded }
        val saved = device.server.messaging.autoReplies[buyerId]!!.asJsonObject.getAsJsonObject("timeframes")
            .getAsJsonObject("daysOfTheWeek").getAsJsonArray("monday")[0].asJsonObject
        assertEquals("09:30" to "18:15", saved["start"].asString to saved["end"].asString)
    }

    /** Taps [field] of the time dialog, sets [minute] on the picker it opens (keeping the hour) and taps the picker's OK. */
    private fun pickMinute(dialog: TimeSelectionDialogFragment, field: TextInputLayout, minute: Int) {
        field.editText!!.performClick()
        fun picker() = dialog.childFragmentManager.fragments.filterIsInstance<MaterialTimePicker>().firstOrNull()
        waitUntil { picker()?.view != null }
        picker()!!.minute = minute
        picker()!!.requireView().findViewById<View>(R.id.material_timepicker_ok_button)!!.performClick()
        waitUntil { picker() == null }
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
