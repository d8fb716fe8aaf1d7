/*
 * Wraps a latitude Double in its own parcelable type, so it cannot be swapped with a longitude.
 */
package it.subito.map.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Latitude(val value: Double) : Parcelable
