/*
 * Maps network delete reasons into DeleteReason values, treating a null list as empty.
 */
package it.subito.syvonex.impl.delete

import syvonex.delete.network.DeleteReason as NetworkDeleteReason

internal class DeleteReasonMapperImpl : DeleteReasonMapper {
    override fun toDeleteReasons(
        network: List<NetworkDeleteReason>?,
    ): List<DeleteReason> = network.orEmpty().mapNotNull { networkDeleteReason ->
        val id = networkDeleteReason.key
        val label = networkDeleteReason.value

        // Entries whose key or value is null or empty are dropped, so [("a","A"), ("b","")] yields
        // only ("a","A").
        if (id.isNullOrEmpty() || label.isNullOrEmpty()) {
            null
        } else {
            DeleteReason(
                id = id,
                label = label
            )
        }
    }
}
