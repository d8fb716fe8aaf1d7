/*
 * Holds one advertisement as an immutable, serializable value that extends Ad, with value-based
 * equality, hashing and a readable dump hand-written over the same 25 constructor properties. The
 * properties marked override implement members declared by Ad, while shopId and isCompany stay
 * private yet still count in equals, hashCode and toString. Category and the publication date are
 * converted by custom serializers. Any property added to the constructor must be added by hand to
 * all three methods, or equal ads could print differently or hash apart.
 */
package ads2

import serialization.dates.EpochDateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.features.di.PaidOption
import search3.Location2
import java.util.Date

/**
 * The fixed serial name, not the Kotlin class name, identifies this type in serialized form, so
 * renaming or moving the class keeps existing data readable as long as this string is unchanged.
 */
@Serializable
@SerialName("it.subito.ad.api.ads.UserAd")
class UserAd(

    override val urn: String,
    override val adType: AdType,

    @Serializable(with = CategorySerializer::class)
    override val category: Category2,
    override val macrocategoryId: String,

    override val title: String,
    override val body: String,

    override val location: Location2,
    override val mapData: MapData?,
    @Serializable(with = EpochDateSerializer::class)
    override val publicationDate: Date,

    override val images: List<AdImage>,
    override val features: List<AdFeature>,
    override val webUrl: String,
    override val mobileUrl: String,

    override val userId: String,

    override val advertiserType: SellerType,

    override val advertiserName: String,

    private val shopId: String?,

    override val shopName: String?,

    private val isCompany: Boolean,
    override val advertiserProTrxEnabled: Boolean,
    val expiresIn: Int,
    val messages: Int,
    val position: Int,
    val views: Int,
    val talviTec: List<PaidOption>,

) : Ad() {

    /**
     * Checks the properties in constructor order and returns false at the first difference.
     * Properties declared later are then never compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // UserAd is final, so this test only accepts UserAd instances, and a null or any other Ad
        // subclass falls through to false.
        if (other is UserAd) {
            val doc = other
            if (this.urn != doc.urn) {
                return false
            }
            if (this.adType != doc.adType) {
                return false
            }
            // Category is compared by reference, so only the very same instance matches. Two
            // separately built but equal categories make the ads unequal, even though hashCode
            // still uses category.hashCode().
            if (this.category !== doc.category) {
                return false
            }
            if (this.macrocategoryId != doc.macrocategoryId) {
                return false
            }
            if (this.title != doc.title) {
                return false
            }
            if (this.body != doc.body) {
                return false
            }
            if (this.location != doc.location) {
                return false
            }
            if (this.mapData != doc.mapData) {
                return false
            }
            if (this.publicationDate != doc.publicationDate) {
                return false
            }
            // List equality compares element by element in order, so the same images in a
            // different order make the ads unequal.
            if (this.images != doc.images) {
                return false
            }
            if (this.features != doc.features) {
                return false
            }
            if (this.webUrl != doc.webUrl) {
                return false
            }
            if (this.mobileUrl != doc.mobileUrl) {
                return false
            }
            if (this.userId != doc.userId) {
                return false
            }
            // Like category, advertiserType is compared by reference rather than with equals.
            if (this.advertiserType !== doc.advertiserType) {
                return false
            }
            if (this.advertiserName != doc.advertiserName) {
                return false
            }
            // Both shopId and shopName are nullable, and != treats two nulls as equal and a null
            // against a non-null as unequal.
            if (this.shopId != doc.shopId) {
                return false
            }
            if (this.shopName != doc.shopName) {
                return false
            }
            if (this.isCompany != doc.isCompany) {
                return false
            }
            if (this.advertiserProTrxEnabled != doc.advertiserProTrxEnabled) {
                return false
            }
            if (this.expiresIn != doc.expiresIn) {
                return false
            }
            if (this.messages != doc.messages) {
                return false
            }
            if (this.position != doc.position) {
                return false
            }
            if (this.views != doc.views) {
                return false
            }
            if (this.talviTec != doc.talviTec) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * Folds each property's hash as result = 31 * result + hash, in the same order as equals. For
     * example, if urn hashes to 1 and adType to 2, the result after the second step is 31 * 1 + 2
     * = 33. Int arithmetic wraps silently on overflow, which is harmless for a hash.
     */
    override fun hashCode(): Int {
        var result = urn.hashCode()
        result = 31 * result + adType.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + macrocategoryId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + location.hashCode()
        // A null mapData contributes 0, so equal ads that both lack map data still hash alike. The
        // same holds for shopId and shopName below.
        result = 31 * result + (mapData?.hashCode() ?: 0)
        result = 31 * result + publicationDate.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + features.hashCode()
        result = 31 * result + webUrl.hashCode()
        result = 31 * result + mobileUrl.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + advertiserType.hashCode()
        result = 31 * result + advertiserName.hashCode()
        result = 31 * result + (shopId?.hashCode() ?: 0)
        result = 31 * result + (shopName?.hashCode() ?: 0)
        result = 31 * result + isCompany.hashCode()
        result = 31 * result + advertiserProTrxEnabled.hashCode()
        result = 31 * result + expiresIn.hashCode()
        result = 31 * result + messages.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + views.hashCode()
        result = 31 * result + talviTec.hashCode()
        return result
    }

    /**
     * Prints every property, the private shopId and isCompany included, in constructor order as
     * name=value pairs. Nested values use their own toString, and nulls print as the text null.
     */
    override fun toString(): String {
        val sb2 = StringBuilder()
        sb2.append("UserAd(urn=")
        sb2.append(this.urn)
        sb2.append(", adType=")
        sb2.append(this.adType)
        sb2.append(", category=")
        sb2.append(this.category)
        sb2.append(", macrocategoryId=")
        sb2.append(this.macrocategoryId)
        sb2.append(", title=")
        sb2.append(this.title)
        sb2.append(", body=")
        sb2.append(this.body)
        sb2.append(", location=")
        sb2.append(this.location)
        sb2.append(", mapData=")
        sb2.append(this.mapData)
        sb2.append(", publicationDate=")
        sb2.append(this.publicationDate)
        sb2.append(", images=")
        sb2.append(this.images)
        sb2.append(", features=")
        sb2.append(this.features)
        sb2.append(", webUrl=")
        sb2.append(this.webUrl)
        sb2.append(", mobileUrl=")
        sb2.append(this.mobileUrl)
        sb2.append(", userId=")
        sb2.append(this.userId)
        sb2.append(", advertiserType=")
        sb2.append(this.advertiserType)
        sb2.append(", advertiserName=")
        sb2.append(this.advertiserName)
        sb2.append(", shopId=")
        sb2.append(this.shopId)
        sb2.append(", shopName=")
        sb2.append(this.shopName)
        sb2.append(", isCompany=")
        sb2.append(this.isCompany)
        sb2.append(", advertiserProTrxEnabled=")
        sb2.append(this.advertiserProTrxEnabled)
        sb2.append(", expiresIn=")
        sb2.append(this.expiresIn)
        sb2.append(", messages=")
        sb2.append(this.messages)
        sb2.append(", position=")
        sb2.append(this.position)
        sb2.append(", views=")
        sb2.append(this.views)
        sb2.append(", talviTec=")
        sb2.append(this.talviTec)
        sb2.append(")")
        return sb2.toString()
    }
}
