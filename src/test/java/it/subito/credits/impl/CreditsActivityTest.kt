/*
 * Follows the credits flow from the user area's model to the licences dialog. The model built by
 * the app's component is sent OtherClick while its effects are collected. The LaunchIntent aimed
 * at CreditsActivity starts that activity. The test checks the list's row count, then clicks the
 * licences row to show the dialog tagged "dialog".
 */
package it.subito.credits.impl

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import it.subito.R
import it.subito.syvonex.impl.ui.model.SyvoNexEffect
import it.subito.syvonex.impl.ui.model.SyvoNexViewIntent
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StartedApp
import stubs.server.viewTexts
import stubs.server.waitUntil

/**
 * About / credits: the user area's menu entry (the model's OtherClick) launches CreditsActivity, whose
 * injected fragment lists the credits rows; the licences row opens the licences dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class CreditsActivityTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theUserAreaMenuOpensTheCreditsListAndItsLicences() {
        val model = app.component.syvoNexModel(Fragment())
        val effects = mutableListOf<SyvoNexEffect>()
        // Collection is launched before the intent is emitted, so the effects that follow are
        // recorded in the list.
        model.viewModelScope.launch { model.effectFlow.collect { effects += it } }

        model.emitIntent(SyvoNexViewIntent.OtherClick)
        // a guest's model also launches the login as it starts: the credits' launch is the one for CreditsActivity
        val credits = { effects.filterIsInstance<SyvoNexEffect.LaunchIntent>().filter { it.intent.component?.className == CreditsActivity::class.java.name } }
        waitUntil { credits().isNotEmpty() }
        // single() fails if OtherClick launched CreditsActivity more than once.
        val intent = credits().single().intent
        val activity = Robolectric.buildActivity(CreditsActivity::class.java, intent).setup().visible().get()
        val list = activity.requireViewById<RecyclerView>(R.id.list_view)
        // Idling lets the adapter bind and lay out its rows before they are counted and searched.
        ShadowLooper.idleMainLooper()

        // The credits list must hold exactly 8 items, so adding or removing a row means changing
        // this number.
        assertEquals(8, list.adapter!!.itemCount)
        val licences = activity.getString(R.string.credits_title_licenses)
        // The click below searches only laid-out children, so the licences row must be on screen
        // in the 1200dp height set by @Config.
        assertTrue(licences in list.viewTexts())
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { row -> row.findViewById<TextView>(R.id.text_image_title)?.text == licences }
            .performClick()
        ShadowLooper.idleMainLooper()
        // The fragment under the "dialog" tag must be the nested LicensesDialogFragment type.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("dialog") is CreditsFragment.LicensesDialogFragment)
    }
}
