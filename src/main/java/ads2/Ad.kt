package ads2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search3.Location2
import java.util.Date

/**
 * Base of every ad kind: an ad of a listing (ListingAd) or one of the user's own ads (UserAd).
 */
@Serializable
@SerialName("it.subito.ad.api.ads.Ad")
sealed class Ad {

    abstract val urn: String

    abstract val adType: AdType

    abstract val category: Category2

    abstract val macrocategoryId: String

    abstract val title: String

    abstract val body: String

    abstract val location: Location2

    abstract val mapData: MapData?

    abstract val publicationDate: Date

    abstract val images: List<AdImage>

    abstract val features: List<AdFeature>

    abstract val webUrl: String

    abstract val mobileUrl: String

    abstract val userId: String

    abstract val advertiserType: SellerType

    abstract val advertiserName: String

    abstract val shopName: String?

    abstract val advertiserProTrxEnabled: Boolean
}
