/*
 * Maps ad placements to string identifiers in three naming schemes: slot names for page
 * placements, and box ids and detail slot ids for any ad placement. Each function is a when
 * expression over the placement types with no else branch, so a new placement needs a branch in
 * all three. ListingNative is matched by type, so every instance gets the same id whatever it
 * holds.
 */
package app.config3

import app.ads.banner.AdPlacement
import app.ads.banner.InterstitialPlacement
import app.ads.banner.PagePlacement
import app.ads.banner.PagePlacement.*

fun PagePlacement.toSlotName(): String = when (this) {
    DetailGalleryPro -> "adview-in-gallery-pro"
    DetailGalleryAdv -> "adview-in-gallery-pri"
    DetailBottom -> "adview-bottom-2"
    DetailMiddle -> "adview-main-info"
    DetailError -> "adview-error"
    DetailTop -> "adview-top"
    DetailRMBottom -> "adview-bottom-1"
    DetailCardBelowDescription -> "adview-description"
    DetailCardBelowFeatures -> "adview-features"
    DetailCardBelowHistory -> "adview-history"
    is ListingNative -> "listing-in-content-1"
    ListingTop -> "listing-in-content-2"
    ListingMiddle -> "listing-in-content-3"
    ListingBottom -> "listing-in-content-4"
    ListingBottom2 -> "listing-in-content-5"
    ListingPageEnd -> "listing-in-content-6"
    ListingZeroResults -> "zeroresults"
    ListingAboveTheFold -> "listing-in-content-top"
    HomeTop -> "home-top"
    HomeBottom -> "home-bottom"
    InterstitialPlacement -> "interstitial"
}

fun AdPlacement.toBoxId(): String = when (this) {
    DetailTop -> "adview-anchor"
    DetailMiddle -> "adview-box1"
    DetailBottom -> "adview-bottom"
    DetailRMBottom -> "adview-bottomretailmedia"
    DetailGalleryPro -> "adview-gallery"
    DetailGalleryAdv -> "adview-galleryadv"
    // The three below-card detail placements share an empty box id, though they keep distinct slot
    // names and detail slot ids.
    DetailCardBelowDescription,
    DetailCardBelowFeatures,
    DetailCardBelowHistory -> ""
    DetailError -> "410-box"
    is ListingNative -> "listing-native1"
    ListingTop -> "listing-box1"
    ListingMiddle -> "listing-box2"
    ListingBottom -> "listing-box3"
    ListingBottom2 -> "listing-box4"
    ListingPageEnd -> "listing-box5"
    ListingZeroResults -> "0results-top"
    ListingAboveTheFold -> "listing-atf"
    // The interstitial placement takes a listing-prefixed id here, as it also does in
    // toDetailSlotId.
    InterstitialPlacement -> "listing-interstitial"
    HomeBottom -> "hp-bottom"
    HomeTop -> "hp-top"
}

fun AdPlacement.toDetailSlotId(): String = when (this) {
    DetailTop -> "detail_top"
    DetailMiddle -> "detail_mid"
    DetailBottom -> "detail_bot"
    DetailRMBottom -> "detail_bottom_branotix"
    DetailGalleryPro -> "detail_gallery"
    DetailGalleryAdv -> "detail_galleryadv"
    DetailCardBelowDescription -> "detail_below_description"
    DetailCardBelowFeatures -> "detail_below_features"
    DetailCardBelowHistory -> "detail_below_history"
    DetailError -> "detail_error"
    is ListingNative -> "listing_native_1"
    ListingTop -> "listing_top"
    ListingMiddle -> "listing_mid"
    ListingBottom -> "listing_bot"
    ListingBottom2 -> "listing_bot_2"
    ListingPageEnd -> "listing_page_end"
    ListingZeroResults -> "listing_zero_results"
    ListingAboveTheFold -> "listing_above_the_fold"
    InterstitialPlacement -> "listing_interstitial"
    // Unlike the other underscore ids, the home placements return the same hyphenated ids as
    // toBoxId.
    HomeTop -> "hp-top"
    HomeBottom -> "hp-bottom"
}
