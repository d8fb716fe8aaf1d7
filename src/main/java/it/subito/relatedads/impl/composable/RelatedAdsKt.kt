/*
 * Shows a titled, horizontally scrolling row of related ad cards and passes each click to onClick.
 * The list, a shared item modifier, the card shape and the click callback all go to
 * RelatedAdsLazyRowContent, which builds the row items. Every card reports its measured height
 * through onSizeChanged. The tallest height seen so far becomes the minimum height for every card,
 * so the cards only ever grow. That height is kept in remember, so it survives recomposition but
 * starts again when the composable leaves composition.
 */
package it.subito.relatedads.impl.composable

import ads2.Ad
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.ui.theme.Dimensions
import app.ui.theme.CactusThemeValues

@Composable
fun RelatedAds(
    ads: ImmutableList<Ad>,
    modifier: Modifier = Modifier,
    onClick: (Ad) -> Unit
) {
    // Remembered so the row keeps its scroll position across recompositions.
    val listState = rememberLazyListState()
    val cornerRadius = Dimensions.cornerMd
    val shape = remember { RoundedCornerShape(CornerSize(cornerRadius)) }
    val density = LocalDensity.current
    // Tallest measured card height, applied as minimum height so all cards line up
    var itemMinHeight by remember { mutableStateOf<Dp?>(null) }
    // All cards share this one modifier, so each card both reads and updates the same
    // itemMinHeight.
    val itemModifier = Modifier
        .onSizeChanged { size ->
            val height = with(density) { size.height.toDp() }
            val current = itemMinHeight
            // Only raises the minimum. For example, if cards measure 120dp, 140dp and then 130dp,
            // the minimum becomes 140dp and stays there, and the shorter cards are stretched to
            // match.
            if (current == null || height > current) {
                itemMinHeight = height
            }
        }
        .heightIn(min = itemMinHeight ?: Dp.Unspecified)

    Column(
        modifier = modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd)
    ) {
        Text(
            text = stringResource(2132019390),
            modifier = Modifier.padding(horizontal = Dimensions.spacingMd),
            color = CactusThemeValues.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            style = CactusThemeValues.typography.h5
        )
        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = Dimensions.spacingMd),
            horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingSm)
            // Each ad's card is the row content's tiny ad cell
        ) { RelatedAdsLazyRowContent(ads, itemModifier, shape, onClick).invoke(this) }
    }
}
