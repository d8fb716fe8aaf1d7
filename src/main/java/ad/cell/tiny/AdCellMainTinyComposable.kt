/*
 * Renders a compact ad cell made of a photo header with an optional promo ribbon and gallery
 * badge, a title, an optional location and date row, and a bottom row with price and shipping.
 * AdCellMainTinyViewComposable builds the outer modifier chain and emits these children in a fixed
 * order into ConstraintColumn, which places them with PhotoLayoutPolicy instead of a standard
 * Column. Header and BottomRow are private helpers that use their boolean flags to decide which
 * badges to emit. Each child has a test tag so UI tests can find it.
 */
package ad.cell.tiny

import ads2.AdImage
import ad.smallhorizontal.PhotoCount
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import app.style.CactusRibbon
import app.style.RibbonSize
import app.style.RibbonTextStyle
import app.style.TextOnly
import app.ui.badges.GalleryBadge
import app.ui.badges.LocationDateLabel
import app.ui.badges.PriceLabel
import app.ui.badges.ShippingBadge
import app.ui.badges.TitleLabel
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import kotlinx.collections.immutable.ImmutableList

/**
 * The cell becomes clickable only when onClick is non-null; otherwise it has no click semantics or
 * ripple, and interactionSource and indication go unused.
 */
@Composable
fun AdCellMainTinyViewComposable(
    title: String,
    categoryId: String,
    images: ImmutableList<AdImage>,
    price: String?,
    location: String?,
    date: String?,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    gallery: Boolean = false,
    promo: Boolean = false,
    shipping: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    indication: Indication = ripple(color = CactusThemeValues.colors.rippleColor),
) {

    ConstraintColumn(
        modifier = modifier
            .testTag("AdCellMainTinyComposable")
            .then(
                onClick?.let {
                    // Because clickable comes before padding in the chain, the touch area covers
                    // the padded edges. clipToBounds comes after the padding, so children are
                    // clipped to the inner area.
                    Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = indication,
                        onClick = onClick
                    )
                } ?: Modifier
            )
            .padding(
                start = Dimensions.spacingXs,
                end = Dimensions.spacingXs,
                bottom = Dimensions.spacingXs
            )
            .clipToBounds()
    ) {
        // The header is the only child given a layout id. Children reach the measure policy in the
        // order they are emitted here: header, title, optional location row, bottom row.
        val description = "photo"
        Header(
            images,
            categoryId,
            promo,
            gallery,
            Modifier
                .padding(top = Dimensions.spacingXs)
                .layoutId(description),
        )
        TitleLabel(
            modifier = Modifier
                .padding(top = Dimensions.spacingXs)
                .testTag("AdCellMainTinyComposableTitle"),
            title = title
        )
        // The location row is shown when either the location or the date has text
        if (location?.isNotBlank() == true || date?.isNotBlank() == true) {
            // A blank but non-null location paired with a non-blank date still passes the check,
            // so both raw values are passed on unchanged.
            LocationDateLabel(
                modifier = Modifier
                    .padding(top = Dimensions.spacingXs)
                    .testTag("AdCellMainTinyComposableLocation"),
                location = location,
                date = date
            )
        }
        // This child uses the smaller spacingXs2 top gap, while the other children use spacingXs.
        BottomRow(
            price,
            shipping,
            Modifier.padding(top = Dimensions.spacingXs2),
        )
    }
}

// Places the cell's children with the photo layout measure policy
@Composable
fun ConstraintColumn(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // PhotoLayoutPolicy takes no inputs, so remember keeps the same instance across
    // recompositions.
    Layout(
        content = content,
        measurePolicy = remember { PhotoLayoutPolicy },
        modifier = modifier
    )
}

@Composable
private fun Header(
    images: List<AdImage>,
    categoryId: String,
    promo: Boolean,
    gallery: Boolean,
    modifier: Modifier
) {
    // The resource caps the photo width, and the photo height is derived from it. For example, a
    // 100dp cap gives a 100dp by 76dp image.
    val maxWidth = dimensionResource(id = R.dimen.adsPhotoTinyMaxWidth)
    val spacing = Dimensions.spacingXs
    Box(
        modifier = modifier.widthIn(max = maxWidth),
        contentAlignment = Alignment.TopStart
    ) {

        PhotoCount(
            images = images,
            categoryId = categoryId,
            modifier = Modifier.testTag("AdCellMainTinyComposableImage"),
            size = DpSize(maxWidth, maxWidth * 0.76f)
        )
        if (promo) {
            // Keyed on spacing, so a new PromoOffsetMeasure is built only when that dimension
            // changes.
            val promoOffsetMeasure = remember(spacing) {
                PromoOffsetMeasure(spacing)
            }
            // The layout modifier is outermost, so it measures and places the ribbon including its
            // start padding.
            CactusRibbon(
                fontStyle = RibbonTextStyle.Overline,
                size = RibbonSize.Medium,
                variant = TextOnly(stringResource(id = R.string.items_promoted)),
                modifier = Modifier
                    .layout(promoOffsetMeasure)
                    .testTag("AdCellMainTinyComposablePromoBadge")
                    .align(Alignment.TopStart)
                    .padding(start = spacing),
            )
        }
        if (gallery) {
            // This badge shares the top-start corner with the ribbon. When both flags are set,
            // both are drawn, and the badge is composed later so it draws on top.
            GalleryBadge((Modifier
                .testTag("AdCellMainTinyComposableGalleryBadge")
                .align(Alignment.TopStart)
                .padding(start = spacing, top = Dimensions.spacingXs2)))
        }
    }
}

@Composable
private fun BottomRow(
    price: String?, shipping: Boolean, modifier: Modifier
) {
    // spacedBy inserts gaps only between children, so with a null price and shipping false the row
    // is empty and adds no spacing.
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingSm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only a null price hides the label; an empty string still emits PriceLabel.
        price?.let {
            PriceLabel(
                modifier = Modifier.testTag("AdCellMainTinyComposablePrice"), price = price
            )
        }
        if (shipping) {
            ShippingBadge(
                Modifier.testTag("AdCellMainTinyComposableShippingBadge")
            )
        }
    }
}
