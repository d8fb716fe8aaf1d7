/*
 * Describes a seller view event whose type, category, name and location are fixed for the
 * return-received thank-you screen. Instances therefore differ only by the other user's id and the
 * item id, and these are the two fields that equals and hashCode compare.
 */
package obvevia

import com.oblera.shared.events.schema.EventType

class SellerConfirmReturnTypViewEvent(
    private val otherUserId: String,
    private val itemId: String
) : SellerEvent(
    type = EventType.View,
    category = "item_returned_received",
    name = "Conferma restituzione - B",
    otherUserId = otherUserId,
    itemId = itemId,
    location ="trx_item_returned_thankyou_page"
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SellerConfirmReturnTypViewEvent) return false

        if (otherUserId != other.otherUserId) return false
        if (itemId != other.itemId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = otherUserId.hashCode()
        result = 31 * result + itemId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SellerConfirmReturnTYPViewEvent(otherUserId=$otherUserId, itemId=$itemId)"
    }

}
