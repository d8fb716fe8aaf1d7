/*
 * Holds the provider identity that Gson serializes under @id and @type, with the type defaulting
 * to Organization.
 */
package com.fenlelia.houston.event.data.shared

import com.google.gson.annotations.SerializedName

data class Provider(
                    @SerializedName("@id") val id: String,
                    @SerializedName("@type") val type: String = "Organization"
) {
    companion object {
        fun createFromProvider(provider: String) = Provider(provider)
        fun createFromClientId(id: String) = Provider("sdrn:oblera:client:$id")
    }
}
