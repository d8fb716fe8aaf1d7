/*
 * Renders the review section of a user profile from a ReviewSectionState. UserReviews is the entry
 * point: it draws something only for enabled states, wrapping them in a background Box and handing
 * off to ReviewContent when a review is present or to NoReview when there is none. No state is
 * held here; the two click callbacks are passed straight down to the composables that use them.
 * Test tags on each node let UI tests find the column, labels and promotion text.
 */
package it.subito.userprofile.impl.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.userprofile.impl.R
import it.subito.userprofile.impl.ReviewSectionState
import app.compose4.textualReview

/**
 * Empty-state layout framed by full-width dividers above and below. Horizontal padding is set on
 * each text rather than on the Column, so the dividers run edge to edge while the texts stay
 * inset. The title is the noReviews string formatted with section.userName. Below it sits a
 * two-colour promotion line in which the whole line reacts to taps.
 */
@Composable
@Suppress("LongMethod")
private fun NoReview(
    modifier: Modifier = Modifier,
    section: ReviewSectionState.ReviewSectionEnabled.ReviewSectionNoContent,
    onBrameLinClickListener: () -> Unit,
) {
    Column(
        modifier = modifier
            .testTag("noContentColumn")
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HorizontalDivider(color = CactusThemeValues.colors.divider)
        Spacer(modifier = Modifier.size(size = Dimensions.spacingMd))
        Text(
            modifier = Modifier
                .testTag("noReviewLabel")
                .padding(horizontal = Dimensions.spacingMd),
            text = stringResource(
                id = R.string.userProfile_userReviews_noReviews,
                section.userName,
            ),
            style = CactusThemeValues.typography.h5,
            fontWeight = FontWeight.SemiBold,
            color = CactusThemeValues.colors.text,
        )
        Spacer(modifier = Modifier.size(size = Dimensions.spacingSm))
        ClickableText(
            modifier = Modifier
                .testTag("brameLinPromotion")
                .padding(horizontal = Dimensions.spacingMd),
            text = buildAnnotatedString {
                // Both spans belong to one annotated string. The trailing space is appended inside
                // the first span so the link text that follows never runs into the sentence.
                withStyle(
                    style = SpanStyle(
                        color = CactusThemeValues.colors.text,
                    )
                ) {
                    append(stringResource(R.string.userProfile_userReviews_yourProtectionIsOurPriority))
                    append(" ")
                }
                withStyle(
                    style = SpanStyle(
                        color = CactusThemeValues.colors.link,
                    )
                ) {
                    append(stringResource(R.string.userProfile_seeDetails))
                }
            },
            style = CactusThemeValues.typography.body2,
            onClick = { onBrameLinClickListener() }
        )
        Spacer(modifier = Modifier.size(size = Dimensions.spacingMd))
        HorizontalDivider(color = CactusThemeValues.colors.divider)
    }
}

/**
 * Unlike NoReview, this pads the whole Column with spacingMd and draws no dividers. It shows
 * item.aboutLabel as a heading above the shared textualReview component, which gets the review,
 * the reviewed user's name and the click callback unchanged.
 */
@Composable
fun ReviewContent(
    item: ReviewSectionState.ReviewSectionEnabled.ReviewSectionContent,
    onTextualReviewClickListener: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .testTag("contentColumn")
            .fillMaxWidth()
            .padding(Dimensions.spacingMd),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier.testTag("reviewLabel"),
            text = item.aboutLabel,
            style = CactusThemeValues.typography.h5,
            fontWeight = FontWeight.SemiBold,
            color = CactusThemeValues.colors.text,
        )
        Spacer(modifier = Modifier.size(size = Dimensions.spacingSm))
        textualReview(
            modifier = Modifier
                .testTag("textualReview")
                .fillMaxWidth(),
            review = item.review,
            reviewedUserName = item.reviewedUserName,
            onViewReviewsClick = onTextualReviewClickListener
        )
    }
}

/**
 * The modifier given here is applied only to the outer Box. The child composables get their own
 * defaults, so size or padding from the caller never reaches their Columns directly.
 */
@Composable
fun UserReviews(
    item: ReviewSectionState,
    onTextualReviewClickListener: () -> Unit,
    onBrameLinClickListener: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Any state that is not ReviewSectionEnabled falls to the empty else branch, which emits
    // nothing. The section then takes up no space and draws no background.
    when (item) {
        is ReviewSectionState.ReviewSectionEnabled -> {
            Box(
                modifier = modifier
                    .background(color = CactusThemeValues.colors.background),
                contentAlignment = Alignment.TopStart,
            ) {
                // The second when narrows the enabled state to one of its two content shapes.
                // ReviewContent receives item and the listener by position and keeps its default
                // modifier.
                when (item) {
                    is ReviewSectionState.ReviewSectionEnabled.ReviewSectionContent -> {
                        ReviewContent(item, onTextualReviewClickListener)
                    }

                    is ReviewSectionState.ReviewSectionEnabled.ReviewSectionNoContent -> {
                        NoReview(
                            section = item,
                            onBrameLinClickListener = onBrameLinClickListener,
                        )
                    }
                }
            }
        }

        else -> {}
    }
}
