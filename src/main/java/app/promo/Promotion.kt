/*
 * Describes one promotion: id, optional date strings, display content, criteria maps and
 * discounts.
 */
package app.promo

import it.subito.galdarix.api.domain.Discount

data class Promotion(
    val id: String,
    val startDate: String?,
    val endDate: String?,
    val content: PromoContent,
    val criteria: List<Map<String, String>>,
    val discounts: List<Discount>,
)
