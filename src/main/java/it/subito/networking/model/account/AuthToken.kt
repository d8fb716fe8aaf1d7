package it.subito.networking.model.account

import com.google.gson.annotations.SerializedName

/**
 * A class that represents an authorization token.
 *
 * @property secret The token that should be
 * used to authorize certain network requests.
 * @property userId The identifier of the user
 * the token belongs to.
 * @property trackingId The identifier of the user
 * that is used in tracking.
 */
class AuthToken {

    /**
     * Gson sets secret by reflection. A token that never went through Gson throws
     * UninitializedPropertyAccessException from the getter, toString, equals and hashCode.
     */
    @SerializedName("secret")
    lateinit var secret: String
        private set

    /**
     * The setter is private, so outside this class only Gson, which writes fields directly, can
     * fill it.
     */
    @SerializedName("user_id")
    var userId: String? = null
        private set

    @SerializedName("tracking_id")
    var trackingId: String? = null
        private set

    override fun toString() = "AuthToken(secret=$secret, userId=$userId, trackingId=$trackingId)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthToken) return false

        if (secret != other.secret) return false
        if (userId != other.userId) return false
        if (trackingId != other.trackingId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = secret.hashCode()
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (trackingId?.hashCode() ?: 0)
        return result
    }

}
