/*
 * Holds a shop record decoded from JSON by kotlinx.serialization, with every field optional and
 * defaulting to null, and lets it travel in an Android Parcel. writeToParcel writes the fields in
 * declaration order and CREATOR reads them back in that same order, so the two must change
 * together. A Parcel carries no field names, so any mismatch in order or type shifts every later
 * read. Nullable nested objects and lists are preceded by an int flag (0 for null, 1 for present),
 * and lists then add their size before the elements.
 */
package it.subito.networking.model.shops

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import it.subito.legacy.ad.Category
import it.subito.legacy.ad.Urls
import it.subito.networking.models.geo.Geo
import it.subito.networking.model.common.Picture
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Some JSON keys differ from the property names: shop_categories maps to categories and
 * active_shop_categories maps to activeCategories.
 */
@Serializable
data class RawShop(
    @SerialName("shop_id") val shopId: String? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("urls") val urls: Urls? = null,
    @SerialName("company_referents") val companyReferents: List<CompanyReferent>? = null,
    @SerialName("email") val email: String? = null,
    @SerialName("slogan") val slogan: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("breaking_news") val breakingNews: String? = null,
    @SerialName("website") val website: String? = null,
    @SerialName("logo") val logo: Picture? = null,
    @SerialName("cover") val cover: Picture? = null,
    @SerialName("address") val address: String? = null,
    @SerialName("geo") val geo: Geo? = null,
    @SerialName("opening_time") val openingTime: OpeningTime? = null,
    @SerialName("gallery") val gallery: List<Picture>? = null,
    @SerialName("phone_numbers") val phoneNumbers: List<PhoneNumber>? = null,
    @SerialName("shop_categories") val categories: List<Category>? = null,
    @SerialName("active_shop_categories") val activeCategories: List<Category>? = null,
    @SerialName("user_id") val userId: String? = null,
) : Parcelable {

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(shopId)
        out.writeString(name)
        // Urls and Geo go through writeParcelable, which records the class name and null state
        // itself, so no flag int is written for them.
        out.writeParcelable(urls, flags)
        // For companyReferents = [a, b] the parcel gets 1, then 2, then the fields of a and then
        // of b inline with no class name. An empty list writes 1, 0 and reads back as an empty
        // list rather than null.
        if (companyReferents == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(companyReferents.size)
            for (i in companyReferents.indices) {
                // Each element writes itself through its own writeToParcel, so the reader must
                // rebuild it with the matching creator and not with readParcelable.
                companyReferents[i].writeToParcel(out, flags)
            }
        }
        out.writeString(email)
        out.writeString(slogan)
        out.writeString(description)
        out.writeString(breakingNews)
        out.writeString(website)
        // logo, cover and openingTime each follow the same pattern: a flag, then the object's
        // fields inline when present.
        if (logo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            logo.writeToParcel(out, flags)
        }
        if (cover == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cover.writeToParcel(out, flags)
        }
        out.writeString(address)
        out.writeParcelable(geo, flags)
        if (openingTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            openingTime.writeToParcel(out, flags)
        }
        if (gallery == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(gallery.size)
            for (i in gallery.indices) {
                gallery[i].writeToParcel(out, flags)
            }
        }
        if (phoneNumbers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(phoneNumbers.size)
            for (i in phoneNumbers.indices) {
                phoneNumbers[i].writeToParcel(out, flags)
            }
        }
        if (categories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(categories.size)
            for (i in categories.indices) {
                // Category elements use writeParcelable, which stores a class name per element, so
                // the reader uses readParcelable with a class loader for them.
                out.writeParcelable(categories[i], flags)
            }
        }
        if (activeCategories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(activeCategories.size)
            for (i in activeCategories.indices) {
                out.writeParcelable(activeCategories[i], flags)
            }
        }
        // userId is written last, so a field added here needs its matching read placed after
        // userId at the end of createFromParcel.
        out.writeString(userId)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android framework looks up by
         * reflection to rebuild a RawShop.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RawShop> = object : Parcelable.Creator<RawShop> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(inParcel: Parcel): RawShop {
                val shopId: String? = inParcel.readString()
                val name: String? = inParcel.readString()
                // RawShop's class loader lets readParcelable resolve the Urls class from the name
                // stored in the parcel.
                val urls: Urls? = inParcel.readParcelable(RawShop::class.java.classLoader)
                val companyReferents: ArrayList<CompanyReferent>? =
                    if (inParcel.readInt() == 0) {
                        null
                    } else {
                        // The size read here presizes the ArrayList, and the loop then reads
                        // exactly that many elements.
                        val size = inParcel.readInt()
                        // CompanyReferent is rebuilt through parcelableCreator, which fetches the
                        // creator of a Parcelize class. The other nested types use their explicit
                        // CREATOR.
                        ArrayList<CompanyReferent>(size)
                            .apply { for (i in 0 until size) add(parcelableCreator<CompanyReferent>().createFromParcel(inParcel)) }
                    }
                val email: String? = inParcel.readString()
                val slogan: String? = inParcel.readString()
                val description: String? = inParcel.readString()
                val breakingNews: String? = inParcel.readString()
                val website: String? = inParcel.readString()
                // The logo and cover reads must stay in the same order as their writes, because
                // both are Pictures and a swap would go unnoticed at runtime.
                val logo: Picture? =
                    if (inParcel.readInt() == 0) null else Picture.CREATOR.createFromParcel(inParcel)
                val cover: Picture? =
                    if (inParcel.readInt() == 0) null else Picture.CREATOR.createFromParcel(inParcel)
                val address: String? = inParcel.readString()
                // geo is read between address and openingTime, matching its place in
                // writeToParcel.
                val geo: Geo? = inParcel.readParcelable(RawShop::class.java.classLoader)
                val openingTime: OpeningTime? =
                    if (inParcel.readInt() == 0) null else OpeningTime.CREATOR.createFromParcel(inParcel)
                val gallery: ArrayList<Picture>? =
                    if (inParcel.readInt() == 0) {
                        null
                    } else {
                        val size = inParcel.readInt()
                        ArrayList<Picture>(size)
                            .apply { for (i in 0 until size) add(Picture.CREATOR.createFromParcel(inParcel)) }
                    }
                val phoneNumbers: ArrayList<PhoneNumber>? =
                    if (inParcel.readInt() == 0) {
                        null
                    } else {
                        val size = inParcel.readInt()
                        ArrayList<PhoneNumber>(size)
                            .apply { for (i in 0 until size) add(PhoneNumber.CREATOR.createFromParcel(inParcel)) }
                    }
                // Category entries are added as read, without a null check
                val categories: ArrayList<Category?>? =
                    if (inParcel.readInt() == 0) {
                        null
                    } else {
                        val size = inParcel.readInt()
                        ArrayList<Category?>(size)
                            .apply { for (i in 0 until size) add(inParcel.readParcelable(RawShop::class.java.classLoader)) }
                    }
                val activeCategories: ArrayList<Category?>? =
                    if (inParcel.readInt() == 0) {
                        null
                    } else {
                        val size = inParcel.readInt()
                        ArrayList<Category?>(size)
                            .apply { for (i in 0 until size) add(inParcel.readParcelable(RawShop::class.java.classLoader)) }
                    }
                val userId: String? = inParcel.readString()
                // The category lists are built with nullable element types and cast to
                // List<Category>? to fit the constructor. The unchecked cast is why the Suppress
                // annotation sits above createFromParcel.
                return RawShop(
                    shopId, name, urls, companyReferents, email, slogan, description,
                    breakingNews, website, logo, cover, address, geo, openingTime, gallery,
                    phoneNumbers, categories as List<Category>?, activeCategories as List<Category>?, userId
                )
            }

            // Returns an array of the requested size with every slot null, for the framework to
            // fill when it unparcels arrays of RawShop.
            override fun newArray(size: Int): Array<RawShop?> = arrayOfNulls(size)
        }
    }
}
