package app.ads.banner

/**
 * The only instance. This type is an AdPlacement but not a PagePlacement; unlike the page
 * placements, its text keeps the "Placement" suffix.
 */
data object InterstitialPlacement : AdPlacement
