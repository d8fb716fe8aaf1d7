/*
 * Wraps a longitude Double in its own parcelable type, so it cannot be swapped with a latitude.
 */
package it.subito.map.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Longitude(val value: Double) : Parcelable
