package app.ui.badges

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.style.Badge
import app.style.ComponentSize
import app.style.SurfaceVariant

// The Kotlin form of BadgesKt.java's gallery and shipping badges (that compiled form stays out).

/** The ad cells' gallery badge: the "gallery" label on a solid surface. */
@Composable
fun GalleryBadge(modifier: Modifier) {
    Badge(
        modifier = modifier,
        text = stringResource(R.string.detail_gallery_view_badge_label),
        variant = SurfaceVariant.Solid,
    )
}

/** The ad cells' shipping badge: icon only, its label the icon's description. */
@Composable
fun ShippingBadge(modifier: Modifier) {
    Badge(
        modifier = modifier,
        icon = R.drawable.ic_secured_payments,
        variant = SurfaceVariant.SolidLite,
        size = ComponentSize.Medium,
        iconContentDescription = stringResource(R.string.ad_list_badge_shipping),
    )
}
