/*
 * Drives the location picker under Robolectric. The test opens the screen with the
 * show-current-location flag and types a prefix into its search view. It waits until the list
 * holds exactly one suggestion row, taps it, and reads the town and city from the result of the
 * finishing activity.
 */
package it.subito.geoautocomplete.impl

import android.app.Activity
import android.content.Intent
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import it.subito.R
import it.subito.networking.models.geo.Geo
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
 * Picking a location: the screen, injected through the app's component, looks the typed
 * text up on the replacement geo service and returns the town picked from the suggestions.
 */
@RunWith(RobolectricTestRunner::class)
class GeoAutocompleteTest {

    /**
     * The rule has to be in place before the activity is built, because the screen takes its
     * dependencies from the app that the rule starts.
     */
    @get:Rule
    val app = StartedApp()

    @Test
    fun aTypedTownIsSuggestedFromTheGeoServiceAndThePickedOneIsReturned() {
        // as the filters screen (SelvoRaActivity) opens it
        val intent = Intent(RuntimeEnvironment.getApplication(), GeoAutocompleteActivity::class.java)
            .putExtra(GeoAutocompleteActivity.ACTION_SHOW_CURRENT_LOCATION, true)
        // visible() attaches the window, so the list lays out real child rows; childCount below
        // counts only laid-out rows.
        val activity = Robolectric.buildActivity(GeoAutocompleteActivity::class.java, intent).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!

        // Passing false sets the text without submitting, so only the screen's query-text handling
        // reacts.
        activity.findViewById<SearchView>(R.id.searchView)!!.setQuery("Rh", false)
        // Both conditions must hold, one row only and that row bound as a location suggestion, so
        // that the click below lands on the looked-up town.
        waitUntil { list.childCount == 1 && list.getChildViewHolder(list.getChildAt(0)) is LocationSuggestionViewHolder }
        list.getChildAt(0).performClick()

        // The result code and intent are read only once the tap has made the activity finish.
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The !! makes the test fail at once if the result carries no Geo extra.
        val geo = shadowOf(activity).resultIntent.getParcelableExtra<Geo>(GeoAutocompleteActivity.RESULT_GEO)!!
        assertEquals("Rho", geo.town?.value)
        assertEquals("Milano", geo.city?.value)
    }
}
