/*
 * Holds one listing ad as decoded by kotlinx.serialization, with every field optional and
 * defaulting to null, and moves it across Android parcels by hand. writeToParcel and the CREATOR's
 * createFromParcel share one fixed field order and encoding, so a change to one must be mirrored
 * in the other. Nested models written through their own writeToParcel are preceded by a 0/1
 * presence flag, lists add a size, and geo and adType go through writeParcelable instead. equals,
 * hashCode and toString are written out over all twelve fields.
 */
package it.subito.search.api.models.listingAd

import android.os.Parcel
import android.os.Parcelable
import it.subito.image.api.adimage.NetworkImage
import it.subito.networking.models.geo.Geo
import it.subito.networking.models.search.DataValue
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Two properties take JSON keys that differ from their names: adType reads "type" and
 * talviTecVisibility reads "visibility_options".
 */
@Serializable
class ListingAdNetworkModel(
        val dates: Dates? = null,
        val features: List<Feature>? = null,
        val images: List<NetworkImage>? = null,
        val urn: String? = null,
        val geo: Geo? = null,
        val category: Category? = null,
        @SerialName("type")
        val adType: DataValue? = null,
        val subject: String? = null,
        val body: String? = null,
        val urls: Urls? = null,
        val advertiser: Advertiser? = null,
        @SerialName("visibility_options")
        val talviTecVisibility: TalviTecVisibility? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListingAdNetworkModel> = object : Parcelable.Creator<ListingAdNetworkModel> {
            // Reads fields in exactly the order writeToParcel wrote them; a 0 flag yields null
            // without consuming nested data, otherwise the matching creator reads the object
            // inline, since no class name was written for it.
            override fun createFromParcel(parcel: Parcel) = ListingAdNetworkModel(
                    dates = if (parcel.readInt() == 0) null else Dates.CREATOR.createFromParcel(parcel),
                    features = if (parcel.readInt() == 0) null else {
                        // The size written after the presence flag presizes the list and sets how
                        // many elements are read.
                        val size = parcel.readInt()
                        ArrayList<Feature>(size).apply { repeat(size) { add(Feature.CREATOR.createFromParcel(parcel)) } }
                    },
                    images = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<NetworkImage>(size).apply {
                            // Images were written with writeParcelable, so each carries its class
                            // name and is read back with this class's loader; the result is
                            // asserted non-null.
                            repeat(size) { add(parcel.readParcelable(ListingAdNetworkModel::class.java.classLoader)!!) }
                        }
                    },
                    urn = parcel.readString(),
                    geo = parcel.readParcelable(ListingAdNetworkModel::class.java.classLoader),
                    category = if (parcel.readInt() == 0) null else Category.CREATOR.createFromParcel(parcel),
                    adType = parcel.readParcelable(ListingAdNetworkModel::class.java.classLoader),
                    subject = parcel.readString(),
                    body = parcel.readString(),
                    urls = if (parcel.readInt() == 0) null else parcelableCreator<Urls>().createFromParcel(parcel),
                    advertiser = if (parcel.readInt() == 0) null else parcelableCreator<Advertiser>().createFromParcel(parcel),
                    talviTecVisibility = if (parcel.readInt() == 0) null else TalviTecVisibility.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<ListingAdNetworkModel?> {
                // Fresh arrays start with every slot null.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each step here has a twin in createFromParcel; reordering or adding a field on one side only
     * shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A flag of 0 marks null; 1 means the object's own fields follow directly.
        if (dates == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dates.writeToParcel(dest, flags)
        }
        if (features == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For a list of three features this writes 1, then 3, then the three features back to
            // back.
            dest.writeInt(features.size)
            for (feature in features) {
                feature.writeToParcel(dest, flags)
            }
        }
        if (images == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(images.size)
            for (image in images) {
                dest.writeParcelable(image, flags)
            }
        }
        // writeString handles null itself, so urn, subject and body need no flag.
        dest.writeString(urn)
        dest.writeParcelable(geo, flags)
        if (category == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            category.writeToParcel(dest, flags)
        }
        dest.writeParcelable(adType, flags)
        dest.writeString(subject)
        dest.writeString(body)
        if (urls == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            urls.writeToParcel(dest, flags)
        }
        if (advertiser == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            advertiser.writeToParcel(dest, flags)
        }
        if (talviTecVisibility == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            talviTecVisibility.writeToParcel(dest, flags)
        }
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Compares all twelve fields with ==, which for lists means element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListingAdNetworkModel) return false
        if (dates != other.dates) return false
        if (features != other.features) return false
        if (images != other.images) return false
        if (urn != other.urn) return false
        if (geo != other.geo) return false
        if (category != other.category) return false
        if (adType != other.adType) return false
        if (subject != other.subject) return false
        if (body != other.body) return false
        if (urls != other.urls) return false
        if (advertiser != other.advertiser) return false
        return talviTecVisibility == other.talviTecVisibility
    }

    /**
     * Combines field hashes with multiplier 31, treating null as 0; if only urn is set with hash
     * h, the result is h times 31 to the eighth, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = dates?.hashCode() ?: 0
        result = 31 * result + (features?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (urn?.hashCode() ?: 0)
        result = 31 * result + (geo?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (adType?.hashCode() ?: 0)
        result = 31 * result + (subject?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (urls?.hashCode() ?: 0)
        result = 31 * result + (advertiser?.hashCode() ?: 0)
        result = 31 * result + (talviTecVisibility?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field by name, printing null for absent ones.
     */
    override fun toString(): String {
        return "ListingAdNetworkModel(dates=$dates, features=$features, images=$images, urn=$urn, geo=$geo, category=$category, adType=$adType, subject=$subject, body=$body, urls=$urls, advertiser=$advertiser, talviTecVisibility=$talviTecVisibility)"
    }
}
