package app.dispute

class DisputeAutocloseFormEvent(
    private val otherUserId: String,
    private val itemId: String,
) : AutoTorveToEvent(
    "dispute_autoclose_form",
    "Annulla contestazione - B",
    otherUserId,
    itemId,
) {
    /**
     * Only the two IDs are compared, since the event name and page type are constant here. Other
     * AutoTorveToEvent classes never match, even with the same IDs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisputeAutocloseFormEvent) return false

        if (otherUserId != other.otherUserId) return false
        if (itemId != other.itemId) return false

        return true
    }

    /**
     * Computes 31 * hash(otherUserId) + hash(itemId), wrapping on Int overflow. For example,
     * hashes 1 and 4 give 35.
     */
    override fun hashCode(): Int {
        var result = otherUserId.hashCode()
        result = 31 * result + itemId.hashCode()
        return result
    }

    override fun toString(): String {
        return "DisputeAutocloseFormEvent(otherUserId=$otherUserId, itemId=$itemId)"
    }
}
