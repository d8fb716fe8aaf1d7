/*
 * Models one promotion decoded with kotlinx.serialization; the snake_case date keys map to
 * camelCase properties, and the dates stay raw strings.
 */
package galdarix.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a JSON object missing any key still decodes.
 */
@Serializable
data class Promotion(
    val id: String? = null,
    @SerialName("start_date") val startDate: String? = null,
    @SerialName("end_date") val endDate: String? = null,
    val channels: List<String>? = null,
    val content: Content? = null,
    val criteria: List<Map<String, String>>? = null,
    val discounts: List<Discount>? = null
)
