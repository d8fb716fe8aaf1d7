/*
 * Holds a shop's profile as a set of nullable fields and moves it between Android components
 * through a Parcel. writeToParcel and the CREATOR's createFromParcel must handle the fields in the
 * same order and with the same encoding, because a Parcel carries no field names. Nested nullable
 * objects and the two object lists are preceded by an int presence flag, while string lists rely
 * on the Parcel's own null handling. equals, hashCode and toString cover all nineteen constructor
 * fields, the private ones included.
 */
package it.subito.networking.model.shops

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import it.subito.legacy.ad.Urls
import it.subito.networking.models.geo.Geo

/**
 * Every field is nullable, so a Shop can be built from a partial payload. urls, email and
 * breakingNews are private, so within this class they are used only for parcelling, equality,
 * hashing and toString.
 */
class Shop(

    val shopId: String?,

    val name: String?,

    private val urls: Urls?,

    private val email: String?,

    val slogan: String?,

    val description: String?,

    private val breakingNews: String?,

    val website: String?,

    val logo: String?,

    val cover: String?,

    val address: String?,

    val geo: Geo?,

    val openingTime: OpeningTime?,

    val userId: String?,

    val companyReferents: List<CompanyReferent>?,

    val gallery: List<String>?,

    val phoneNumbers: List<PhoneNumber>?,

    val proCategories: List<String>?,

    val activeCategories: List<String>?

) : Parcelable {

    /**
     * Reports no special contents, such as file descriptors, for this object's parcel.
     */
    override fun describeContents() = 0

    /**
     * Writes fields in constructor order, and createFromParcel reads them back by position. Any
     * write added, removed or moved here must be mirrored there, or every later field is read from
     * the wrong offset.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shopId)
        dest.writeString(name)
        dest.writeParcelable(urls, flags)
        dest.writeString(email)
        dest.writeString(slogan)
        dest.writeString(description)
        dest.writeString(breakingNews)
        dest.writeString(website)
        dest.writeString(logo)
        dest.writeString(cover)
        dest.writeString(address)
        dest.writeParcelable(geo, flags)

        // A 0 marks a missing opening time, and nothing else is written for it. A 1 is followed by
        // the object's own payload, which the reader hands to OpeningTime.CREATOR.
        if (openingTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            openingTime.writeToParcel(dest, flags)
        }

        dest.writeString(userId)
        // Object lists are written as a flag, then a size, then the elements. Two referents write
        // 1, 2 and then two payloads. A null list writes only 0, and an empty list writes 1, 0, so
        // null and empty come back as different values.
        if (companyReferents == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(companyReferents.size)
            for (companyReferent in companyReferents) {
                companyReferent.writeToParcel(dest, flags)
            }
        }

        // writeStringList encodes null itself, so gallery needs no separate flag. The reader
        // matches it with createStringArrayList.
        dest.writeStringList(gallery)

        // Uses the same flag, size and elements layout as the referents, and is read back through
        // PhoneNumber.CREATOR.
        if (phoneNumbers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(phoneNumbers.size)
            for (phoneNumber in phoneNumbers) {
                phoneNumber.writeToParcel(dest, flags)
            }
        }

        dest.writeStringList(proCategories)
        dest.writeStringList(activeCategories)
    }

    /**
     * Compares all nineteen fields in declaration order and stops at the first mismatch. Lists are
     * compared with ==, so two shops whose lists hold equal elements in the same order are equal
     * even when the list instances differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Shop) {
            return false
        }

        val shop = other

        if (shopId != shop.shopId) {
            return false
        }
        if (name != shop.name) {
            return false
        }
        if (urls != shop.urls) {
            return false
        }
        if (email != shop.email) {
            return false
        }
        if (slogan != shop.slogan) {
            return false
        }
        if (description != shop.description) {
            return false
        }
        if (breakingNews != shop.breakingNews) {
            return false
        }
        if (website != shop.website) {
            return false
        }
        if (logo != shop.logo) {
            return false
        }
        if (cover != shop.cover) {
            return false
        }
        if (address != shop.address) {
            return false
        }
        if (geo != shop.geo) {
            return false
        }
        if (openingTime != shop.openingTime) {
            return false
        }
        if (userId != shop.userId) {
            return false
        }

        if (companyReferents != shop.companyReferents) {
            return false
        }

        if (gallery != shop.gallery) {
            return false
        }

        if (phoneNumbers != shop.phoneNumbers) {
            return false
        }

        // The two category lists are folded into one expression. A differing proCategories returns
        // false; otherwise the result is whether activeCategories match.
        return if (proCategories != shop.proCategories) false else activeCategories == shop.activeCategories
    }

    /**
     * Uses the same fields as equals, so equal shops share a hash. Each step multiplies the
     * running value by 31 and adds the next field's hash, with a null field adding 0.
     */
    override fun hashCode(): Int {
        var result = shopId?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (urls?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (slogan?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (breakingNews?.hashCode() ?: 0)
        result = 31 * result + (website?.hashCode() ?: 0)
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (geo?.hashCode() ?: 0)
        result = 31 * result + (openingTime?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        // These nullable lists call hashCode without a null check. Kotlin's nullable hashCode
        // extension returns 0 for null, which matches the ?: 0 used above.
        result = 31 * result + companyReferents.hashCode()
        result = 31 * result + gallery.hashCode()
        result = 31 * result + phoneNumbers.hashCode()
        result = 31 * result + proCategories.hashCode()
        result = 31 * result + activeCategories.hashCode()
        return result
    }

    /**
     * Prints every field, the private ones included, and a null field appears as the text null.
     */
    override fun toString(): String {
        return "Shop(" +
            "shopId=" + shopId +
            ", name=" + name +
            ", urls=" + urls +
            ", email=" + email +
            ", slogan=" + slogan +
            ", description=" + description +
            ", breakingNews=" + breakingNews +
            ", website=" + website +
            ", logo=" + logo +
            ", cover=" + cover +
            ", address=" + address +
            ", geo=" + geo +
            ", openingTime=" + openingTime +
            ", userId=" + userId +
            ", companyReferents=" + companyReferents +
            ", gallery=" + gallery +
            ", phoneNumbers=" + phoneNumbers +
            ", proCategories=" + proCategories +
            ", activeCategories=" + activeCategories +
            ")"
    }

    /**
     * Acts as the Parcelable.Creator that the platform looks up under the name CREATOR to rebuild
     * shops.
     */
    companion object CREATOR : Parcelable.Creator<Shop> {
        override fun createFromParcel(source: Parcel): Shop {
            // Arguments are read in exactly the write order. For the three flagged values the flag
            // is read first, and a 0 yields null without reading anything more.
            return Shop(
                source.readString(),
                source.readString(),
                source.readParcelable(it.subito.networking.model.shops.Shop::class.java.classLoader),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readParcelable(it.subito.networking.model.shops.Shop::class.java.classLoader),
                if (source.readInt() == 0) null else it.subito.networking.model.shops.OpeningTime.CREATOR.createFromParcel(
                    source
                ),
                source.readString(),
                if (source.readInt() == 0) null else mutableListOf<CompanyReferent>().apply {
                    // The range 0 until readInt() reads the count once, when the range is built,
                    // and each iteration then reads one referent. Because i always equals the
                    // current size, add(i, …) just appends the referents in order.
                    for (i in 0 until source.readInt()) {
                        add(
                            i,
                            parcelableCreator<CompanyReferent>().createFromParcel(
                                source
                            )
                        )
                    }
                },
                source.createStringArrayList(),
                if (source.readInt() == 0) null else mutableListOf<PhoneNumber>().apply {
                    // Mirrors the referent loop: reads the count first, then reads that many
                    // PhoneNumber payloads.
                    for (i in 0 until source.readInt()) {
                        add(
                            i,
                            it.subito.networking.model.shops.PhoneNumber.CREATOR.createFromParcel(
                                source
                            )
                        )
                    }
                },
                source.createStringArrayList(),
                source.createStringArrayList()
            )
        }

        /**
         * Allocates the typed array the Parcelable contract asks for, with every slot null.
         */
        override fun newArray(size: Int): Array<Shop?> {
            return arrayOfNulls(size)
        }
    }
}
