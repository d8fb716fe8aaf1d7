/*
 * RxJava BiFunction that pairs one set of coordinates with a list of radii and builds one location
 * request per radius, each holding latitude, longitude and radius as string values.
 */
package it.subito.geoautocomplete.impl

import it.subito.networking.models.search.LocationRequestParams
import it.subito.networking.models.search.SingleSearchValue

class LocationRequestBuilder<T1 : Any, T2 : Any, R : Any> : io.reactivex.functions.BiFunction<T1, T2, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(
        t: T1,
        u: T2
    ): R {
        // Generic types are erased, so these casts assume the first argument is Coordinates and
        // the second a list of Int; radii [5, 10] yield two request params in that order.
        val radii = u as List<Int>
        val coordinates = t as LocationService.Coordinates
        return radii.map { rad ->
            LocationRequestParams(
                SingleSearchValue("", "lat", coordinates.latitude.toString()),
                SingleSearchValue("", "lng", coordinates.longitude.toString()),
                SingleSearchValue("", "rad", rad.toString())
            )
        } as R
    }
}
