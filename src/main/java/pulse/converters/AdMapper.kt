/*
 * Maps an ad to a ClassifiedAd event object under the fixed provider "marketplace" with currency
 * "EUR", taking the ad and list ids from the urn. Ad types are collapsed onto four event types,
 * and a publisher account is attached only for ListingAd.
 */
package pulse.converters

import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.ClassifiedAd
import ads2.Ad
import ads2.AdType
import ads2.ListingAd
import ads2.SellerType
import ads2.UrnUtils
import pricing.findPriceItem

fun Ad.toClassifiedAd(): ClassifiedAd {
    val classifiedAd = ClassifiedAd(
        "marketplace",
        urn,
        webUrl,
        categoryName(this.category.id).orEmpty()
    )
    classifiedAd.adId = UrnUtils.getAdId(this.urn)
    classifiedAd.contentId = UrnUtils.getListId(this.urn)
    classifiedAd.currency = "EUR"
    // Unknown falls back to SELL, and VacationRent counts as RENT.
    classifiedAd.adType = when (this.adType) {
        is AdType.Sell, is AdType.Unknown -> ClassifiedAd.AdType.SELL
        is AdType.Buy -> ClassifiedAd.AdType.BUY
        is AdType.Rent, is AdType.VacationRent -> ClassifiedAd.AdType.RENT
        is AdType.GiveAway -> ClassifiedAd.AdType.GIVE
    }
    // The price is the matched price item's id converted to Double, or null when no item matches.
    classifiedAd.price = this.findPriceItem()?.id?.toDouble()
    classifiedAd.location = fromLocation(this.location)
    classifiedAd.publisher = if (this is ListingAd) {
        Account("marketplace", this.userId).apply {
            accountType = if ((this@toClassifiedAd as? ListingAd)?.advertiserType == SellerType.IMPRESAPIU) {
                Account.AccountType.PROFESSIONAL
            } else {
                Account.AccountType.PRIVATE
            }
        }
    } else {
        null
    }
    // Ads that aren't ListingAd always count as PRIVATE.
    classifiedAd.publisherType = if ((this as? ListingAd)?.advertiserType == SellerType.IMPRESAPIU) {
        ClassifiedAd.PublisherType.PRO
    } else {
        ClassifiedAd.PublisherType.PRIVATE
    }
    classifiedAd.publicationDate = this.publicationDate.toString()

    return classifiedAd
}
