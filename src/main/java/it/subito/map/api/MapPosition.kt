/*
 * Pairs typed latitude and longitude into one parcelable point, keeping the coordinate order
 * checked by the compiler.
 */
package it.subito.map.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MapPosition(
    val latitude: Latitude,
    val longitude: Longitude,
) : Parcelable
