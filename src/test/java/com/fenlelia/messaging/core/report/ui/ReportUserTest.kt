package com.fenlelia.messaging.core.report.ui

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import com.fenlelia.messaging.core.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * Reporting a user (job 32): the report screen loads the server's reasons; the reason chosen and the
 * details written reach the server as the report of the partner.
 */
@RunWith(RobolectricTestRunner::class)
class ReportUserTest {

    @get:Rule
    val app = StartedApp()

    private val device = app.device

    @Test
    fun theReportChosenOnTheReportScreenReachesTheServer() {
        val (sellerId, urn, buyerId) = device.sellerAdAndBuyer()
        app.startLoggedIn("buyer@example.org", "secret123")

        val intent = ReportUserActivity.newIntent(RuntimeEnvironment.getApplication(), sellerId, "ad", urn)
        val activity = Robolectric.buildActivity(ReportUserActivity::class.java, intent).setup().get()
        val reasons = activity.findViewById<AutoCompleteTextView>(R.id.mc_report_user_reasons_autocomplete)!!
        waitUntil { reasons.adapter.count == 4 && activity.findViewById<View>(R.id.mc_report_user_form_group)!!.isShown }
        reasons.setText("Attempted fraud")
        activity.findViewById<EditText>(R.id.mc_report_user_details_input)!!.setText("Asked for a wire transfer")
        activity.findViewById<View>(R.id.mc_report_user_submit_button)!!.performClick()

        waitUntil { device.server.messaging.reports.isNotEmpty() }
        val report = device.server.messaging.reports.single()
        assertEquals(listOf(sellerId, buyerId, urn, "scam", "Asked for a wire transfer"), listOf(
            report["reported_user_id"].asString, report["reporter_id"].asString, report["item_id"].asString,
            report.getAsJsonObject("reason")["id"].asString, report.getAsJsonObject("reason")["additional_text"].asString,
        ))
    }
}
