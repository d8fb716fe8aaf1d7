package app.ads.banner

/**
 * Where an ad slot sits: a PagePlacement inside a page, or the InterstitialPlacement.
 */
sealed interface AdPlacement
