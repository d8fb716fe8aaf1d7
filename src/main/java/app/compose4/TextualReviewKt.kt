/*
 * Renders one review as a rounded, bordered card. textualReview stacks a rating row, then an
 * automatic-review notice, an empty placeholder or the quoted text, then an optional "all reviews"
 * link. In the Expanded layout it also shows a clickable detail line. The DetailLayout value
 * decides whether the numeric score and the detail line appear and whether the text is cut to two
 * lines. Each callback is optional: a null onViewReviewsClick removes the link, while a null
 * onChange leaves the detail line visible but inert.
 */
@file:JvmName("TextualReviewKt")

package app.compose4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.draw.RatingBar
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import app.ui.theme.TypographyStyles
import app.ui.theme.localColors
import app.ui.theme.localTypography
import reviews.model.Review
import reviews.model.Reviewer
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

@Composable
fun textualReview(
    review: Review,
    reviewedUserName: String,
    modifier: Modifier,
    detailLayout: DetailLayout = DetailLayout.Compat,
    onViewReviewsClick: (() -> Unit)? = null,
    onChange: ((Reviewer) -> Unit)? = null,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = localColors.current.background,
                shape = RoundedCornerShape(Dimensions.cornerMd),
            )
            .border(
                width = Dimensions.hairlineWidth,
                color = localColors.current.border,
                shape = RoundedCornerShape(Dimensions.cornerMd),
            )
            .padding(Dimensions.spacingMd)
            .testTag("reviewRootTestTag"),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
        horizontalAlignment = Alignment.Start,
    ) {
        // The score is passed separately from the review; ratingRow uses the explicit value for
        // every number it shows and reads the review only for isAutomatic.
        ratingRow(score = review.score, review, detailLayout)
        if (review.isAutomatic) {
            automaticReviewText()
        } else {
            with(review.text) {
                // isNullOrEmpty catches both null and "", so the !! in the other branch cannot
                // fail; whitespace-only text such as " " still goes to reviewText.
                if (isNullOrEmpty()) emptyReview() else reviewText(this!!, detailLayout)
            }
        }
        // The safe call composes the link only when a lambda was given, and that lambda becomes
        // the link's click handler.
        onViewReviewsClick?.viewReviewsCta()
        if (detailLayout == DetailLayout.Expanded) {
            // The reviewer is read from the review when the click happens; with a null onChange
            // the click does nothing.
            reviewDetail(review, reviewedUserName, onClick = { onChange?.invoke(review.reviewer) })
        }
    }
}

@Composable
private fun automaticReviewText() {
    Text(
        modifier = Modifier.testTag("automaticReviewTestTag"),
        text = stringResource(id = R.string.automatic_review_text),
        color = localColors.current.text,
        style = localTypography.current.caption,
    )
}

@Composable
private fun emptyReview() {
    Text(
        modifier = Modifier.testTag("emptyReviewTestTag"),
        text = stringResource(id = R.string.empty_review_text),
        color = localColors.current.text,
        style = localTypography.current.body2,
    )
}

@Composable
private fun rating(score: Float, isAutomatic: Boolean) {
    // Automatic reviews get the accent colour and the filled star icon; all others get the
    // secondary text colour and the empty star.
    RatingBar(
        rating = score,
        modifier = Modifier.testTag("ratingBarTestTag"),
        color = if (isAutomatic) localColors.current.accent else localColors.current.secondaryText,
        starIcon = if (isAutomatic) R.drawable.ic_star_filled else R.drawable.ic_star_empty,
    )
}

@Composable
private fun ratingRow(
    score: Float,
    review: Review,
    detailLayout: DetailLayout,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXsHalf),
        verticalAlignment = Alignment.Top,
        modifier = Modifier.testTag("ratingRowTestTag"),
    ) {
        // The incoming score is multiplied by 5 before display, so 0.8 becomes 4.0, and both the
        // text and the bar receive the scaled value.
        val res = score * 5
        if (detailLayout == DetailLayout.Expanded) {
            ratingText(res)
        }
        rating(res, review.isAutomatic)
    }
}

@Composable
private fun ratingText(score: Float) {
    // Italian symbols make the decimal separator a comma, and the "0.0" pattern keeps exactly one
    // fraction digit with DecimalFormat's default half-even rounding: 4.0 shows as "4,0" and 3.25
    // as "3,2".
    val decimalFormat = DecimalFormat("0.0", DecimalFormatSymbols(Locale.ITALIAN))
    Text(
        modifier = Modifier.testTag("ratingTextTestTag"),
        text = decimalFormat.format(score),
        color = localColors.current.text,
        style = localTypography.current.caption,
        fontWeight = FontWeight.SemiBold,
    )
}

@Composable
private fun reviewDetail(
    review: Review,
    userName: String,
    onClick: () -> Unit,
) {
    val reviewDetailText = buildReviewDetail(review, userName)
    // remember is keyed on both the text and the handler, so the callback object is rebuilt
    // whenever either changes; the wrapping lambda forwards the tapped character offset to it.
    ClickableText(
        modifier = Modifier.testTag("reviewDetailTestTag"),
        text = reviewDetailText,
        style = localTypography.current.body2.copy(color = localColors.current.text),
        onClick = remember(reviewDetailText, onClick) { ReviewCallback(0, reviewDetailText, onClick) }.let { callback -> { offset: Int -> callback(offset) } },
    )
}

@Composable
private fun reviewText(text: String, detailLayout: DetailLayout) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.testTag("reviewRowTestTag")
    ) {
        // The quote icon is decorative, so a null contentDescription keeps it out of the
        // accessibility tree.
        Icon(
            modifier = Modifier.testTag("reviewQuoteIconTestTag"),
            painter = painterResource(id = R.drawable.ic_quote),
            contentDescription = null,
            tint = CactusThemeValues.colors.text,
        )

        // The Compat layout cuts the text to two lines and ends it with an ellipsis; every other
        // layout allows unlimited lines.
        Text(
            modifier = Modifier.testTag("reviewTextTestTag"),
            text = text,
            color = CactusThemeValues.colors.text,
            style = CactusThemeValues.typography.body1,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (detailLayout == DetailLayout.Compat) 2 else Int.MAX_VALUE,
        )
    }
}

/**
 * Declared as an extension on the click lambda, so the receiver itself is the handler; the
 * remembered interaction source and a null indication make the link clickable with no ripple.
 */
@Composable
private fun (() -> Unit).viewReviewsCta() {
    Text(
        modifier = Modifier
            .testTag("reviewsCtaTestTag")
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = this
            ),
        text = stringResource(id = R.string.all_reviews),
        color = localColors.current.text,
        style = TypographyStyles.buttonStyle,
        fontWeight = FontWeight.SemiBold,
    )
}
