@file:JvmName("BranoTixCarouselKt")

package it.subito.adv.impl.widget

import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import it.subito.adv.impl.R
import app.branotix.BranoTixItem
import app.ui.theme.CactusThemeValues
import app.ui.theme.CorporateTheme
import app.ui.theme.Dimensions
import app.ui.theme.TypographyStyles

/**
 *  Section that creates a horizontal scroll list for each of the items
 *  and displays them using [CarouselDefault].
 *  @param items is a list of [BranoTixItem].
 *  @param icon is the icon shown on the AdChoices button.
 *  @param title is the advertiser name.
 *  @param isBrandedTitle hides the sponsored label, advertiser and AdChoices icon on each item when true.
 *  @param onClickAdChoices Action triggered by tapping on the info icon.
 *  @param onItemClick Action triggered by tapping on an advertisement.
 */
@Composable
internal fun BranoTixCarousel(
    items: List<BranoTixItem>,
    icon: Drawable?,
    title: String?,
    modifier: Modifier = Modifier,
    isBrandedTitle: Boolean,
    onClickAdChoices: () -> Unit,
    onItemClick: (BranoTixItem) -> Unit,
) {
    CorporateTheme {
        Column(modifier = modifier) {
            // When true, the sponsored label and advertiser name appear once above the row, and
            // each card hides its own copies. When false, the generic header is shown and every
            // card carries them instead.
            if (isBrandedTitle) {
                AdvLabelDefault(
                    modifier = Modifier.padding(horizontal = Dimensions.spacingLg),
                )
                AdvertiserLabelDefault(
                    text = title,
                    modifier = Modifier.padding(horizontal = Dimensions.spacingLg),
                )
            } else {
                HeaderDefault(
                    modifier = Modifier.padding(horizontal = Dimensions.spacingLg),
                )
            }
            // showLogo mirrors isBrandedTitle. If the two diverge, the sponsored label and
            // advertiser either appear both above the row and on every card, or nowhere.
            CarouselDefault(
                items = items,
                title = title,
                showLogo = isBrandedTitle,
                icon = icon,
                onClickAdChoices = onClickAdChoices,
                onItemClick = onItemClick,
                modifier = Modifier,
            )
        }
    }
}

/**
 * A card is 145.dp wide and at most 235.dp tall; the image takes 82.dp of that height.
 */
private val itemSize = DpSize(145.dp, 235.dp)
private val imageHeight = 82.dp

/**
 *  fun used as a wrapper used to display a horizontal scroll row. It uses [CarouselItemDefault]
 *  content to display each item in the list.
 *  @param items is a list of [BranoTixItem].
 *  @param title is the advertiser name shown on each item.
 *  @param showLogo hides the sponsored label, advertiser and AdChoices icon when true.
 *  @param icon is the icon shown on the AdChoices button.
 *  @param onClickAdChoices Action triggered by tapping on the info icon.
 *  @param onItemClick Action triggered by tapping on an advertisement.
 */
@Composable
private fun CarouselDefault(
    items: List<BranoTixItem>,
    title: String?,
    showLogo: Boolean,
    icon: Drawable?,
    onClickAdChoices: () -> Unit,
    onItemClick: (BranoTixItem) -> Unit,
    modifier: Modifier,
) {
    // contentPadding insets the first and last card by spacingLg, the same inset as the header,
    // while cards still scroll under the screen edges.
    LazyRow(
        modifier = modifier.scrollable(
            state = rememberScrollState(),
            orientation = Orientation.Horizontal,
        ),
        contentPadding = PaddingValues(horizontal = Dimensions.spacingLg),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
    ) {
        // Every card receives the same title, icon and callbacks; only the item differs.
        items(items) { item ->
            CarouselItemDefault(
                icon = icon,
                modifier = Modifier,
                advertiser = title,
                onClickAdChoices = onClickAdChoices,
                onItemClick = onItemClick,
                item = item,
                showLogo = showLogo,
            )
        }
    }
}

/**
 *  Creates a single item of the carousel.
 *  Shows an image, title and a price for the item details required.
 *  Optionally shows an advertiser name and an icon to open adChoices.
 *  @param icon is the icon shown on the AdChoices button.
 *  @param advertiser is the advertiser name.
 *  @param modifier is applied to the item container.
 *  @param item is the item to display.
 *  @param showLogo hides the sponsored label, advertiser and AdChoices icon when true.
 *  @param onItemClick Action triggered by tapping on an advertisement.
 *  @param onClickAdChoices Action triggered by tapping on the info icon.
 */
@Composable
private fun CarouselItemDefault(
    advertiser: String?,
    item: BranoTixItem,
    showLogo: Boolean,
    icon: Drawable?,
    onClickAdChoices: () -> Unit,
    onItemClick: (BranoTixItem) -> Unit,
    modifier: Modifier,
) {
    // Width is fixed and height follows the content but never exceeds 235.dp. Clip comes before
    // border, background and clickable, so the fill and the press ripple both follow the rounded
    // corners.
    Box(
        modifier = modifier
            .width(itemSize.width)
            .heightIn(max = itemSize.height)
            .wrapContentHeight()
            .clip(RoundedCornerShape(Dimensions.cornerLg))
            .border(
                width = Dimensions.hairlineWidth,
                color = CactusThemeValues.colors.borderColor,
                shape = RoundedCornerShape(Dimensions.cornerLg),
            )
            .background(CactusThemeValues.colors.backgroundColor)
            .clickable(onClick = { onItemClick(item) }),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = Dimensions.spacingSm)
                .padding(
                    top = Dimensions.spacingMd,
                    bottom = Dimensions.spacingXs,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The fixed 82.dp height keeps titles starting at the same offset on every card,
            // whatever the image proportions.
            BranoTixAdvImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(imageHeight)
                    .testTag("image_tag"),
                url = item.image,
            )
            Spacer(modifier = Modifier.size(Dimensions.spacingXs2))
            if (!showLogo) {
                AdvLabelDefault(
                    modifier = Modifier
                        .testTag("adv_label_tag"),
                    style = CactusThemeValues.typography.caption,
                )
            }
            TitleDefault(
                modifier = Modifier.testTag("title_tag"),
                text = item.title,
            )
            BranoTixPrice(
                price = item.price,
                modifier = Modifier.testTag("price_tag"),
            )
            // The spacer sits inside the same condition, so no gap is left when the advertiser
            // block is hidden. A null advertiser still leaves the gap, because
            // AdvertiserLabelDefault then draws nothing.
            if (!showLogo) {
                Spacer(modifier = Modifier.size(Dimensions.spacingXs2))
                AdvertiserLabelDefault(
                    text = advertiser,
                    modifier = Modifier.testTag("advertiser_tag"),
                )
            }
        }
        // Declared after the Column, so it is drawn on top of the card content, pinned to the
        // top-right corner over the image.
        if (!showLogo) {
            BranoTixInfoIcon(
                drawable = icon,
                onClickAdChoices = onClickAdChoices,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .testTag("adchoice_tag"),
            )
        }
    }
}

/**
 * The default body2 style is used for the label above the row; cards pass caption instead.
 */
@Composable
private fun AdvLabelDefault(
    modifier: Modifier,
    style: TextStyle = CactusThemeValues.typography.body2,
) {
    Text(
        text = stringResource(id = R.string.sponsored_ad_label),
        color = CactusThemeValues.colors.textSecondary,
        style = style,
        modifier = modifier,
    )
}

@Composable
private fun TitleDefault(
    text: String,
    modifier: Modifier,
) {
    // Capped at two lines so a long title cannot push the price out of the height-limited card.
    Text(
        text = text,
        style = CactusThemeValues.typography.body2.copy(
            fontWeight = FontWeight.SemiBold,
        ),
        color = CactusThemeValues.colors.textPrimary,
        modifier = modifier,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
private fun HeaderDefault(modifier: Modifier) {
    Text(
        text = stringResource(id = R.string.your_search_in_other_websites),
        color = CactusThemeValues.colors.textPrimary,
        style = CactusThemeValues.typography.h6,
        modifier = modifier,
    )
}

@Composable
private fun AdvertiserLabelDefault(
    text: String?,
    modifier: Modifier,
) {
    // A null name emits no Text at all, so it takes no space.
    text?.let {
        Text(
            text = it,
            color = CactusThemeValues.colors.textPrimary,
            modifier = modifier,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TypographyStyles.captionStyle,
        )
    }
}
