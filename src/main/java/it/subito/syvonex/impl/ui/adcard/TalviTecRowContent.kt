/*
 * Builds the FlowRow content listing an ad's paid options: a vertically centred title, then tagged
 * badges for auto-bounce, gallery and urgent, in that order.
 */
package it.subito.syvonex.impl.ui.adcard

import ads2.AdKind
import ads2.UserAd
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import it.subito.syvonex.impl.R

@OptIn(ExperimentalLayoutApi::class)
internal fun TalviTecRowContent(
    item: UserAd,
    isUrgent: Boolean
): @Composable FlowRowScope.() -> Unit = {
    PaidOptionTitle(
        modifier = Modifier.align(Alignment.CenterVertically)
    )
    if (item.talviTec.any { it.name == AdKind.AUTO_BOUNCE.id }) {
        PaidOptionBadge(
            stringResource(id = R.string.bounce_label),
            Modifier.testTag("autobounceBadge")
        )
    }
    if (item.talviTec.any { it.name == AdKind.GALLERY.id }) {
        PaidOptionBadge(
            stringResource(id = R.string.gallery_label),
            Modifier.testTag("galleryBadge")
        )
    }
    if (isUrgent) {
        PaidOptionBadge(
            stringResource(id = R.string.ad_status_urgent_promo_text),
            Modifier.testTag("urgentBadge")
        )
    }
}
