/*
 * Reports a user from an open conversation, from the buyer's side, against a stubbed server. A
 * remote-config toggle with report_user set to true is installed before the app starts. The app
 * then fetches the conversations and opens the one with the seller. The test keeps asking the
 * menu's report item until the report screen is launched. It fills in that screen and checks the
 * report the server stored.
 */
package com.fenlelia.messaging.core.report.ui

import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.fenlelia.messaging.core.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import it.subito.messaging.impl.SubitoConversationActivity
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
 * Reporting a user: with the messaging toggle's report user on, the open conversation's menu offers the
 * report; the report screen loads the server's reasons, and the reason chosen and the details written reach the
 * server as the report of the partner.
 */
@RunWith(RobolectricTestRunner::class)
class ReportUserTest {

    @get:Rule
    val app = StartedApp()

    private val device = app.device

    @Test
    fun theReportChosenFromTheConversationsMenuReachesTheServer() {
        val (sellerId, urn, buyerId) = device.sellerAdAndBuyer()
        device.logIn("buyer@example.org", "secret123")
        val conversationId = device.startConversation(buyerId, sellerId, urn, "Hello")
        // The toggle turns only report_user on; the other features in it are off.
        val toggle = """{"avatar":{"enabled":{"all":false,"inbox":false,"conversation":false},"resource":"ic_messaging_avatar"},
            "info_area":{"enabled":false,"url":""},"senza_paura":{"enabled":false},"report_user":true,"trust_signals":false}"""
        // setDefaultsAsync returns a task, and the test waits for it to complete so the toggle is
        // in place before the app starts.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("MESSAGING_TOGGLE" to toggle)).let { waitUntil { it.isComplete } }
        val locator = app.startLoggedIn("buyer@example.org", "secret123").messagingObjectLocator
        // Fetching the conversations first lets the conversation screen find this conversation
        // when it opens.
        onMainLooper { locator.provideFetchConversationsUseCase().execute(isNew = true).getOrThrow() }
        val context = RuntimeEnvironment.getApplication()
        val conversation = Robolectric.buildActivity(
            SubitoConversationActivity::class.java,
            Intent(context, SubitoConversationActivity::class.java).putExtra("CONVERSATION_ID", conversationId),
        ).setup().visible().get()
        val menu = conversation.findViewById<Toolbar>(R.id.mc_inbox_toolbar)!!.menu
        // The report item becomes visible asynchronously, so the test waits before trying to use
        // it.
        waitUntil { menu.findItem(R.id.mc_conversation_report)?.isVisible == true }
        // the presenter reports once it holds the conversation, which it may still be loading: ask until the screen opens
        waitUntil {
            // performIdentifierAction is wrapped to return false, so the loop only ends once an
            // activity has actually been started.
            shadowOf(conversation).peekNextStartedActivity() != null ||
                run { menu.performIdentifierAction(R.id.mc_conversation_report, 0); false }
        }

        val activity = Robolectric.buildActivity(ReportUserActivity::class.java, shadowOf(conversation).nextStartedActivity)
            .setup().get()
        val reasons = activity.findViewById<AutoCompleteTextView>(R.id.mc_report_user_reasons_autocomplete)!!
        // The report screen is ready when the server's four reasons are loaded and the form is
        // shown.
        waitUntil { reasons.adapter.count == 4 && activity.findViewById<View>(R.id.mc_report_user_form_group)!!.isShown }
        // The reason is picked by its label. The assertion below expects the server id "scam" for
        // it.
        reasons.setText("Attempted fraud")
        activity.findViewById<EditText>(R.id.mc_report_user_details_input)!!.setText("Asked for a wire transfer")
        activity.findViewById<View>(R.id.mc_report_user_submit_button)!!.performClick()

        waitUntil { device.server.messaging.reports.isNotEmpty() }
        val report = device.server.messaging.reports.single()
        // The reported user is the buyer's partner, the seller. The reporter is the buyer, and the
        // item is the conversation's ad.
        assertEquals(listOf(sellerId, buyerId, urn, "scam", "Asked for a wire transfer"), listOf(
            report["reported_user_id"].asString, report["reporter_id"].asString, report["item_id"].asString,
            report.getAsJsonObject("reason")["id"].asString, report.getAsJsonObject("reason")["additional_text"].asString,
        ))
    }
}
