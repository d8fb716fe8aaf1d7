package it.subito.transactions.impl.actions.sellershowpurchase

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class UserLocationInfo(
    val town: String,
    val province: String,
    val address: String,
    val postalCode: String
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(town)
        dest.writeString(province)
        dest.writeString(address)
        dest.writeString(postalCode)
    }

    class UserLocationInfoCreator : Parcelable.Creator<UserLocationInfo> {
        override fun createFromParcel(parcel: Parcel): UserLocationInfo =
            UserLocationInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<UserLocationInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserLocationInfo> = UserLocationInfoCreator()
    }
}
