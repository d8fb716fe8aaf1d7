/*
 * Renders an ad-insert banner as a Compose UI element, wrapping the shared campaignBanner in a
 * padded Box. The banner model's title and description become the banner text, and its icon and
 * colour enums are mapped one-to-one onto a local drawable and a ThemeColor.
 */
package it.subito.adin.legacy.impl.fragments.solranor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ad.model.AdBannerColor
import app.ad.model.AdBannerIcon
import app.ad.model.AdInBannerModel
import app.ui.components.ThemeColor
import app.ui.components.campaignBanner
import common.icon.Icon2
import it.subito.adin.legacy.impl.R
import app.ui.theme.Dimensions.spacingMd

internal class BannerComposable(
    private val banner: AdInBannerModel,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Padding is applied on start, top and end only, so whatever follows sits directly below
        // the banner with no gap.
        Box(
            modifier = Modifier.padding(
                start = spacingMd,
                top = spacingMd,
                end = spacingMd,
            )
        ) {
            campaignBanner(
                title = banner.title,
                subtitle = banner.description,
                icon = Icon2.Local(
                    when (banner.icon) {
                        // This when is used as an expression, so it must be exhaustive; a new
                        // AdBannerIcon value stops compilation until a drawable is mapped here.
                        AdBannerIcon.UNKNOWN -> R.drawable.ic_mft_ads
                        AdBannerIcon.DISCOUNT -> R.drawable.ic_green_discountt
                        AdBannerIcon.TRUCK -> R.drawable.ic_speciale
                    }
                ),
                themeColor = when (banner.color) {
                    // Same exhaustiveness rule as the icon mapping: every AdBannerColor needs a
                    // ThemeColor branch.
                    AdBannerColor.FOLLOW_THEME -> ThemeColor.FOLLOW_THEME
                    AdBannerColor.RED -> ThemeColor.RED
                    AdBannerColor.YELLOW -> ThemeColor.YELLOW
                    AdBannerColor.BLUE -> ThemeColor.BLUE
                    AdBannerColor.PURPLE -> ThemeColor.PURPLE
                    AdBannerColor.GREEN -> ThemeColor.GREEN
                },
            )
        }
    }
}
