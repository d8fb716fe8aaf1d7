/*
 * Tests the town picker in two ways. In the first, a logged-in user with saved private billing
 * information opens the billing form, and a click on its town field starts the picker for a
 * result. Robolectric only records that start, so the recorded intent is handed to pickTown.
 * pickTown launches the picker itself, types a query, taps the single match and passes the
 * picker's result back to the form. The second test takes the picker through a full background and
 * foreground cycle before it picks a town.
 */
package it.subito.search.impl

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import it.subito.R
import it.subito.networking.models.geo.Geo
import it.subito.settings.billinginfo.impl.BillingInfoActivity
import it.subito.settings.billinginfo.impl.BillingInfoRouterImpl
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
 * The town picker from the billing information form: the town field opens it, a typed name lists the
 * geo service's towns, and the town picked comes back into the form with its province.
 */
@RunWith(RobolectricTestRunner::class)
class TownsAutocompleteTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theTownFieldOpensThePickerAndThePickedTownFillsTheForm() {
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        // Because billing information is saved beforehand, the form fills its town with "Milano".
        // Waiting for that value shows the form has loaded before the click.
        app.device.savePrivateBillingInfo()
        app.startLoggedIn("ada@example.org", "secret123")
        val intent = BillingInfoRouterImpl(RuntimeEnvironment.getApplication()).createBillingInfoIntent(null, null)
        val form = Robolectric.buildActivity(BillingInfoActivity::class.java, intent).setup().get()
        // Form fields are found by their view tags.
        val field = { tag: String -> form.window.decorView.findViewWithTag<EditText>(tag) }
        waitUntil { field("private/town").text.toString() == "Milano" }

        field("private/town").performClick()
        // The form's start of the picker is only recorded, so its intent is read here and checked
        // for the picker's class.
        val started = shadowOf(form).nextStartedActivityForResult
        assertEquals(TownsAutocompleteActivity::class.java.name, started.intent.component?.className)
        // The query "Rh" is expected to match exactly one town, since pickTown waits for one row.
        pickTown(form, started.intent, "Rh")
        waitUntil { field("private/town").text.toString() == "Rho" }
        // The province field is filled from the picked town as well as the town field.
        assertEquals("MI", field("private/province").text.toString())
    }

    @Test
    fun aTownPickedAfterThePickerCameBackFromTheBackgroundIsReturned() {
        val intent = TownsAutocompleteActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), Geo(), false)
        // The picker goes through pause, stop, restart, start and resume before the query is
        // typed.
        val picker = Robolectric.buildActivity(TownsAutocompleteActivity::class.java, intent).setup().visible()
            .pause().stop().restart().start().resume().get()
        val list = picker.findViewById<RecyclerView>(R.id.res_0x7f0a011f)!!
        picker.findViewById<SearchView>(R.id.res_0x7f0a08b4)!!.setQuery("Rh", false)
        waitUntil { list.childCount == 1 }
        list.getChildAt(0).performClick()

        waitUntil { picker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
    }
}

/** Opens the picker that [caller] started with [intent], types [query], taps its one town and hands the result back to [caller]. */
fun pickTown(caller: Activity, intent: Intent, query: String) {
    val picker = Robolectric.buildActivity(TownsAutocompleteActivity::class.java, intent).setup().visible().get()
    val list = picker.findViewById<RecyclerView>(R.id.res_0x7f0a011f)!!
    picker.findViewById<SearchView>(R.id.res_0x7f0a08b4)!!.setQuery(query, false)
    waitUntil { list.childCount == 1 }
    list.getChildAt(0).performClick()

    waitUntil { picker.isFinishing }
    assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
    // The result is delivered to the caller with the same intent the caller started, so
    // Robolectric matches it to that pending request.
    shadowOf(caller).receiveResult(intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
}
