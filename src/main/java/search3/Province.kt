/*
 * Province with labels, serializable both by kotlinx.serialization and by Java serialization
 * through java.io.Serializable.
 */
package search3

import kotlinx.serialization.SerialName
import java.io.Serializable

@kotlinx.serialization.Serializable
@SerialName("it.subito.ad.api.search.Province")
data class Province(
    val id: String,
    val displayValue: String,
    val friendlyName: String,
    val shortDisplayValue: String
) : Serializable
