/*
 * Shows one ad as a horizontal row: an optional image on the left, then a column with the title
 * above the price. The image is a classic Android ImageView hosted through AndroidView, and an
 * ImageViewFactory builds it from the ad image and category. The text column is weighted, so it
 * takes whatever width the image and spacing leave. All colours and text styles come from
 * CactusThemeValues, and all spacing comes from the dimension objects.
 */
package app.adinfo

import ads2.AdImage
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import ui.dimens.Dimens

@Composable
fun AdInfoCell(
    title: String,
    price: String,
    categoryId: String,
    modifier: Modifier,
    image: AdImage?,
) {
    Row(
        modifier = modifier.padding(
            horizontal = Dimensions.spacingMd,
            vertical = Dimensions.spacingSm,
        ),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The ad image is only shown when one is available.
        image?.let { adImage ->
            val imageShape = RoundedCornerShape(Dimensions.cornerSm)
            val borderColor = CactusThemeValues.colors.border
            // Keyed on both the image and the category, so recompositions with equal inputs reuse
            // the same factory instance, and a change to either input yields a new one.
            val imageViewFactory = remember(adImage, categoryId) {
                ImageViewFactory(adImage, categoryId)
            }
            // Width is fixed and the height follows from the 1.3 aspect ratio, so a 130 dp width
            // gives a 100 dp height. Clipping comes before the border, so the image corners are
            // cut to the same rounded shape that the border outlines. The test tag lets UI tests
            // locate the image.
            AndroidView(
                factory = imageViewFactory,
                modifier = Modifier
                    .testTag("adImage")
                    .width(Dimens.largeSize)
                    .clip(imageShape)
                    .border(
                        width = Dimensions.hairlineWidth,
                        color = borderColor,
                        shape = imageShape,
                    )
                    .aspectRatio(1.3f),
            )
        }
        // The weight makes the column measure after the image, filling the remaining row width
        // instead of pushing the image out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs2),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = CactusThemeValues.colors.primaryText,
                fontWeight = FontWeight.SemiBold,
                style = CactusThemeValues.typography.body1,
            )
            // The price uses the secondary colour and the smaller body2 style, and stays semi-bold
            // like the title.
            Text(
                text = price,
                color = CactusThemeValues.colors.secondaryText,
                fontWeight = FontWeight.SemiBold,
                style = CactusThemeValues.typography.body2.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
            )
        }
    }
}
