/*
 * Bundles latitude, longitude and radius search values that can be parceled, shown as an ad view
 * state, or flattened into request parameters.
 */
package it.subito.networking.models.search

import ads.AdInViewState
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationRequestParams(
    val latitude: SingleSearchValue,
    val longitude: SingleSearchValue,
    val radius: SingleSearchValue,
) : Parcelable, AdInViewState {

    /**
     * Each value goes under its own qs key; if keys repeat, the later put wins, so radius
     * overrides.
     */
    fun toParamMap(): Map<String, String> = mutableMapOf<String, String>().apply {
        put(latitude.qs, latitude.value)
        put(longitude.qs, longitude.value)
        put(radius.qs, radius.value)
    }
}
