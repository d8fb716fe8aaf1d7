/*
 * Draws a rating as a number plus a row of stars, or a placeholder when no rating can be shown.
 * StarsRating chooses between the placeholder and ValidRatingContent. ValidRatingContent scales
 * the score to the five-star range, then passes that value both to the formatted text and to
 * RatingBar. RatingBar splits the value into fully tinted stars, at most one partly tinted star
 * and untinted stars, drawn left to right from the same icon.
 */
@file:JvmName("StarRatingKt")

package app.draw

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography
import trust.status.RatingState
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor

private const val MAX_RATING = 5

@Composable
fun RatingBar(
    rating: Float,
    modifier: Modifier = Modifier,
    maxStars: Int = MAX_RATING,
    color: Color = LocalColors.current.yellowMarket,
    @DrawableRes starIcon: Int = R.drawable.ic_star,
    spacing: Dp = dimensionResource(id = R.dimen.spacing_xs_half)
) {
    // The integer part gives the count of fully tinted stars, so 3.7 yields 3.
    val fullStars = floor(rating).toInt()
    // The fractional part, about 0.7 for 3.7, sets how much of the partial star is tinted; it is
    // zero for whole ratings, and then no partial star is drawn.
    val partialStarFillFraction = (rating % 1)
    val partialStarContent = !partialStarFillFraction.equals(0f)
    // Rounding up before subtracting lets the partial star take one slot: 3.7 gives 5 - 4 = 1
    // empty star, and 4.0 gives 5 - 4 = 1. A rating above maxStars makes this negative, and repeat
    // then runs zero times.
    val emptyStars = (maxStars - ceil(rating)).toInt()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.Top
    ) {
        repeat(fullStars) {
            FilledStarContent(starIcon, color)
        }
        if (partialStarContent) {
            PartialStarContent(
                fillFraction = partialStarFillFraction,
                color = color,
                starIcon = starIcon
            )
        }
        repeat(emptyStars) {
            UnfilledStarContent(starIcon)
        }
    }
}

@Composable
private fun UnfilledStarContent(@DrawableRes starIcon: Int) {
    Image(
        modifier = Modifier
            .testTag("unfilledStar")
            .size(Dimensions.iconSm),
        painter = painterResource(starIcon),
        contentDescription = null,
    )
}

@Composable
private fun PartialStarContent(
    fillFraction: Float,
    color: Color,
    @DrawableRes starIcon: Int,
) {
    Box(
        modifier = Modifier.testTag("partialStar"),
        contentAlignment = Alignment.TopStart
    ) {
        // The tinted image is drawn up to the fill fraction, the plain one over the rest
        Image(
            modifier = Modifier
                .size(Dimensions.iconSm)
                .drawWithContent {
                    // Only the left part of the tinted icon is drawn, from 0 to width times the
                    // fraction; with 0.7 on a width w, that is 0 to 0.7w.
                    clipRect(right = size.width * fillFraction) {
                        this@drawWithContent.drawContent()
                    }
                },
            painter = painterResource(starIcon),
            colorFilter = ColorFilter.tint(color),
            contentDescription = null,
        )
        // The untinted copy is stacked at the same TopStart position and clipped to the remaining
        // right part, so the two halves meet at the fraction boundary.
        Image(
            modifier = Modifier
                .size(Dimensions.iconSm)
                .drawWithContent {
                    clipRect(left = size.width * fillFraction) {
                        this@drawWithContent.drawContent()
                    }
                },
            painter = painterResource(starIcon),
            contentDescription = null,
        )
    }
}

@Composable
private fun FilledStarContent(
    @DrawableRes starIcon: Int,
    color: Color
) {
    Image(
        modifier = Modifier
            .testTag("filledStar")
            .size(Dimensions.iconSm),
        painter = painterResource(starIcon),
        colorFilter = ColorFilter.tint(color),
        contentDescription = null,
    )
}

@Composable
fun StarsRating(score: RatingState, modifier: Modifier) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // The placeholder is shown both when the state is not Available and when an Available
        // state has zero reviews, so an empty score never shows as 0,0 stars.
        if (score !is RatingState.Available) DisabledRatingContent()
        else {
            if (score.ratingReviewsCounter == 0) {
                DisabledRatingContent()
            } else {
                ValidRatingContent(score.ratingOverall)
            }
        }
    }
}

@Composable
private fun ValidRatingContent(rating: Float) {
    // Shadows the parameter with the score scaled by MAX_RATING, so 0.74 becomes 3.7; the text and
    // the star bar both use this value.
    val rating = rating * MAX_RATING
    Row(
        modifier = Modifier.testTag("validRating"),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXsHalf),
        verticalAlignment = Alignment.Top
    ) {
        // Italian symbols give a comma decimal separator and the pattern keeps one decimal, so 3.7
        // reads "3,7" and 4 reads "4,0".
        Text(
            text = DecimalFormat(
                "0.0",
                DecimalFormatSymbols(Locale.ITALIAN)
            ).format(rating),
            style = LocalTypography.current.caption,
            color = LocalColors.current.textColor,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.testTag("textualScore")
        )
        RatingBar(
            rating = rating,
            modifier = Modifier.testTag("ratingBar")
        )
    }
}

@Composable
private fun DisabledRatingContent() {
    // Pairs the heart icon with the no-opinions label in place of the score and stars.
    Row(
        modifier = Modifier.testTag("disabledRating"),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXsHalf),
        verticalAlignment = Alignment.Top
    ) {
        Image(
            modifier = Modifier.testTag("disabledImage"),
            painter = painterResource(id = R.drawable.ic_heart),
            contentDescription = null,
        )
        Text(
            text = stringResource(id = R.string.labelNoOpinionsAvailable),
            style = LocalTypography.current.body2.copy(
                color = LocalColors.current.textColor
            ),
            modifier = Modifier.testTag("disabledText")
        )
    }
}
