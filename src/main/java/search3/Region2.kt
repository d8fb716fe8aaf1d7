/*
 * Region identifiers and names, serializable by both kotlinx.serialization and java.io.
 */
package search3

import java.io.Serializable

@kotlinx.serialization.Serializable
data class Region2(
    val id: String,
    val displayValue: String,
    val friendlyName: String,
    val neighborRegionsId: String?
) : Serializable
