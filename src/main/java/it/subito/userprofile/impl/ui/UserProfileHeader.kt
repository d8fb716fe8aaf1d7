/*
 * Draws the user profile header as one padded column. An avatar sits beside the name and presence
 * line, followed by an optional tappable rating with its review count, the seniority text, the ads
 * and deals counters and an optional cyleRen button. Each optional part appears only when its
 * state allows it. Taps leave through the three click callbacks, which the header never handles
 * itself.
 */
package it.subito.userprofile.impl.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.draw.StarsRating
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.fenlato.ui.CyleRenButton
import it.subito.userprofile.impl.CyleRenState
import it.subito.userprofile.impl.OnlineStatus
import it.subito.userprofile.impl.R
import it.subito.userprofile.impl.SellerScoreState
import it.subito.userprofile.impl.UserProfileViewState
import trust.status.RatingState

/**
 * The profile's header: picture or initial, name, presence, rating with its review count, the seller's
 * seniority, online ads and deals counters, and the favourite-seller button.
 */
@Composable
internal fun UserProfileHeader(
    userProfileState: UserProfileViewState,
    onCyleRenClick: () -> Unit,
    onReviewsClick: () -> Unit,
    onDealsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(Dimensions.spacingMd),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingSm),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingMd)) {
            UserProfileAvatar(userProfileState.name, userProfileState.pictureState, Modifier)
            Column {
                Text(
                    text = userProfileState.name,
                    modifier = Modifier.testTag("userProfileName"),
                    fontWeight = FontWeight.SemiBold,
                    color = CactusThemeValues.colors.textPrimary,
                )
                // Online shows the fixed online string, and an offline status shows its own
                // description. A disabled status adds no second line.
                when (val presence = userProfileState.presence) {
                    OnlineStatus.OnlineStatusEnabled.Online ->
                        Text(stringResource(R.string.userProfile_presence_online), color = CactusThemeValues.colors.textSecondary)
                    is OnlineStatus.OnlineStatusEnabled.OfflineStatus ->
                        Text(presence.description, color = CactusThemeValues.colors.textSecondary)
                    OnlineStatus.OnlineStatusDisabled -> Unit
                }
            }
        }
        // The rating and its review count open the reviews page.
        (userProfileState.rating as? SellerScoreState.SellerScoreEnabled)?.let { rating ->
            Row(
                modifier = Modifier.clickable(onClick = onReviewsClick).testTag("userProfileRating"),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingSm),
            ) {
                StarsRating(rating.score, Modifier)
                // A score that is not RatingState.Available counts as 0 reviews. The stars are
                // still drawn from that same score.
                val reviews = (rating.score as? RatingState.Available)?.ratingReviewsCounter ?: 0
                // The count both picks the plural form and fills the placeholder. For example, 3
                // selects the form for 3 and prints 3 in it.
                Text(pluralStringResource(R.plurals.counter_reviews, reviews, reviews), color = CactusThemeValues.colors.textSecondary)
            }
        }
        // An empty seniority string draws nothing rather than an empty line.
        if (userProfileState.publishingSeniority.isNotEmpty()) {
            Text(userProfileState.publishingSeniority, color = CactusThemeValues.colors.textSecondary)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingMd)) {
            Text(
                pluralStringResource(R.plurals.userProfile_onlineAds, userProfileState.solveRelCounter, userProfileState.solveRelCounter),
                color = CactusThemeValues.colors.textPrimary,
            )
            // The deals counter explains itself in a tooltip.
            if (userProfileState.dealsCounterEnabled) {
                // This is shown only when dealsCounterEnabled is true. The dealsCounter test tag
                // lets UI tests find it.
                Text(
                    pluralStringResource(R.plurals.counter_deals, userProfileState.dealsCounter, userProfileState.dealsCounter),
                    modifier = Modifier.clickable(onClick = onDealsClick).testTag("dealsCounter"),
                    color = CactusThemeValues.colors.textPrimary,
                )
            }
        }
        (userProfileState.cyleRenState as? CyleRenState.CyleRenEnabled)?.let { cyleRen ->
            TextButton(onClick = onCyleRenClick, enabled = cyleRen.state != CyleRenButton.ButtonState.LOADING) {
                // The button is disabled while the state is LOADING, so taps do not reach
                // onCyleRenClick then. Any state other than ON, LOADING included, shows the off
                // label.
                Text(
                    if (cyleRen.state == CyleRenButton.ButtonState.ON) {
                        // A non-null override wins over the string resource. With overriddenOnText
                        // null, the ON state falls back to userProfile_cyleRen_on.
                        cyleRen.overriddenOnText ?: stringResource(R.string.userProfile_cyleRen_on)
                    } else {
                        cyleRen.overriddenOffText ?: stringResource(R.string.userProfile_cyleRen_off)
                    }
                )
            }
        }
    }
}
