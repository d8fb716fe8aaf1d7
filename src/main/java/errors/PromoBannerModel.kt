/*
 * Immutable data for one promotional banner: code, texts, icon and color.
 */
package errors

data class PromoBannerModel(
    val code: String,
    val description: String,
    val title: String,
    val icon: BannerIcon,
    val color: BannerColor
)
