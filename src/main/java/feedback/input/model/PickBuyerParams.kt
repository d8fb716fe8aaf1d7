/*
 * Inputs for choosing a buyer for a seller's item in a segment. Seller, item and segment ids are
 * non-null, while the item title and picture URL are optional. Equality compares all five fields.
 */
package feedback.input.model

class PickBuyerParams(val sellerId: String, val itemId: String, val itemTitle: String?, val itemPictureUrl: String?, val segmentId: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PickBuyerParams) return false

        if (sellerId != other.sellerId) return false
        if (itemId != other.itemId) return false
        if (itemTitle != other.itemTitle) return false
        if (itemPictureUrl != other.itemPictureUrl) return false
        if (segmentId != other.segmentId) return false

        return true
    }

    override fun hashCode(): Int {
        // Non-null ids are hashed directly; only the two nullable fields fall back to 0 when null.
        var result = sellerId.hashCode()
        result = 31 * result + itemId.hashCode()
        result = 31 * result + (itemTitle?.hashCode() ?: 0)
        result = 31 * result + (itemPictureUrl?.hashCode() ?: 0)
        result = 31 * result + segmentId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PickBuyerParams(sellerId=$sellerId, itemId=$itemId, itemTitle=$itemTitle, itemPictureUrl=$itemPictureUrl, segmentId=$segmentId)"
    }

}
