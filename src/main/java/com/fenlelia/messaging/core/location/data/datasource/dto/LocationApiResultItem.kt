/*
 * Gson model of one lookup match: its full formatted address and optional list of address
 * components.
 */
package com.fenlelia.messaging.core.location.data.datasource.dto

import com.google.gson.annotations.SerializedName

class LocationApiResultItem(
    @SerializedName("formatted_address")
    val formattedAddress: String,
    @SerializedName("address_components")
    val locationApiResultAddressComponentItem: List<LocationApiResultAddressComponentItem>?
)
