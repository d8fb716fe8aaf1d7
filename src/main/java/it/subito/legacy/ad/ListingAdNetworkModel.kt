/*
 * Holds a listing ad decoded from network JSON with kotlinx.serialization, and lets it be passed
 * between Android components as a Parcelable. writeToParcel flattens the properties in a fixed
 * order. ListingAdNetworkModelCreator rebuilds the object by reading that same sequence back, so
 * the two must always be changed together. The companion's CREATOR field is how Android finds the
 * creator when unparcelling.
 */
package it.subito.legacy.ad

import android.os.Parcel
import android.os.Parcelable
import it.subito.image.api.adimage.NetworkImage
import it.subito.networking.models.geo.Geo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so any JSON key may be absent; "type" and
 * "visibility_options" map to renamed properties.
 */
@Serializable
data class ListingAdNetworkModel(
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
    val talviTecVisibility: TalviTecVisibility? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable object is preceded by a presence int, 1 or 0. For example, a null dates
        // writes just 0, and the reader then treats the next int as the features flag.
        if (dates == null) out.writeInt(0) else { out.writeInt(1); dates.writeToParcel(out, flags) }
        if (features == null) out.writeInt(0) else {
            out.writeInt(1);
            // Lists write the flag, then the element count, then each element, so the reader knows
            // how many items to consume.
            out.writeInt(features.size);
            for(feature in features) feature.writeToParcel(out, flags) }
        if (images == null) out.writeInt(0) else {
            out.writeInt(1);
            out.writeInt(images.size);
            // Images go through writeParcelable, unlike the other nested types, so they are read
            // back with readParcelable rather than a CREATOR.
            for(image in images) out.writeParcelable(image, flags) }
        // Strings need no presence flag, since writeString and readString carry null themselves.
        out.writeString(urn)
        if (geo == null) out.writeInt(0) else { out.writeInt(1); geo.writeToParcel(out, flags) }
        if (category == null) out.writeInt(0) else { out.writeInt(1); category.writeToParcel(out, flags) }
        if (adType == null) out.writeInt(0) else { out.writeInt(1); adType.writeToParcel(out, flags) }
        out.writeString(subject)
        out.writeString(body)
        if (urls == null) out.writeInt(0) else { out.writeInt(1); urls.writeToParcel(out, flags) }
        if (advertiser == null) out.writeInt(0) else { out.writeInt(1); advertiser.writeToParcel(out, flags) }
        if (talviTecVisibility == null) out.writeInt(0) else { out.writeInt(1); talviTecVisibility.writeToParcel(out, flags) }
    }

    class ListingAdNetworkModelCreator : Parcelable.Creator<ListingAdNetworkModel> {
        override fun newArray(size: Int): Array<ListingAdNetworkModel?> {
            return arrayOfNulls(size)
        }

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(`in`: Parcel): ListingAdNetworkModel {
            // Arguments are positional and read in exactly the order writeToParcel wrote them.
            return ListingAdNetworkModel(
                if (`in`.readInt() == 0) null else Dates.CREATOR.createFromParcel(`in`),
                if (`in`.readInt() == 0) null else {
                    val size = `in`.readInt();                         val list = ArrayList<Feature>(size);
                    var i = 0; while (i != size) { list.add(Feature.CREATOR.createFromParcel(`in`)); i++ }
                    list
                },
                if (`in`.readInt() == 0) null else {
                    val size = `in`.readInt();                         val list = ArrayList<NetworkImage?>(size);
                    // The element list is built as nullable and then cast to List<NetworkImage>,
                    // which the suppressed unchecked-cast warning covers.
                    var i = 0; while (i != size) { list.add(`in`.readParcelable<NetworkImage>(ListingAdNetworkModel::class.java.classLoader)); i++ }
                    list as List<NetworkImage>
                },
                `in`.readString(),
                if (`in`.readInt() == 0) null else Geo.CREATOR.createFromParcel(`in`),
                if (`in`.readInt() == 0) null else Category.CREATOR.createFromParcel(`in`),
                if (`in`.readInt() == 0) null else DataValue.CREATOR.createFromParcel(`in`),
                `in`.readString(),
                `in`.readString(),
                if (`in`.readInt() == 0) null else Urls.CREATOR.createFromParcel(`in`),
                if (`in`.readInt() == 0) null else Advertiser.CREATOR.createFromParcel(`in`),
                if (`in`.readInt() == 0) null else TalviTecVisibility.CREATOR.createFromParcel(`in`)
            )
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<ListingAdNetworkModel> = ListingAdNetworkModelCreator()
    }
}
