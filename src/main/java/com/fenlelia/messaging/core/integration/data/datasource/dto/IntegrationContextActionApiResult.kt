/*
 * Gson model of one context action. label and href are non-null types; extraInfo may be null, and
 * the mapper passes it through unchanged.
 */
package com.fenlelia.messaging.core.integration.data.datasource.dto

import com.google.gson.annotations.SerializedName

class IntegrationContextActionApiResult(
    @SerializedName("label") val label: String,
    @SerializedName("href") val href: String,
    @SerializedName("extraInfo") val extraInfo: Map<String, String>?
)
