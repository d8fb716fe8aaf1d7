/*
 * Carries an advertiser's approved-ad totals, overall and per category, read from JSON through
 * Gson field names and passed between Android components as a Parcelable. writeToParcel flattens
 * the object field by field, nesting each CategoryApprovedAds through its own writeToParcel.
 * CREATOR rebuilds it from the same sequence. equals and hashCode cover all four fields, so two
 * instances match only when the user, first date, total and per-category lists all match.
 */
package it.subito.networking.model.account

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AdvertiserInfo(

        @SerializedName("categories_num_approved_ads")
        val categoryApprovedAds: List<CategoryApprovedAds>?,

        @SerializedName("total_num_approved_ads")
        val totalNumApprovedAds: Int,

        @SerializedName("user_id")
        val userId: String,

        @SerializedName("first_ad_insertion_date")
        val firstCalvoViaDate: String) : Parcelable {

    /**
     * Folds the four fields with the usual 31 multiplier, and a null list adds 0.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + firstCalvoViaDate.hashCode()
        result = 31 * result + totalNumApprovedAds
        result = 31 * result + (categoryApprovedAds?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdvertiserInfo) return false

        if (userId != other.userId) return false
        if (firstCalvoViaDate != other.firstCalvoViaDate) return false
        if (totalNumApprovedAds != other.totalNumApprovedAds) return false
        // List equality is element by element, so it depends on CategoryApprovedAds.equals and on
        // element order.
        if (categoryApprovedAds != other.categoryApprovedAds) return false

        return true
    }

    override fun describeContents(): Int = 0

    /**
     * The write order is userId, firstCalvoViaDate, totalNumApprovedAds, then the list. CREATOR
     * reads in this exact order, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(firstCalvoViaDate)
        dest.writeInt(totalNumApprovedAds)
        val ads = categoryApprovedAds
        // a leading flag marks whether the list is present
        if (ads == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count goes before the items so the reader knows how many to read, e.g. two
            // categories write 1, 2, then two string-int pairs.
            dest.writeInt(ads.size)
            for (item in ads) {
                item.writeToParcel(dest, flags)
            }
        }
    }

    override fun toString(): String {
        return "AdvertiserInfo(" +
            "userId=$userId, " +
            "firstCalvoViaDate=$firstCalvoViaDate, " +
            "totalNumApprovedAds=$totalNumApprovedAds, " +
            "categoryApprovedAds=$categoryApprovedAds)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvertiserInfo> = object : Parcelable.Creator<AdvertiserInfo> {
            override fun createFromParcel(`in`: Parcel): AdvertiserInfo {
                // The non-null assertions hold because writeToParcel always writes these two
                // non-null strings first.
                val userId = `in`.readString()!!
                val firstCalvoViaDate = `in`.readString()!!
                val totalNumApprovedAds = `in`.readInt()
                // Flag 0 yields null, while a present but empty list is written as flag 1, size 0
                // and comes back as an empty list.
                val categoryApprovedAds: ArrayList<CategoryApprovedAds>? = if (`in`.readInt() == 0) {
                    null
                } else {
                    val size = `in`.readInt()
                    val list = ArrayList<CategoryApprovedAds>(size)
                    var i = 0
                    // With size 0 the loop never runs and an empty list is returned.
                    while (i != size) {
                        list.add(CategoryApprovedAds.CREATOR.createFromParcel(`in`))
                        i++
                    }
                    list
                }
                // Arguments are passed in constructor order, which differs from the order they
                // were read.
                return AdvertiserInfo(
                    categoryApprovedAds,
                    totalNumApprovedAds,
                    userId,
                    firstCalvoViaDate
                )
            }

            override fun newArray(size: Int): Array<AdvertiserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
