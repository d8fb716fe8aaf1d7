/*
 * Gson model of one integration as the API returns it. Every field is nullable, so any key may be
 * absent. Several property names differ from their JSON keys, such as iconUrl for icons_url.
 */
package com.fenlelia.messaging.core.integration.data.datasource.dto

import com.google.gson.annotations.SerializedName

class IntegrationApiResult(
    @SerializedName("name") val name: String?,
    @SerializedName("icons_url") val iconUrl: String?,
    @SerializedName("html") val isHtml: Boolean?,
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("initial_cta_text") val initialCtaText: String?,
    @SerializedName("style") val style: String?,
    @SerializedName("presentationStyleMobile") val presentationStyleMobile: String?
)
