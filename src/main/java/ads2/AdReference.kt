package ads2

/**
 * An ad to save as a favourite: a listed ad at hand, or only its urn, whose ad is looked up first.
 */
sealed interface AdReference

/**
 * Only the urn of an ad (the property is named as ListingAd's urn is).
 */
data class AdId(val urn: String) : AdReference
