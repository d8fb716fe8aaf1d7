/*
 * Serializable pair of a value and a key for a category, stored under a fixed serial name.
 */
package subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.subscription.impl.networking.model.Category")
data class Category(val value: String, val key: String)
