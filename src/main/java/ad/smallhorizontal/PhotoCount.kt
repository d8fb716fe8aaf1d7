/*
 * Draws an ad's thumbnail from its first image, with a rounded border. When the ad has several
 * images, a badge with the image count sits over the photo's bottom-start corner. PhotoCount
 * stacks Photo and Counter in a Box, and Counter is drawn second so it paints on top. Photo loads
 * the image through Coil and shows a category placeholder when the list is empty or the load
 * fails.
 */
package ad.smallhorizontal

import ads2.AdImage
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import app.ui.theme.TypographyStyles
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Precision
import kotlinx.coroutines.Dispatchers
import placeholder.PlaceholderResolver

/**
 * Applies only to the photo; the badge sizes itself to its content.
 */
private val defaultSize = DpSize(width = 108.dp, height = 82.dp)

@Composable
private fun Counter(
  modifier: Modifier,
  count: Int
) {
  val colors = CactusThemeValues.colors
  // Modifier order matters here: the first padding offsets the badge from the corner, the
  // background fills only what lies inside it, and the second padding keeps the icon and text off
  // the background's edge.
  Row(
    horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs3),
    verticalAlignment = Alignment.CenterVertically,
    modifier = modifier
      .padding(start = Dimensions.spacingXs3plus, bottom = Dimensions.spacingXs3plus)
      .background(colors.background, RoundedCornerShape(Dimensions.cornerSm))
      .padding(horizontal = Dimensions.spacingXs2, vertical = Dimensions.spacingXs3)
      .testTag("countRow")
  ) {
    Image(
      painter = painterResource(R.drawable.ic_gallery_rounded),
      contentDescription = null,
      modifier = Modifier.testTag("countIcon"),
      colorFilter = ColorFilter.tint(colors.primary)
    )
    Text(
      text = count.toString(),
      fontWeight = FontWeight.SemiBold,
      style = TypographyStyles.captionBoldStyle,
      color = colors.primary,
      modifier = Modifier.testTag("countText")
    )
  }
}

@Composable
private fun Photo(
  size: DpSize,
  modifier: Modifier,
  categoryId: String,
  images: List<AdImage>,
) {
  val context = LocalContext.current
  val colors = CactusThemeValues.colors
  // This one resource is used as the loading placeholder, as the fallback for null data, as the
  // error image and as the painter when there are no images.
  val placeholderRes = PlaceholderResolver.getCategoryPlaceholder(
    context = context,
    categoryId = categoryId
  )

  // Only the first image is requested, with a fixed query string added to its CDN base URL; an
  // empty list skips the request entirely.
  val painter = images.firstOrNull()?.let { firstImage ->
    val request = ImageRequest.Builder(LocalContext.current)
      .data("${firstImage.cdnBaseUrl}?rule=images-auto")
      .dispatcher(Dispatchers.IO)
      .crossfade(true)
      .precision(Precision.INEXACT)
      .placeholder(placeholderRes)
      .fallback(placeholderRes)
      .error(placeholderRes)
      .build()
    rememberAsyncImagePainter(request)
  } ?: painterResource(placeholderRes)

  Image(
    painter = painter,
    contentDescription = null,
    modifier = modifier
      .size(size)
      .clip(RoundedCornerShape(Dimensions.cornerLg))
      .border(Dimensions.hairlineWidth, colors.outline, RoundedCornerShape(Dimensions.cornerLg))
      .background(colors.surface)
      .testTag("photo")
  )
}

@Composable
fun PhotoCount(
  images: List<AdImage>,
  categoryId: String,
  modifier: Modifier,
  size: DpSize = defaultSize
) {
  Box(
    contentAlignment = Alignment.TopStart,
    modifier = modifier
  ) {
    Photo(size, Modifier.align(Alignment.Center), categoryId, images)
    // A badge appears only for two or more images, so three images show "3", while one image or
    // none shows no badge.
    if (images.size > 1) {
      Counter(Modifier.align(Alignment.BottomStart), images.size)
    }
  }
}
