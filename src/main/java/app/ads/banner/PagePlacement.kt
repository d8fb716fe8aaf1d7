/*
 * Names the slots inside pages where an ad can sit. Because this is a sealed interface of data
 * objects, a when over PagePlacement can cover every case, and each placement exists as a single
 * instance.
 */
package app.ads.banner

/**
 * Placements inside pages. InterstitialPlacement implements AdPlacement directly, so a
 * PagePlacement type check excludes it. Each placement's text is its simple name.
 */
sealed interface PagePlacement : AdPlacement {
    data object DetailBottom : PagePlacement

    data object DetailCardBelowDescription : PagePlacement

    data object DetailCardBelowFeatures : PagePlacement

    data object DetailCardBelowHistory : PagePlacement

    data object DetailError : PagePlacement

    data object DetailGalleryAdv : PagePlacement

    data object DetailGalleryPro : PagePlacement

    data object DetailMiddle : PagePlacement

    data object DetailRMBottom : PagePlacement

    data object DetailTop : PagePlacement

    data object HomeBottom : PagePlacement

    data object HomeTop : PagePlacement

    data object ListingAboveTheFold : PagePlacement

    data object ListingBottom : PagePlacement

    /**
     * ListingBottom2 is a separate object from ListingBottom, so the two placements never compare
     * equal.
     */
    data object ListingBottom2 : PagePlacement

    data object ListingMiddle : PagePlacement

    data object ListingNative : PagePlacement

    data object ListingPageEnd : PagePlacement

    data object ListingTop : PagePlacement

    /**
     * Adding a placement here makes each exhaustive when over PagePlacement need a branch for it.
     */
    data object ListingZeroResults : PagePlacement
}
