/*
 * Models one page of a search listing response, decoded with kotlinx.serialization, in which every
 * field is optional, and lets it travel between Android components as a Parcelable. writeToParcel
 * and the nested ParcelCreator share one fixed field order. Each nullable number, the ads list and
 * extra are preceded by an int marker, 0 for null and 1 for present, while the two strings are
 * written without one. Equality and hashing cover all seven constructor fields, including the
 * private ones.
 */
package it.subito.search.api.models.listingAd

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public class ListingAdResponse(
    @SerialName("count_all")
    private val totalCount: Int? = null,
    private val start: Int? = null,
    public val lines: Int? = null,
    public val pin: String? = null,
    public val ads: List<ListingAdNetworkModel>? = null,
    @SerialName("checknew")
    public val checkNewUrl: String? = null,
    private val extra: Extra? = null
) : Parcelable {

    /**
     * A response without count_all reports 0 here instead of null, so callers get a plain Int.
     */
    public val totalCountInt: Int
        get() = totalCount ?: 0

    /**
     * Returns 0 because nothing written by this class is flagged as holding file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ListingAdResponse) return false

        if (totalCount != other.totalCount) return false
        if (start != other.start) return false
        if (lines != other.lines) return false
        if (pin != other.pin) return false
        if (ads != other.ads) return false
        if (checkNewUrl != other.checkNewUrl) return false
        if (extra != other.extra) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, and the running value is multiplied by 31 before each
        // next field is added, so equal objects always hash alike.
        var result = totalCount?.hashCode() ?: 0
        result = 31 * result + (start?.hashCode() ?: 0)
        result = 31 * result + (lines?.hashCode() ?: 0)
        result = 31 * result + (pin?.hashCode() ?: 0)
        result = 31 * result + (ads?.hashCode() ?: 0)
        result = 31 * result + (checkNewUrl?.hashCode() ?: 0)
        result = 31 * result + (extra?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ListingAdResponse(totalCount=$totalCount, start=$start, lines=$lines, pin=$pin, ads=$ads, " +
                "checkNewUrl=$checkNewUrl, extra=$extra)"
    }

    /**
     * The write order here must match createFromParcel exactly, since a single extra or missing
     * int would misalign every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (totalCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(totalCount)
        }
        if (start == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(start)
        }
        if (lines == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lines)
        }
        // writeString accepts null itself, so pin and checkNewUrl need no presence marker.
        dest.writeString(pin)
        if (ads == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.let {
                // A present list is written as marker 1, then its size, then each item through its
                // own writeToParcel, so two ads produce 1, 2, ad, ad.
                val __sizeOfList = ads.size
                it.writeInt(__sizeOfList)
                for (__item in ads) {
                    __item.writeToParcel(it, flags)
                }
            }
        }
        dest.writeString(checkNewUrl)
        if (extra == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            extra.writeToParcel(dest, flags)
        }
    }

    /**
     * Reads the fields back in the same order they were written, consuming each marker before
     * deciding whether a value follows.
     */
    private class ParcelCreator : Parcelable.Creator<ListingAdResponse> {
        override fun createFromParcel(parcel: Parcel): ListingAdResponse {
            val totalCount: Int?
            if (parcel.readInt() == 0) {
                totalCount = null
            } else {
                totalCount = parcel.readInt()
            }
            val start: Int?
            if (parcel.readInt() == 0) {
                start = null
            } else {
                start = parcel.readInt()
            }
            val lines: Int?
            if (parcel.readInt() == 0) {
                lines = null
            } else {
                lines = parcel.readInt()
            }
            val pin: String? = parcel.readString()
            val ads: List<ListingAdNetworkModel>?
            if (parcel.readInt() == 0) {
                ads = null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<ListingAdNetworkModel>(size)
                var index = 0
                // Reads exactly size items, so a size of 0 yields an empty list rather than null,
                // and an empty list and a missing list stay distinct after a round trip.
                while (index != size) {
                    list.add(ListingAdNetworkModel.CREATOR.createFromParcel(parcel))
                    index++
                }
                ads = list
            }
            val checkNewUrl: String? = parcel.readString()
            val extra: Extra?
            if (parcel.readInt() == 0) {
                extra = null
            } else {
                extra = Extra.CREATOR.createFromParcel(parcel)
            }
            // The arguments are positional and must follow the constructor's declaration order.
            return ListingAdResponse(totalCount, start, lines, pin, ads, checkNewUrl, extra)
        }

        override fun newArray(size: Int): Array<ListingAdResponse?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ListingAdResponse> = ParcelCreator()
    }
}
