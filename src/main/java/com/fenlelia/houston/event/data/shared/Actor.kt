/*
 * Holds an actor id serialized as @id, with a factory that adds an optional prefix.
 */
package com.fenlelia.houston.event.data.shared

import com.google.gson.annotations.SerializedName

data class Actor(
    @SerializedName("@id")
    val id: String
) {
    companion object {
        /**
         * The prefix is added only when given and not already present, so "u1" with "user:"
         * becomes "user:u1", while "user:u1" stays unchanged.
         */
        fun createAndAddPrefixIfNeeded(id: String, prefix: String? = null): Actor =
            Actor(if (prefix != null && id.startsWith(prefix).not()) "$prefix$id" else id)
    }
}
