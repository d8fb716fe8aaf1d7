/*
 * Gson model of a lookup response; results is null when absent.
 */
package com.fenlelia.messaging.core.location.data.datasource.dto

import com.google.gson.annotations.SerializedName

class LocationApiResult(
    @SerializedName("results") val results: List<LocationApiResultItem>?
)
