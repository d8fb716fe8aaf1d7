package app.ads.banner

/**
 * The banner sizes' source that `app.ads2.BannerRepository` extends; its members are the repository's own.
 */
interface BannerSource
