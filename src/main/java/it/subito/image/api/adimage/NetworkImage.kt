/*
 * Holds an optional CDN base URL, read from the JSON key cdn_base_url, that can be passed as a
 * Parcelable.
 */
package it.subito.image.api.adimage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class NetworkImage(
    @SerialName("cdn_base_url")
    val cdnBaseUrl: String? = null,
) : Parcelable
