/*
 * Bundles a promo's optional image with its title and subtitle.
 */
package app.promo

data class PromoContent(val asset: ImageSource?, val title: String, val subtitle: String) {
    override fun toString(): String = "Content(asset=$asset, title=$title, subtitle=$subtitle)"
}
