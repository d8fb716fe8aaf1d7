/*
 * Value holder that pairs a user id with a tracking id; its equality, hashing and text form are
 * all based on both fields.
 */
package account.model

class AccountActivatedModel(
    val userId: String,
    val trackingId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountActivatedModel) return false

        if (userId != other.userId) return false
        if (trackingId != other.trackingId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        // Combines the two field hashes with a factor of 31, so two models with equal ids always
        // hash the same.
        result = 31 * result + trackingId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AccountActivatedModel(userId=$userId, trackingId=$trackingId)"
    }
}
