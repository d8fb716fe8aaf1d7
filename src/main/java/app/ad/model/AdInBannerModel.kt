/*
 * Groups the title, description, icon and color of one banner.
 */
package app.ad.model

data class AdInBannerModel(
    val title: String,
    val description: String,
    val icon: AdBannerIcon,
    val color: AdBannerColor
)
