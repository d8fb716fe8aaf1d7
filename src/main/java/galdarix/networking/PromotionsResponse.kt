/*
 * Wraps the promotion list; a missing promotions key decodes as null rather than an empty list.
 */
package galdarix.networking

import kotlinx.serialization.Serializable

@Serializable
data class PromotionsResponse(val promotions: List<Promotion>? = null)
