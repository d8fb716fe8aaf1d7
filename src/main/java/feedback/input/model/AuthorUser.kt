/*
 * Identifies an author by the JSON field externalUserId, which is mapped to externalId; two
 * instances are equal exactly when these ids match, and both may be null.
 */
package feedback.input.model

import com.google.gson.annotations.SerializedName

class AuthorUser {

    @SerializedName("externalUserId")
    var externalId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthorUser) return false

        if (externalId != other.externalId) return false

        return true
    }

    override fun hashCode(): Int {
        return externalId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AuthorUser(externalId=$externalId)"
    }
}
