/*
 * Identifies the screen a related-ads request comes from; only ad detail exists.
 */
package app.ads.related

enum class AdDetailScreen {
    AD_DETAIL
}
