/*
 * Holds one shop's JSON payload as decoded by kotlinx.serialization, reusing the shared Geo and
 * Category models. Every property is nullable and defaults to null, so a payload that leaves out
 * any key still decodes and the missing values read as null.
 */
package it.subito.shops.impl.networking.models

import it.subito.networking.models.geo.Geo
import it.subito.search.api.models.listingAd.Category
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case keys are mapped through SerialName, so "shop_id" fills shopId. Properties without the
 * annotation, such as name or logo, match a key spelled exactly like the property. The
 * "shop_categories" and "active_shop_categories" lists are decoded into the same Category type.
 */
@Serializable
data class ShopResponse(
    @SerialName("shop_id")
    val shopId: String? = null,
    val name: String? = null,
    val urls: Urls? = null,
    @SerialName("company_referents")
    val companyReferents: List<CompanyReferent>? = null,
    val email: String? = null,
    val slogan: String? = null,
    val description: String? = null,
    @SerialName("breaking_news")
    val breakingNews: String? = null,
    val website: String? = null,
    val logo: Picture? = null,
    val cover: Picture? = null,
    val address: String? = null,
    val geo: Geo? = null,
    @SerialName("opening_time")
    val openingTime: OpeningTime? = null,
    val gallery: List<Picture>? = null,
    @SerialName("phone_numbers")
    val phoneNumbers: List<PhoneNumber>? = null,
    @SerialName("shop_categories")
    val categories: List<Category>? = null,
    @SerialName("active_shop_categories")
    val activeCategories: List<Category>? = null,
    @SerialName("user_id")
    val userId: String? = null
)
