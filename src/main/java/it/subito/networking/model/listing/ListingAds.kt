/*
 * Holds one page of listing ads from JSON: the count_all, start, lines and pin fields passed up to
 * BaseListing, the ads, a checknew URL and optional extra data. The class is open, so subclasses
 * may extend it.
 */
package it.subito.networking.model.listing

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import it.subito.legacy.ad.ListingAd
import it.subito.networking.model.BaseListing

open class ListingAds(@SerializedName("count_all") override var totalCount: Int,
                      @SerializedName("start") override var start: Int,
                      @SerializedName("lines") override var lines: Int,
                      @SerializedName("pin") override var pin: String?,
                      @SerializedName("ads") val ads: List<ListingAd>,
					  @SerializedName("checknew") val checkNewUrl: String?,
					  @SerializedName("extra") private val extra: Extra?)
    : BaseListing(totalCount, start, lines, pin) {

	/**
	 * createFromParcel reads in this exact order: three ints, pin, ad count then ads, URL, and
	 * finally a presence flag followed by Extra.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(totalCount)
        out.writeInt(start)
        out.writeInt(lines)
        out.writeString(pin)
        out.writeInt(ads.size)
        ads.forEach { out.writeParcelable(it, flags) }
        out.writeString(checkNewUrl)
        // A 0 or 1 flag marks whether Extra follows, because Extra's own format has no way to
        // encode null.
        if (extra == null) {
            out.writeInt(0)
        } else {
			out.writeInt(1)
			extra.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<ListingAds> {
            override fun createFromParcel(parcel: Parcel): ListingAds {
                return parcel.run {
					ListingAds(readInt(), readInt(), readInt(), readString(),
							readInt().run {
								arrayListOf<ListingAd>().also { list ->
									repeat(this, {
										list.add(readParcelable(ListingAds::class.java.classLoader))
									})
								}
							},
							readString(),
							if (readInt() == 0) { null } else { Extra.CREATOR.createFromParcel(this) }
					)
				}
            }

            override fun newArray(size: Int): Array<ListingAds?> {
                return arrayOfNulls(size)
            }
        }
    }
}
