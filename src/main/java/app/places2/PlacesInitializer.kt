/*
 * Sets up the Places client when the app initializes, with the new Places API enabled and the
 * Italian locale applied to its results.
 */
package app.places2

import android.app.Application
import app.init.Initializable
import com.google.android.libraries.places.api.Places
import java.util.Locale

class PlacesInitializer(
        private val application: Application,
) : Initializable {
    override fun initialize() {
        Places.initializeWithNewPlacesApiEnabled(application, "YOUR_PLACES_API_KEY", Locale.ITALY)
    }
}
