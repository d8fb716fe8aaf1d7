/*
 * Shared composables for the ad widget: an ad image loaded asynchronously with Coil, a clickable
 * ad-choices icon and a formatted price label. Each one takes the caller's Modifier and adds
 * styling from the theme's LocalColors, LocalTypography or Dimensions. BranoTixInfoIcon and
 * BranoTixPrice compose nothing when their input is null, while the image shows a placeholder
 * drawable instead.
 */
package it.subito.adv.impl.widget

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography
import coil.compose.AsyncImagePainter
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.size.Precision
import coil.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import java.text.NumberFormat
import java.util.Locale

@Composable
fun BranoTixAdvImage(
    url: String?,
    modifier: Modifier,
) {
    // The request loads on Dispatchers.IO with a crossfade, and INEXACT precision lets Coil return
    // an image whose size differs from the requested one. The placeholder, fallback (null url) and
    // error drawables are all the same, so loading, a missing url and a failed load look alike.
    val request = ImageRequest.Builder(LocalContext.current)
        .data(url)
        .dispatcher(Dispatchers.IO)
        .crossfade(true)
        .precision(Precision.INEXACT)
        .placeholder(R.drawable.ic_error_placeholder_small)
        .fallback(R.drawable.ic_error_placeholder_small)
        .error(R.drawable.ic_error_placeholder_small)
        .build()

    // Recomposition follows the painter's state as the load progresses, so the filter and scale
    // below are chosen again for each state.
    val painter = rememberAsyncImagePainter(request)

    // Until the image has loaded, the placeholder is tinted and drawn unscaled
    val imageFilter = if (painter.state !is AsyncImagePainter.State.Success) {
        ColorFilter.tint(LocalColors.current.iconTint)
    } else {
        null
    }

    // None keeps the small placeholder at its intrinsic size instead of stretching it; only a
    // loaded image is fitted.
    val contentScale = if (painter.state !is AsyncImagePainter.State.Success) {
        ContentScale.None
    } else {
        ContentScale.Fit
    }

    // Clip, background and border share one cornerLg rounded shape, so the background and border
    // follow the clipped corners.
    Image(painter = painter,
        contentDescription = null,
        modifier = modifier
            .clip(RoundedCornerShape(Dimensions.cornerLg))
            .background(LocalColors.current.placeholderBackground, RoundedCornerShape(Dimensions.cornerLg))
            .border(
                Dimensions.hairlineWidth,
                LocalColors.current.borderColor,
                RoundedCornerShape(Dimensions.cornerLg)
            ),
        contentScale = contentScale,
        colorFilter = imageFilter)

}

@Composable
fun BranoTixInfoIcon(
    drawable: Drawable?,
    onClickAdChoices: () -> Unit,
    modifier: Modifier,
) {

    // A null drawable composes nothing, so there is no click target either.
    drawable?.let {
        AsyncImage(it,
            stringResource(R.string.CORE_content_description_adchoices),
            modifier
                .size(dimensionResource(R.dimen.padding_adchoices_icon))
                .clickable(onClick = onClickAdChoices)
        )
    }
}


@Composable
fun BranoTixPrice(
    price: Double?,
    modifier: Modifier,
) {

    // A null price leaves no price text.
    if (price == null) return
    // An integer instance rounds half-even with Italian dot grouping: 1234.5 becomes "1.234", then
    // a no-break space and "€" are appended, giving "1.234 €".
    val priceLabel: String? = try {
            NumberFormat.getIntegerInstance(Locale.ITALY).format(price) + '\u00a0' + "€"
    } catch (e: IllegalArgumentException){
        null
    }

    priceLabel?.let {

        // The text uses body1 with the weight raised to SemiBold.
        val style: TextStyle = LocalTypography.current.body1.copy(fontWeight = FontWeight.SemiBold)
        Text(text = it, modifier = modifier, color = LocalColors.current.textPrimary, style = style)
    }
}
