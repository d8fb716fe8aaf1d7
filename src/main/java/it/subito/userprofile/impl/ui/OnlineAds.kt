/*
 * Renders the online-ads section of a user profile: one row per ad, an empty-state message and a
 * section header. UserOnlineAd maps a ListingAd onto the arguments of AdSmallHorizontal, taking
 * location and date from AdDisplay and the price from formatPrice. The favourite control comes
 * from favoriteButtonAdLambda, and taps are passed back to the caller's listeners together with
 * the ad. NoAds and HeaderAds each add fixed width and padding to the caller's modifier before
 * drawing themed text. The JvmName annotation names the JVM class that holds these top-level
 * functions.
 */
@file:JvmName("OnlineAds")

package it.subito.userprofile.impl.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import ads2.ListingAd
import app.classifieds.isShippable
import app.classifieds.formatPrice
import app.config2.AdDisplay
import ad.smallhorizontal.AdSmallHorizontal
import app.ui.theme.Dimensions
import app.ui.theme.CactusThemeValues
import it.subito.favorites.ui.FavoriteState
import it.subito.userprofile.impl.R
import pricing.findItemByUri

/**
 * Displays a single online ad in the ads tab of the user profile.
 */
@Composable
fun UserOnlineAd(
    ad: ListingAd,
    showPromotionBadge: Boolean,
    favoriteState: FavoriteState,
    onClickListener: (ListingAd) -> Unit,
    onFavouriteClickListener: (ListingAd) -> Unit,
    modifier: Modifier
) {
    // The context is read from the composition so the formatter gets the current resources.
    val context = LocalContext.current
    // The location and the date come from the shared formatter in display mode BOTH.
    val (location, date) = AdDisplay.format(context.resources, ad, AdDisplay.AdDisplayMode.BOTH)

    // Null price and date become empty strings, so the row always receives text for them. The
    // click lambda is remembered, keyed on the listener and the ad, so the same instance is reused
    // until either one changes. The promo ribbon needs a promotion item and also the caller's
    // flag.
    AdSmallHorizontal(
        title = ad.title,
        categoryId = ad.category.id,
        images = ad.images,
        price = ad.formatPrice.orEmpty(),
        location = location,
        date = date.orEmpty(),
        modifier = modifier,
        onClick = remember(onClickListener, ad) { { onClickListener(ad) } },
        // the badge is shown only for ads that have a promotion item
        hasPromoRibbon = ad.findItemByUri("/promotions") != null && showPromotionBadge,
        hasShippingBadge = ad.isShippable,
        content = favoriteButtonAdLambda(favoriteState, onFavouriteClickListener, ad),
    )
}

@Composable
internal fun NoAds(modifier: Modifier) {
    var modifierText = modifier
    // The caller's modifier comes first in the chain. Full width and vertical padding are appended
    // after it, so the padding sits inside the full-width bounds.
    modifierText = modifierText
        .fillMaxWidth()
        .padding(vertical = Dimensions.layoutMd)

    Text(
        text = stringResource(R.string.profile_no_online_ads),
        modifier = modifierText,
        color = CactusThemeValues.colors.textSecondary,
        textAlign = TextAlign.Center,
        style = CactusThemeValues.typography.button
    )
}

@Composable
internal fun HeaderAds(modifier: Modifier) {
    var modifierHeader = modifier
    // The background comes before the padding, so the colour also fills the padded area around the
    // text.
    modifierHeader = modifierHeader
        .background(CactusThemeValues.colors.backgroundSecondary)
        .fillMaxWidth()
        .padding(horizontal = Dimensions.spacingMd, vertical = Dimensions.spacingXl)

    Text(
        text = stringResource(R.string.profile_header_online_ads),
        style = CactusThemeValues.typography.h5,
        fontWeight = FontWeight.SemiBold,
        color = CactusThemeValues.colors.textPrimary,
        modifier = modifierHeader
    )
}
