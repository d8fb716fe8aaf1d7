/*
 * Holds a shop's profile (contact fields, media, location, schedule, referents, phone numbers and
 * category lists) and flattens it into a Parcel by hand. writeToParcel and
 * CREATOR.createFromParcel walk the fields in the same sequence. Nullable strings go through
 * writeString/readString, and geo is written as a nested parcelable with its class name.
 * openingTime, the referents and the phone numbers are written inline without class names and read
 * back through their creators directly. Any field that is added or reordered must be changed
 * identically in both methods.
 */
package it.subito.shops.api.models

import android.os.Parcel
import android.os.Parcelable

import it.subito.networking.models.geo.Geo
import kotlinx.parcelize.parcelableCreator

class Shop(
    val id: String,
    val name: String?,
    private val email: String?,
    val slogan: String?,
    val description: String?,
    val website: String?,
    val logo: String?,
    val cover: String?,
    val address: String?,
    val geo: Geo?,
    val openingTime: OpeningTime,
    val userId: String?,
    val companyReferents: List<CompanyReferent>,
    val gallery: List<String>,
    val phoneNumbers: List<PhoneNumber>,
    val proCategories: List<String>,
    val activeCategories: List<String>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(email)
        dest.writeString(slogan)
        dest.writeString(description)
        dest.writeString(website)
        dest.writeString(logo)
        dest.writeString(cover)
        dest.writeString(address)
        dest.writeParcelable(geo, flags)
        // openingTime is written inline, with no class name or null marker, so the reader must
        // call OpeningTime.CREATOR at this exact position rather than readParcelable.
        openingTime.writeToParcel(dest, flags)
        dest.writeString(userId)
        // Lists of parcelables are written as a size followed by the bare items
        dest.writeInt(companyReferents.size)
        for (companyReferent in companyReferents) {
            companyReferent.writeToParcel(dest, flags)
        }
        // writeStringList records its own length ahead of the strings, which createStringArrayList
        // reads back.
        dest.writeStringList(gallery)
        dest.writeInt(phoneNumbers.size)
        for (phoneNumber in phoneNumbers) {
            phoneNumber.writeToParcel(dest, flags)
        }
        dest.writeStringList(proCategories)
        dest.writeStringList(activeCategories)
    }

    /**
     * The list fields are compared with List equality, so element order matters and each item's
     * own equals decides.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shop) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (email != other.email) return false
        if (slogan != other.slogan) return false
        if (description != other.description) return false
        if (website != other.website) return false
        if (logo != other.logo) return false
        if (cover != other.cover) return false
        if (address != other.address) return false
        if (geo != other.geo) return false
        if (openingTime != other.openingTime) return false
        if (userId != other.userId) return false
        if (companyReferents != other.companyReferents) return false
        if (gallery != other.gallery) return false
        if (phoneNumbers != other.phoneNumbers) return false
        if (proCategories != other.proCategories) return false
        if (activeCategories != other.activeCategories) return false

        return true
    }

    /**
     * A null field contributes 0, which agrees with equals treating two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (slogan?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (website?.hashCode() ?: 0)
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (geo?.hashCode() ?: 0)
        result = 31 * result + openingTime.hashCode()
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + companyReferents.hashCode()
        result = 31 * result + gallery.hashCode()
        result = 31 * result + phoneNumbers.hashCode()
        result = 31 * result + proCategories.hashCode()
        result = 31 * result + activeCategories.hashCode()
        return result
    }

    override fun toString(): String {
        return "Shop(" +
            "id=$id, " +
            "name=$name, " +
            "email=$email, " +
            "slogan=$slogan, " +
            "description=$description, " +
            "website=$website, " +
            "logo=$logo, " +
            "cover=$cover, " +
            "address=$address, " +
            "geo=$geo, " +
            "openingTime=$openingTime, " +
            "userId=$userId, " +
            "companyReferents=$companyReferents, " +
            "gallery=$gallery, " +
            "phoneNumbers=$phoneNumbers, " +
            "proCategories=$proCategories, " +
            "activeCategories=$activeCategories" +
            ")"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Shop> {
            // The read sequence mirrors writeToParcel exactly. id is the only string forced
            // non-null, and each other readString may return null.
            override fun createFromParcel(parcel: Parcel) = Shop(
                id = parcel.readString()!!,
                name = parcel.readString(),
                email = parcel.readString(),
                slogan = parcel.readString(),
                description = parcel.readString(),
                website = parcel.readString(),
                logo = parcel.readString(),
                cover = parcel.readString(),
                address = parcel.readString(),
                geo = parcel.readParcelable(Shop::class.java.classLoader),
                openingTime = OpeningTime.CREATOR.createFromParcel(parcel),
                userId = parcel.readString(),
                companyReferents = parcel.readInt().let { size ->
                    ArrayList<CompanyReferent>(size)
                        .apply { repeat(size) { add(parcelableCreator<CompanyReferent>().createFromParcel(parcel)) } }
                },
                gallery = parcel.createStringArrayList()!!,
                phoneNumbers = parcel.readInt().let { size ->
                    ArrayList<PhoneNumber>(size)
                        .apply { repeat(size) { add(PhoneNumber.CREATOR.createFromParcel(parcel)) } }
                },
                proCategories = parcel.createStringArrayList()!!,
                activeCategories = parcel.createStringArrayList()!!
            )

            override fun newArray(size: Int): Array<Shop?> = arrayOfNulls(size)
        }
    }
}
