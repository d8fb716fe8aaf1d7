/*
 * Holds the city, region and status that Gson reads from JSON; isOk starts false and has a private
 * setter.
 */
package it.subito.networking.model.geo

import com.google.gson.annotations.SerializedName

data class GeoLocation(@SerializedName("city") val city: String?,
                       @SerializedName("region") val region: String?,
                       @SerializedName("status") val status: String?) {

    var isOk: Boolean = false
        private set
}
