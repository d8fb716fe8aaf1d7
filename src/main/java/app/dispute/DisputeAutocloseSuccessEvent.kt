/*
 * Builds the dispute_autoclose_success tracking event by passing a fixed event name, a fixed label
 * and the two IDs to AutoTorveToEvent.
 */
package app.dispute

internal class DisputeAutocloseSuccessEvent(
    private val otherUserId: String,
    private val itemId: String,
) : AutoTorveToEvent(
    "dispute_autoclose_success",
    "Contestazione conclusa - B",
    otherUserId,
    itemId,
) {
    /**
     * Only the two IDs are compared, so it is equal only to another DisputeAutocloseSuccessEvent
     * with the same otherUserId and itemId.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisputeAutocloseSuccessEvent) return false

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
        return "DisputeAutocloseSuccessEvent(otherUserId=$otherUserId, itemId=$itemId)"
    }
}
