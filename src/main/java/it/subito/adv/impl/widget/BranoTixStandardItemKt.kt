/*
 * Draws a sponsored feed card in Jetpack Compose in two layouts: a box variant with a full-width
 * 4:3 image above the text, and a small variant with a fixed-size image beside the text.
 * BranoTixStandardItem wraps the chosen layout in CorporateTheme and passes the item's fields to
 * it, while the two Content functions call each layout directly from separate fields. Both layouts
 * use the same private title, description, sponsor icon and sponsor name pieces. Each layout
 * overlays the info icon on the card's top-end corner and tags every piece for UI tests.
 */
@file:JvmName("BranoTixStandardItemKt")

package it.subito.adv.impl.widget

import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import it.subito.adv.impl.R
import app.branotix.BranoTixItem
import app.sizing.Size2 as Size
import app.ui.theme.CorporateTheme
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography

private val sample: BranoTixItem =
    BranoTixItem(
        "feedItemId",
        "Acme Label - No Reserve price - New with tag - Size XL - Maglione",
        "Acme Label Felpa Nera Maglione Taglia XL",
        null,
        900.0,
        "www.example.com",
    )

/**
 * Capped at two lines with an ellipsis, so a long text such as the sample title cannot make the
 * card taller than two lines. It uses the primary text color, while Title and SponsorName use the
 * secondary one.
 */
@Composable
private fun Description(
    modifier: Modifier,
    text: String,
) {
    Text(
        modifier = modifier,
        text = text,
        color = LocalColors.current.textPrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style =
            LocalTypography.current.caption.copy(
                fontWeight = FontWeight.SemiBold,
            ),
    )
}

/**
 * A null drawable emits nothing, so the sponsor row then holds only the name, and SpaceBetween
 * places a lone child at the start. The icon takes the same width resource as the small layout's
 * image.
 */
@Composable
private fun SponsorIcon(
    drawable: Drawable?,
    modifier: Modifier,
) {
    if (drawable != null) {
        // ContentScale.Inside shrinks a larger drawable to fit the fixed box but never enlarges a
        // smaller one, so the icon is not cropped or upscaled. A null contentDescription marks it
        // as decorative for accessibility.
        AsyncImage(
            model = drawable,
            contentDescription = null,
            modifier =
                modifier
                    .width(width = dimensionResource(id = R.dimen.box_item_image_width))
                    .height(height = dimensionResource(id = R.dimen.sponsor_icon_height)),
            contentScale = ContentScale.Inside,
        )
    }
}

/**
 * A null name emits nothing, leaving the icon alone in the sponsor row. The name is kept to one
 * line so it cannot push the row taller.
 */
@Composable
private fun SponsorName(
    modifier: Modifier,
    text: String?,
) {
    text?.let {
        Text(
            modifier = modifier,
            text = text,
            color = LocalColors.current.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style =
                LocalTypography.current.body2.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
        )
    }
}

/**
 * The caller passes the text style so each layout can set its own size (h6 in the box layout,
 * body2 in the small one). Only the weight is overridden here.
 */
@Composable
private fun Title(
    modifier: Modifier,
    style: TextStyle,
    text: String,
) {
    Text(
        modifier = modifier,
        text = text,
        color = LocalColors.current.textSecondary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style =
            style.copy(
                fontWeight = FontWeight.SemiBold,
            ),
    )
}

/**
 * Box layout: the image spans the padded width, then the text block, then the sponsor row, with
 * the info icon laid over the top-end corner.
 */
@Composable
private fun BranoTixBoxItem(
    sponsorIcon: Drawable?,
    adChoiceIcon: Drawable?,
    modifier: Modifier,
    price: Double?,
    image: String?,
    title: String,
    description: String,
    sponsorName: String?,
    onClick: () -> Unit,
    onInfoClick: () -> Unit,
) {
    // The caller's modifier comes first, so its size or padding applies outside the card. Because
    // clickable follows background and wraps the padded Column, a tap anywhere on the card,
    // padding included, calls onClick.
    val default = modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(color = LocalColors.current.background)
        .clickable(onClick = onClick)
    // A Box rather than a Column so the info icon can sit on top of the content instead of taking
    // its own row.
    Box(
        modifier = default,
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.padding(Dimensions.spacingMd),
        ) {
            // The aspect ratio derives the height from the available width: at 300dp wide the
            // image is 225dp tall.
            BranoTixAdvImage(
                modifier =
                    Modifier
                        .aspectRatio(1.3333334f)
                        .testTag("image_tag"),
                url = image,
            )

            Spacer(modifier = Modifier.size(Dimensions.spacingMd))

            // spacedBy puts spacingXs2 between title, description and price, but none before the
            // first or after the last.
            Column(verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs2)) {
                Title(
                    modifier = Modifier.testTag("title_tag"),
                    style = LocalTypography.current.h6,
                    text = title,
                )
                Description(
                    modifier = Modifier.testTag("description_tag"),
                    text = description,
                )
                BranoTixPrice(price = price, modifier = Modifier.testTag("price_tag"))
            }

            // SpaceBetween places the icon at the start and the name at the end when both are
            // present.
            Row(
                modifier =
                    Modifier
                        .padding(
                            top = Dimensions.spacingXs,
                        )
                        .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                SponsorIcon(
                    drawable = sponsorIcon,
                    modifier =
                        Modifier
                            .testTag("sponsor_icon_tag"),
                )
                SponsorName(
                    modifier =
                        Modifier
                            .testTag("sponsor_name_tag"),
                    text = sponsorName,
                )
            }
        }
        // Declared after the Column so it is drawn above the image. It aligns to the Box, outside
        // the Column's padding, so it sits in the card's very corner and gets its own onInfoClick
        // handler.
        BranoTixInfoIcon(
            drawable = adChoiceIcon,
            onClickAdChoices = onInfoClick,
            modifier =
                Modifier
                    .align(Alignment.TopEnd)
                    .testTag("adchoice_tag"),
        )
    }
}

/**
 * Small layout: a fixed-size image with the text column to its right, and the sponsor row below
 * both.
 */
@Composable
private fun BranoTixSmallItem(
    sponsorIcon: Drawable?,
    adChoiceIcon: Drawable?,
    modifier: Modifier,
    price: Double?,
    image: String?,
    title: String,
    description: String,
    sponsorName: String?,
    onClick: () -> Unit,
    onInfoClick: () -> Unit,
) {
    val default = modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(color = LocalColors.current.background)
        .clickable(onClick = onClick)
    Box(
        modifier = default,
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.padding(Dimensions.spacingMd),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingSm),
                verticalAlignment = Alignment.Top,
            ) {
                // A fixed width and height from dimension resources, unlike the box layout's
                // aspect ratio, so every small card's image has the same size whatever the card's
                // width.
                BranoTixAdvImage(
                    modifier =
                        Modifier
                            .width(width = dimensionResource(id = R.dimen.box_item_image_width))
                            .height(height = dimensionResource(id = R.dimen.box_item_image_height)),
                    url = image,
                )
                // Measured after the image, this column gets the width that is left in the Row, so
                // the two-line caps on title and description apply at that narrower width.
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement =
                        Arrangement.spacedBy(
                            Dimensions.spacingSm,
                        ),
                ) {
                    Title(
                        modifier = Modifier.testTag("title_tag"),
                        style = LocalTypography.current.body2,
                        text = title,
                    )
                    Description(
                        modifier = Modifier.testTag("description_tag"),
                        text = description,
                    )
                    BranoTixPrice(price = price, modifier = Modifier.testTag("price_tag"))
                }
            }
            // The sponsor row spans the full card below the image and text, with spacingSm above
            // it instead of the box layout's spacingXs.
            Row(
                modifier =
                    Modifier
                        .padding(
                            top = Dimensions.spacingSm,
                        )
                        .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                SponsorIcon(
                    drawable = sponsorIcon,
                    modifier =
                        Modifier
                            .testTag("sponsor_icon_tag"),
                )
                SponsorName(
                    modifier =
                        Modifier
                            .testTag("sponsor_name_tag"),
                    text = sponsorName,
                )
            }
        }
        // Same overlay as in the box layout: drawn last and pinned to the top-end corner of the
        // whole card.
        BranoTixInfoIcon(
            drawable = adChoiceIcon,
            onClickAdChoices = onInfoClick,
            modifier =
                Modifier
                    .align(Alignment.TopEnd)
                    .testTag("adchoice_tag"),
        )
    }
}

/**
 * Public entry point that picks a layout from size and adapts the item for it. onClick is
 * forwarded as is, but onInfoClick receives the item so the caller can tell which card's info icon
 * was tapped.
 */
@Composable
fun BranoTixStandardItem(
    item: BranoTixItem,
    sponsorIcon: Drawable?,
    sponsorName: String?,
    adChoiceIcon: Drawable?,
    size: Size,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onInfoClick: (Any?) -> Unit,
) {
    // Only this entry point applies CorporateTheme, so the LocalColors and LocalTypography reads
    // inside both layouts resolve to that theme here.
    CorporateTheme {
        // The requested size picks the layout variant.
        if (size == Size.SMALL) {
            // Chosen only when size equals SMALL. The info callback is wrapped in a lambda that
            // passes the whole item back.
            BranoTixSmallItem(
                sponsorIcon = sponsorIcon,
                adChoiceIcon = adChoiceIcon,
                modifier = modifier,
                price = item.price,
                image = item.image,
                title = item.title,
                description = item.description,
                sponsorName = sponsorName,
                onClick = onClick,
                onInfoClick = { onInfoClick(item) },
            )
        } else {
            // Every Size value other than SMALL uses the box layout.
            BranoTixBoxItem(
                sponsorIcon = sponsorIcon,
                adChoiceIcon = adChoiceIcon,
                modifier = modifier,
                price = item.price,
                image = item.image,
                title = item.title,
                description = item.description,
                sponsorName = sponsorName,
                onClick = onClick,
                onInfoClick = { onInfoClick(item) },
            )
        }
    }
}

/**
 * Renders the box layout from separate fields instead of a BranoTixItem. onInfoClick takes no
 * argument here because there is no item to pass back.
 */
@Composable
fun BranoTixBoxItemContent(
    image: String,
    title: String,
    description: String,
    price: Double?,
    sponsorIcon: Drawable?,
    sponsorName: String?,
    adChoiceIcon: Drawable?,
    onClick: () -> Unit,
    onInfoClick: () -> Unit,
    modifier: Modifier,
) {
    // No CorporateTheme wrapper here, so colors and typography come from whatever the caller's
    // composition provides. image is non-null in this signature even though the layout accepts
    // null.
    BranoTixBoxItem(
        sponsorIcon = sponsorIcon,
        adChoiceIcon = adChoiceIcon,
        modifier = modifier,
        price = price,
        image = image,
        title = title,
        description = description,
        sponsorName = sponsorName,
        onClick = onClick,
        onInfoClick = onInfoClick,
    )
}

/**
 * Small-layout counterpart of BranoTixBoxItemContent: the same parameters are forwarded one to
 * one, onInfoClick takes no argument, and there is no theme wrapper.
 */
@Composable
fun BranoTixSmallItemContent(
    image: String,
    title: String,
    description: String,
    price: Double?,
    sponsorIcon: Drawable?,
    sponsorName: String?,
    adChoiceIcon: Drawable?,
    onClick: () -> Unit,
    onInfoClick: () -> Unit,
    modifier: Modifier,
) {
    BranoTixSmallItem(
        sponsorIcon = sponsorIcon,
        adChoiceIcon = adChoiceIcon,
        modifier = modifier,
        price = price,
        image = image,
        title = title,
        description = description,
        sponsorName = sponsorName,
        onClick = onClick,
        onInfoClick = onInfoClick,
    )
}
