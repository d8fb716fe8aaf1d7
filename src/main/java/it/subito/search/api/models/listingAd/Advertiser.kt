package it.subito.search.api.models.listingAd

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents an Advertiser.
 *
 * @param name Name of the Advertiser.
 * @param isCompany Whether the Advertiser is a company.
 * @param email Email of the Advertiser.
 * @param phone Phone of the Advertiser.
 * @param isPhoneHidden Whether the Advertiser phone is hidden.
 * @param vat VAT number of the Advertiser.
 * @param userId Id of the Advertiser.
 * @param type Type of the Advertiser.
 * @param shopId Id of the shop, if the advertiser have one.
 * @param shopName Name of the shop, if the advertiser have one.
 * @param proTrxEnabled Whether the pro transactions are enabled for the Advertiser.
 */
@Serializable
@Parcelize
data class Advertiser(
    val name: String? = null,
    @SerialName("company")
    val isCompany: Boolean? = null,
    val email: String? = null,
    val phone: String? = null,
    @SerialName("phone_hidden")
    val isPhoneHidden: Boolean? = null,
    val vat: String? = null,
    @SerialName("user_id")
    val userId: String? = null,
    @SerialName("type")
    val type: Int? = null,
    @SerialName("shop_id")
    val shopId: String? = null,
    @SerialName("shop_name")
    val shopName: String? = null,
    @SerialName("pro_transactions_enabled")
    val proTrxEnabled: Boolean? = null
) : Parcelable {

    /**
     * Maps the integer advertiser codes 0, 1 and 2. The type property stays a raw nullable Int and
     * is never converted here. Any other number has no matching constant. Every field defaults to
     * null, so a missing JSON key also decodes to null.
     */
    @Parcelize
    enum class Type(val type: Int) : Parcelable {

        TYPE_PRIVATE(0),

        TYPE_IMPRESAPIU(1),

        TYPE_OTHERS(2);

    }
}
