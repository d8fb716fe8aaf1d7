/*
 * Renders a compact horizontal ad card with a photo-count area on the left and, on the right, a
 * title, optional gallery and urgent badges with location and date, then the price with optional
 * seal, sold and shipping badges. AdSmallHorizontal builds the outer Box and passes its flags down
 * through RightColumn, which splits them between TopRow (with PromoFlowRow) and BottomRow. A promo
 * ribbon can be laid over the top-left corner, and a caller-supplied RowScope slot sits at the end
 * of the top row. Each part carries a test tag so UI tests can find it.
 */
package ad.smallhorizontal

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.style.CactusRibbon
import app.style.RibbonSize
import app.style.RibbonTextStyle
import app.style.TextOnly
import app.ui.badges.TitleLabel
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import app.style.Badge
import app.style.ComponentSize
import app.style.SurfaceVariant
import app.style.TypographyStyle
import app.ui.badges.LocationDateLabel
import app.ui.badges.PriceLabel
import app.ui.theme.Dimensions
import app.ui.theme.localColors
import ads2.AdImage

/**
 * Each has-flag adds its element only when true, and all default to false. The default interaction
 * source is remembered across recompositions, and the default ripple takes its colour from
 * localColors.
 */
@Composable
fun AdSmallHorizontal(
    title: String,
    categoryId: String,
    images: List<AdImage>,
    price: String,
    location: String,
    date: String,
    modifier: Modifier,
    onClick: (() -> Unit)?,
    hasGalleryBadge: Boolean = false,
    hasUrgentBadge: Boolean = false,
    hasPromoRibbon: Boolean = false,
    hasFenveTor: Boolean = false,
    hasSoldBadge: Boolean = false,
    hasShippingBadge: Boolean = false,
    content: @Composable RowScope.() -> Unit = {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    indication: Indication = ripple(color = localColors.current.rippleColor),
) {
        // A null onClick gives a plain Modifier, so the card gets no click handling or ripple, and
        // interactionSource and indication go unused.
        val clickableModifier = onClick?.let {
            Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    onClick = it
                )
        } ?: Modifier

        // The caller's modifier comes first, then the tag, then the click, so the clickable area
        // is the whole box, including the area under the ribbon overlay.
        Box(
            modifier = modifier
                .testTag("root")
                .then(clickableModifier),
            contentAlignment = Alignment.TopStart
        ) {
            // The bottom padding uses spacingSm while the other sides use spacingMd, so the card
            // sits closer to whatever follows it.
            Row(
                modifier = Modifier
                    .padding(
                        start = Dimensions.spacingMd,
                        end = Dimensions.spacingMd,
                        top = Dimensions.spacingMd,
                        bottom = Dimensions.spacingSm
                    ),
                horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingSm),
                verticalAlignment = Alignment.Top
            ) {
                PhotoCount(
                    images = images,
                    categoryId = categoryId,
                    modifier = Modifier.testTag("photoCount")
                )
                RightColumn(
                    content = content,
                    title = title,
                    location = location,
                    date = date,
                    price = price,
                    hasFenveTor = hasFenveTor,
                    hasSoldBadge = hasSoldBadge,
                    hasGalleryBadge = hasGalleryBadge,
                    hasUrgentBadge = hasUrgentBadge,
                    hasShippingBadge = hasShippingBadge,
                )
            }
            // The ribbon is the Box's last child, so it is drawn over the Row's top-left corner
            // instead of taking its own space in the layout.
            if (hasPromoRibbon) {
                CactusRibbon(
                    fontStyle = RibbonTextStyle.Overline,
                    size = RibbonSize.Medium,
                    variant = TextOnly(stringResource(R.string.Promowane)),
                    modifier = Modifier
                        .testTag("promoRibbon")
                        .align(Alignment.TopStart)
                        .padding(start = Dimensions.spacingXs)
                )
            }
        }

}

/**
 * Stacks TopRow over BottomRow with a gap of spacingXs2. AdSmallHorizontal passes no modifier, so
 * the default Modifier applies.
 */
@Composable
private fun RightColumn(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
    title: String,
    location: String,
    date: String,
    price: String,
    hasFenveTor: Boolean,
    hasSoldBadge: Boolean,
    hasGalleryBadge: Boolean,
    hasUrgentBadge: Boolean,
    hasShippingBadge: Boolean,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs2),
        horizontalAlignment = Alignment.Start,
    ) {
        TopRow(
            content = content,
            title = title,
            location = location,
            date = date,
            hasGalleryBadge = hasGalleryBadge,
            hasUrgentBadge = hasUrgentBadge
        )
        BottomRow(
            price = price,
            hasFenveTor = hasFenveTor,
            hasSoldBadge = hasSoldBadge,
            hasShippingBadge = hasShippingBadge
        )
    }
}

@Composable
private fun TopRow(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
    title: String,
    location: String,
    date: String,
    hasGalleryBadge: Boolean,
    hasUrgentBadge: Boolean,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives this column the width left after content() is measured. The slot keeps
        // its own size at the row's end, and a long title wraps instead of pushing the slot out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs2),
            horizontalAlignment = Alignment.Start
        ) {
            TitleLabel(
                modifier = Modifier.testTag("titleText"),
                title = title
            )
            PromoFlowRow(
                location = location,
                date = date,
                hasGalleryBadge = hasGalleryBadge,
                hasUrgentBadge = hasUrgentBadge
            )
        }

        // This runs in TopRow's RowScope, so the slot can use weight or align. With the default
        // empty lambda nothing is added, and the column takes the full width.
        content()
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun BottomRow(
    modifier: Modifier = Modifier,
    price: String,
    hasFenveTor: Boolean,
    hasSoldBadge: Boolean,
    hasShippingBadge: Boolean,
) {
    // Items wrap onto a new line when the width runs out. The price is always present and comes
    // first, and the optional badges follow in the order they are written.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs2),
    ) {
        // The row's body, run in place: its compiled form (BottomRowContent, with the badges of
        // app.ui.badges) calls the Kotlin Badge by a name Java cannot reach.
        PriceLabel(price = price, modifier = Modifier.testTag("priceText"))
        // When hasFenveTor is true, the quality-seal image is added with a string-resource content
        // description for accessibility.
        if (hasFenveTor) {
            Image(
                painter = painterResource(R.drawable.ic_quality_seal),
                contentDescription = stringResource(R.string.commonlib_quality_badge_accessibility),
                modifier = Modifier.testTag("fenveTor"),
            )
        }
        // The sold badge sets Overline typography and Medium size explicitly, while the top-row
        // badges set only a variant and keep Badge's defaults.
        if (hasSoldBadge) {
            Badge(
                modifier = Modifier.testTag("soldBadge"),
                text = stringResource(R.string.ad_list_item_sold_label),
                variant = SurfaceVariant.Neutral,
                typographyStyle = TypographyStyle.Overline,
                size = ComponentSize.Medium,
            )
        }
        if (hasShippingBadge) {
            // Icon-only badge, its label the icon's description.
            Badge(
                modifier = Modifier.testTag("shippingBadge"),
                icon = R.drawable.ic_secured_payments,
                variant = SurfaceVariant.SolidLite,
                size = ComponentSize.Medium,
                iconContentDescription = stringResource(R.string.ad_list_badge_shipping),
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun PromoFlowRow(
    modifier: Modifier = Modifier,
    location: String,
    date: String,
    hasGalleryBadge: Boolean,
    hasUrgentBadge: Boolean,
) {
    // maxLines = 2 caps the wrapping, so items that would begin a third line are not shown.
    // Because LocationDateLabel is placed last, it is the item dropped when the badges and label
    // need more room.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs2),
        maxLines = 2,
    ) {
        // The row's body, run in place (its compiled form, PromoFlowRowContent, reaches the badges
        // through app.ui.badges, which Java cannot build).
        if (hasGalleryBadge) {
            // If neither badge flag is set, the flow row holds only the location-date label on a
            // single line.
            Badge(
                modifier = Modifier.testTag("galleryBadge"),
                text = stringResource(R.string.detail_gallery_view_badge_label),
                variant = SurfaceVariant.Solid,
            )
        }
        if (hasUrgentBadge) {
            Badge(
                modifier = Modifier.testTag("urgentBadge"),
                text = stringResource(R.string.site_ad_tag_urgent),
                variant = SurfaceVariant.SolidLite,
            )
        }
        // The label is always shown and takes both strings as given. It sits after any badges, so
        // on a narrow card it can wrap onto the second line.
        LocationDateLabel(location = location, date = date, modifier = Modifier.testTag("locationDateText"))
    }
}
