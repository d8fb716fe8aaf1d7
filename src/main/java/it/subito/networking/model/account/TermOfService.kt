/*
 * A serializable pair of a key and a boolean, both nullable and defaulting to null, compared by
 * value through equals and hashCode.
 */
package it.subito.networking.model.account

import kotlinx.serialization.Serializable

@Serializable
class TermOfService (
        private val key: String? = null,
        private val value: Boolean? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TermOfService) return false

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so two instances with all fields null are equal and both hash
        // to 0, which keeps hashCode consistent with equals.
        var result = key?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return "TermOfService(key=$key, value=$value)"
    }
}
