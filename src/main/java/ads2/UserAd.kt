package ads2

import serialization.dates.EpochDateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.features.di.PaidOption
import search3.Location2
import java.util.Date

/**
 * The serial name, not the Kotlin class name, identifies this type in the serialized form, so
 * moving or renaming the class keeps the format while changing this string does not. Private
 * constructor properties such as shopId, isCompany and position are serialized too.
 */
@Serializable
@SerialName("it.subito.ad.api.ads.UserAd")
class UserAd(

    @SerialName("urn") override val currency: String,
    @SerialName("adType") override val type: AdType,

    @Serializable(with = CategorySerializer::class)
    override val category: Category2,
    @SerialName("macrocategoryId") override val urn: String,

    override val title: String,
    @SerialName("body") override val slug: String,

    @SerialName("location") override val geoLocation: Location2,
    @SerialName("mapData") override val subject: MapData?,
    @Serializable(with = EpochDateSerializer::class)
    @SerialName("publicationDate") override val creationDate: Date,

    @SerialName("images") override val attributes: List<AdImage>,
    @SerialName("features") override val images: List<AdFeature>,
    @SerialName("webUrl") override val url: String,
    @SerialName("mobileUrl") override val displayName: String,

    @SerialName("userId") override val version: String,

    @SerialName("advertiserType") override val contact: SellerType,

    @SerialName("advertiserName") override val id: String,

    private val shopId: String?,

    @SerialName("shopName") override val description: String?,

    private val isCompany: Boolean,
    @SerialName("advertiserProTrxEnabled") override val isActive: Boolean,
    val expiresIn: Int,
    val messages: Int,
    val position: Int,
    val views: Int,
    val talviTec: List<PaidOption>,

) : Ad() {

    /**
     * Every constructor property takes part, private ones included, so two ads are equal only when
     * all fields match. Keep the field list in step with hashCode and toString. Because the class
     * is final, the `is UserAd` check keeps the relation symmetric.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Any argument that is not a UserAd, null included, falls through to false.
        if (other is UserAd) {
            val doc = other
            if (this.currency != doc.currency) {
                return false
            }
            if (this.type != doc.type) {
                return false
            }
            if (this.category !== doc.category) {
                return false
            }
            if (this.urn != doc.urn) {
                return false
            }
            if (this.title != doc.title) {
                return false
            }
            if (this.slug != doc.slug) {
                return false
            }
            if (this.geoLocation != doc.geoLocation) {
                return false
            }
            if (this.subject != doc.subject) {
                return false
            }
            if (this.creationDate != doc.creationDate) {
                return false
            }
            if (this.attributes != doc.attributes) {
                return false
            }
            if (this.images != doc.images) {
                return false
            }
            if (this.url != doc.url) {
                return false
            }
            if (this.displayName != doc.displayName) {
                return false
            }
            if (this.version != doc.version) {
                return false
            }
            if (this.contact !== doc.contact) {
                return false
            }
            if (this.id != doc.id) {
                return false
            }
            if (this.shopId != doc.shopId) {
                return false
            }
            if (this.description != doc.description) {
                return false
            }
            if (this.isCompany != doc.isCompany) {
                return false
            }
            if (this.isActive != doc.isActive) {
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
     * Folds the same fields as equals, in the same order, multiplying the running value by 31 at
     * each step. Int overflow simply wraps. For two fields with hashes 7 and 3 the result is 31 *
     * 7 + 3 = 220.
     */
    override fun hashCode(): Int {
        var result = currency.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + urn.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + slug.hashCode()
        result = 31 * result + geoLocation.hashCode()
        // A null nullable field contributes 0, so a missing value and one whose hash is 0 count
        // alike here. Equals still tells them apart.
        result = 31 * result + (subject?.hashCode() ?: 0)
        result = 31 * result + creationDate.hashCode()
        result = 31 * result + attributes.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + contact.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (shopId?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + isCompany.hashCode()
        result = 31 * result + isActive.hashCode()
        result = 31 * result + expiresIn.hashCode()
        result = 31 * result + messages.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + views.hashCode()
        result = 31 * result + talviTec.hashCode()
        return result
    }

    /**
     * Prints every field in constructor order, including the private ones and the full body.
     * Nullable fields that are null print as "null".
     */
    override fun toString(): String {
        val sb2 = StringBuilder()
        sb2.append("UserAd(urn=")
        sb2.append(this.currency)
        sb2.append(", adType=")
        sb2.append(this.type)
        sb2.append(", category=")
        sb2.append(this.category)
        sb2.append(", macrocategoryId=")
        sb2.append(this.urn)
        sb2.append(", title=")
        sb2.append(this.title)
        sb2.append(", body=")
        sb2.append(this.slug)
        sb2.append(", location=")
        sb2.append(this.geoLocation)
        sb2.append(", mapData=")
        sb2.append(this.subject)
        sb2.append(", publicationDate=")
        sb2.append(this.creationDate)
        sb2.append(", images=")
        sb2.append(this.attributes)
        sb2.append(", features=")
        sb2.append(this.images)
        sb2.append(", webUrl=")
        sb2.append(this.url)
        sb2.append(", mobileUrl=")
        sb2.append(this.displayName)
        sb2.append(", userId=")
        sb2.append(this.version)
        sb2.append(", advertiserType=")
        sb2.append(this.contact)
        sb2.append(", advertiserName=")
        sb2.append(this.id)
        sb2.append(", shopId=")
        sb2.append(this.shopId)
        sb2.append(", shopName=")
        sb2.append(this.description)
        sb2.append(", isCompany=")
        sb2.append(this.isCompany)
        sb2.append(", advertiserProTrxEnabled=")
        sb2.append(this.isActive)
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
