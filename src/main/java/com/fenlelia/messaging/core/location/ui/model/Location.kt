/*
 * Named place with address and coordinates, made Parcelable through Parcelize.
 */
package com.fenlelia.messaging.core.location.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Location(
    val name: String,
    val address: String,
    val latitude: Double,
    val longitude: Double
) : Parcelable
