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

    abstract val type: AdType

    abstract val id: String

    abstract val isActive: Boolean

    abstract val contact: SellerType

    abstract val title: String

    abstract val category: Category2

    abstract val images: List<AdFeature>

    abstract val attributes: List<AdImage>

    abstract val geoLocation: Location2

    abstract val urn: String

    abstract val subject: MapData?

    abstract val slug: String

    abstract val creationDate: Date

    abstract val description: String?

    abstract val url: String

    abstract val currency: String

    abstract val version: String

    abstract val displayName: String
}
