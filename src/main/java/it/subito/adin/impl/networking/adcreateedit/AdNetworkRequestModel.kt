package it.subito.adin.impl.networking.adcreateedit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ad that an insertion or edit sends, under the same keys as AdNetworkResponseModel gives it
 * back; price is left out for a gift.
 */
@Serializable
data class AdNetworkRequestModel(
    val title: String,
    val description: String,
    val type: AdTypeRequest,
    val price: Int? = null,
    val category: Int,
    val location: AdLocationRequest,
    val images: List<AdImageRequest>,
    @SerialName("company_ad")
    val company: Boolean,
    @SerialName("phone_number")
    val contactPhone: String,
    @SerialName("phone_hidden")
    val hidePhone: Boolean,
    val features: Map<String, String>,
)
