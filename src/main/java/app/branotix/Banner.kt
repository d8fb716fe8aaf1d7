/*
 * Holds one banner's content; only action and url are always present.
 */
package app.branotix

data class Banner(
    val action: String,
    val description: String?,
    val imageUrl: String?,
    val title: String?,
    val url: String
)
