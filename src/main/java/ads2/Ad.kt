package ads2

import kotlinx.serialization.Serializable
import search3.Location2
import java.util.Date

/**
 * Base of every ad kind. Its serializer is built by the serialization plugin and shared by every
 * caller of Ad.serializer(); ListingAd and UserAd are its subclasses.
 */
@Serializable
sealed class Ad {

    abstract val adType: AdType

    abstract val advertiserName: String

    abstract val advertiserProTrxEnabled: Boolean

    abstract val advertiserType: SellerType

    abstract val title: String

    abstract val category: Category2

    abstract val features: List<AdFeature>

    abstract val images: List<AdImage>

    abstract val location: Location2

    abstract val macrocategoryId: String

    abstract val mapData: MapData?

    abstract val body: String

    abstract val publicationDate: Date

    abstract val shopName: String?

    abstract val webUrl: String

    abstract val urn: String

    abstract val userId: String

    abstract val mobileUrl: String
}
