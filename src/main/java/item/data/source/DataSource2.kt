/*
 * Declares suspend lookups that return an Either with an Exception on the left: the current place,
 * predictions for a text, and conversion of a text to coordinates.
 */
package item.data.source

import app.core.Either
import com.google.android.gms.maps.model.LatLng
import it.subito.autocomplete.api.domain.Place
import trackingid.TrackingId

interface DataSource2 {
    suspend fun locate(): Either<Exception, Place>
    suspend fun predict(item: String): Either<Exception, List<TrackingId>>
    suspend fun convert(item: String): Either<Exception, LatLng>
}
