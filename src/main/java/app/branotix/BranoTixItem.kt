/*
 * Immutable record of one item: id, display text, optional image, price and link.
 */
package app.branotix

data class BranoTixItem(
    val id: String,
    val title: String,
    val description: String,
    val image: String?,
    val price: Double,
    val url: String,
)
