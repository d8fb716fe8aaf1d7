/*
 * Holds one ad decoded from JSON, with snake_case keys such as content_version mapped onto
 * camelCase properties.
 */
package it.subito.adin.impl.networking.adcreateedit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only price and features default to null, so only those keys may be absent; any other missing key
 * fails decoding.
 */
@Serializable
data class AdNetworkResponseModel(
    val id: String,
    @SerialName("content_version")
    val contentVersion: Int,
    val title: String,
    val description: String,
    val type: String,
    val price: Int? = null,
    val category: Int,
    val location: Location,
    val images: List<Image2>,
    @SerialName("company_ad")
    val companyAd: Boolean,
    @SerialName("phone_number")
    val phoneNumber: String,
    @SerialName("phone_hidden")
    val phoneHidden: Boolean,
    val features: Map<String, String>? = null
)
