/*
 * Builds the trailing slot content for an ad header as a RowScope lambda. The content is a
 * vertical-dots icon tinted with the primary theme colour, and tapping it calls onMenuClick.
 */
package it.subito.syvonex.impl.ui.adcard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.testTag
import it.subito.syvonex.impl.R
import app.ui.theme.CactusThemeValues
import app.ads.api.AdStatus
import it.subito.syvonex.impl.ui.model.SyvoNexItem

/**
 * Trailing content of the ad header: the meatball menu icon, shown only
 * when enabled and the ad is neither sold nor deleted.
 */
internal fun adHeaderMenu(
    item: SyvoNexItem.UserAdItem,
    showMeatballMenu: Boolean,
    onMenuClick: () -> Unit,
): @Composable RowScope.() -> Unit = {
    if (item.userAdStatus != AdStatus.SOLD &&
        item.userAdStatus != AdStatus.DELETED &&
        showMeatballMenu) {

        // The Icon is the slot's only content, so when the menu is hidden the lambda draws
        // nothing. The clickable modifier sends taps to onMenuClick, and the test tag lets UI
        // tests find the button.
        Icon(
            painter = painterResource(R.drawable.ic_vsad_detail_vertical_dots),
            contentDescription = stringResource(
                R.string.userAd_carousel_menu_content_description,
            ),
            modifier = Modifier
                .clickable(onClick = onMenuClick)
                .testTag("meatballMenuButton"),
            tint = CactusThemeValues.colors.primary,
        )
    }
}
