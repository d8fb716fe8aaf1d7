package account.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An advertiser's record from the account search service (`v1/accounts/search/{user_id}/info`), with the JSON names
 * of the Gson model `it.subito.networking.model.account.AdvertiserInfo`.
 */
@Serializable
data class AdvertiserInfoNetworkModel(
    @SerialName("user_id") val userId: String? = null,
    @SerialName("first_ad_insertion_date") val firstCalvoViaDate: String? = null,
    @SerialName("total_num_approved_ads") val totalNumApprovedAds: Int? = null,
    @SerialName("categories_num_approved_ads") val categoryApprovedAds: List<CategoryApprovedAdsNetworkModel>? = null,
)

/** The live ads of one category, named as in `it.subito.networking.model.account.CategoryApprovedAds`. */
@Serializable
data class CategoryApprovedAdsNetworkModel(
    @SerialName("category_id") val categoryId: String? = null,
    @SerialName("num_approved_ads") val numApprovedAds: Int? = null,
)
