/*
 * Holds an ad's web and mobile link strings, with the web link read from the JSON key "default".
 */
package it.subito.search.api.models.listingAd

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Urls(
    @SerialName("default")
    val web: String? = null,
    val mobile: String? = null
) : Parcelable
