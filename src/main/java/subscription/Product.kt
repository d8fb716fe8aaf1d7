/*
 * Describes a subscription product decoded with kotlinx.serialization, mapping each snake_case
 * JSON key onto a camelCase Kotlin property.
 */
package subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only monthlyPrice, productType and productStatus have defaults, so only they may be absent from
 * input; a missing description or categories makes decoding fail.
 */
@Serializable
@SerialName("it.subito.subscription.impl.networking.model.Product")
data class Product (
    @SerialName("product_id")
    val productId: Int,

    @SerialName("name")
    val name: String,

    @SerialName("limit_ads_active")
    val limitActiveAds: Int,

    @SerialName("num_month")
    val durationInMonth: Int,

    @SerialName("month_price")
    val monthlyPrice: Int? = null,

    @SerialName("type_product")
    val productType: ProductType? = null,

    @SerialName("status_product")
    val productStatus: ProductStatus? = null,

    @SerialName("description")
    val description: String,

    @SerialName("categories")
    val categories: List<Category>
)
