/*
 * Shows a header text above a horizontally scrolling row of tiny ad cards, one per listing in the
 * given order, and reports a tapped card's listing through onClick. GeoBoostCarousel applies the
 * caller's modifier to the outer column, then passes Header and Carousel their own modifiers
 * carrying test tags. Carousel pads only the ends of the row and stretches each card to the
 * tallest card's height. Header reads its title from a string resource and its style and colour
 * from the theme.
 */
package app.compose5

import ad.cell.tiny.AdCellMainTinyViewComposable
import ads2.ListingAd
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.classifieds.formatPrice
import app.ui.theme.Dimensions
import app.ui.theme.localColors
import app.ui.theme.localTypography
import kotlinx.collections.immutable.toImmutableList

/**
 * Carousel of GeoBoost listings rendered with the tiny ad card.
 */
@Composable
fun GeoBoostCarousel(
    items: List<ListingAd>,
    modifier: Modifier,
    onClick: (ListingAd) -> Unit
) {
    // The caller's modifier applies only to this column. The vertical spacing separates the header
    // from the row of cards.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs2),
        horizontalAlignment = Alignment.Start
    ) {
        Header(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimensions.spacingLg, vertical = 0.dp) // Only horizontal
                .testTag("header_tag")
        )

        // The carousel gets no horizontal padding of its own. Its edge spacing comes from padding
        // on the first and last items inside the scroll, so cards can scroll to the column's
        // edges.
        Carousel(
            modifier = Modifier.testTag("carousel_tag"),
            items = items,
            onClick = onClick
        )
    }
}


@Composable
private fun Carousel(
    items: List<ListingAd>,
    onClick: (ListingAd) -> Unit,
    modifier: Modifier
) {
    // The scroll position is remembered across recompositions but is held here, so it resets if
    // the carousel leaves composition.
    val scrollState = rememberScrollState()
    val cornerLg = Dimensions.cornerLg
    val spacingLg = Dimensions.spacingLg

    val contentSpacing = Dimensions.spacingXs
    val itemOuterSpacing = spacingLg

    // spacedBy inserts contentSpacing only between items, never before the first or after the
    // last, so the ends rely on item padding.
    Row(
        modifier = modifier
            .horizontalScroll(scrollState)
            .height(IntrinsicSize.Max), // Ensure all items have same height
        horizontalArrangement = Arrangement.spacedBy(contentSpacing),
        verticalAlignment = Alignment.Top
    ) {
        items.forEachIndexed { index, item ->
            val isFirst = index == 0
            // For an empty list the loop never runs and only the header shows. A single item is
            // both first and last, so it gets spacingLg on both sides.
            val isLast = index == items.lastIndex

            // Outer spacing only before the first item and after the last one
            val startPadding = if (isFirst) itemOuterSpacing else 0.dp
            // With three items, item 0 gets start padding, item 2 gets end padding, item 1 gets
            // none, and each gap is contentSpacing.
            val endPadding = if (isLast) itemOuterSpacing else 0.dp

            Box(
                modifier = Modifier
                    .padding(start = startPadding, end = endPadding)
                    .fillMaxHeight()
                    .testTag("item_tag"),
                contentAlignment = Alignment.TopStart
            ) {
                val colors = localColors.current
                // This value is passed as the border width below.
                val height = Dimensions.hairlineWidth
                val shape = RoundedCornerShape(cornerLg)

                // The title falls back to the advertiser name when the shop name is null or blank.
                // The border and background use the same shape, so the fill stays inside the
                // rounded outline.
                AdCellMainTinyViewComposable(
                    categoryId = item.category.id,
                    images = item.images.toImmutableList(),
                    price = item.formatPrice,
                    title = item.shopName?.takeIf { it.isNotBlank() } ?: item.advertiserName,
                    location = null,
                    date = "",
                    modifier = Modifier
                        .border(height, colors.border, shape)
                        .fillMaxHeight()
                        .background(colors.background, shape),
                    onClick = { onClick(item) }
                )
            }
        }
    }
}

@Composable
private fun Header(modifier: Modifier) {
    val title = stringResource(id = R.string.latest_geoboost)
    val typography = localTypography.current
    // Only the text colour is taken from this colour set.
    val glassColors = localColors.current

    Text(
        modifier = modifier,
        text = title,
        style = typography.h6,
        color = glassColors.text
    )
}
