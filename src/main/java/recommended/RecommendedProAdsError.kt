package recommended

/**
 * Why no pro ads are recommended for an ad (SearchDataSourceImpl.clearItem).
 */
sealed interface RecommendedProAdsError {
    /** The ad's search has no ads. */
    data object NoAds : RecommendedProAdsError

    /** The request could not reach the server. */
    data object NetworkFailure : RecommendedProAdsError

    /** The ad is itself a pro ad. */
    data object ProAdsSource : RecommendedProAdsError

    /** The ad's category has no recommendations. */
    data object WrongAdCategory : RecommendedProAdsError

    data object Unknown : RecommendedProAdsError
}
