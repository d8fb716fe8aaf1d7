/*
 * Request body for creating a trade, naming seller, buyer, item and segment by external id plus
 * the item's title and picture URL. The Kotlin property names differ from the JSON keys, so
 * SerializedName decides what is written. Equality and hashing cover all six fields, null-safe.
 */
package feedback.input.model

import com.google.gson.annotations.SerializedName

internal class CreateTradeRequestModel constructor(
    @SerializedName("sellerExternalId")
    val sellerId: String?,
    @SerializedName("buyerExternalId")
    val buyerId: String?,
    @SerializedName("itemExternalId")
    val itemId: String?,
    @SerializedName("segmentExternalId")
    val segmentId: String?,
    @SerializedName("itemTitle")
    private val itemTitle: String?,
    @SerializedName("itemPictureUrl")
    val itemPictureUrl: String?

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateTradeRequestModel) return false

        if (sellerId != other.sellerId) return false
        if (buyerId != other.buyerId) return false
        if (itemId != other.itemId) return false
        if (segmentId != other.segmentId) return false
        if (itemTitle != other.itemTitle) return false
        if (itemPictureUrl != other.itemPictureUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0, so a request with all six fields null hashes to 0.
        var result = sellerId?.hashCode() ?: 0
        result = 31 * result + (buyerId?.hashCode() ?: 0)
        result = 31 * result + (itemId?.hashCode() ?: 0)
        result = 31 * result + (segmentId?.hashCode() ?: 0)
        result = 31 * result + (itemTitle?.hashCode() ?: 0)
        result = 31 * result + (itemPictureUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CreateTradeRequestModel(sellerId=$sellerId, buyerId=$buyerId, itemId=$itemId, segmentId=$segmentId, itemTitle=$itemTitle, itemPictureUrl=$itemPictureUrl)"
    }
}
