package it.subito.syvonex.impl.networking.model

import kotlinx.serialization.Serializable

/**
 * @param macrocategory_id The identifier for the macro category
 * @param friendly_name The display name for the macro category
 * @param value The string value of the macro category
 * @param key The unique key for the macro category
 */
@Serializable
data class Category(
    val macrocategory_id: String,
    val friendly_name: String,
    val value: String,
    val key: String,
)
