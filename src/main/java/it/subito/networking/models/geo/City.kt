/*
 * City record that kotlinx.serialization can decode and Parcelize can pass through a Parcel.
 */
package it.subito.networking.models.geo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding tolerates absent keys; friendly_name, short_name,
 * istat and region_id map to differently named properties.
 */
@Parcelize
@Serializable
data class City(
    val key: String? = null,
    val value: String? = null,
    val label: String? = null,
    @SerialName("friendly_name")
    val friendlyName: String? = null,
    @SerialName("short_name")
    val shortName: String? = null,
    @SerialName("istat")
    val istatCode: String? = null,
    @SerialName("region_id")
    val regionId: String? = null,
) : Parcelable
