/*
 * Gson model of one address part: its long name plus optional type tags.
 */
package com.fenlelia.messaging.core.location.data.datasource.dto

import com.google.gson.annotations.SerializedName

class LocationApiResultAddressComponentItem(
    @SerializedName("long_name") val longName: String,
    @SerializedName("types") val types: Array<String>?
)
