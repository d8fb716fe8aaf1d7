package it.subito.transactions.impl.actions.sellershowpurchase

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import it.subito.transactions.impl.actions.sellershowpurchase.datepicker.DateOfBirth

@StabilityInferred(parameters = 1)
data class UserPersonalData(
    val name: String,
    val surname: String,
    val dateOfBirth: DateOfBirth
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(surname)
        dateOfBirth.writeToParcel(dest, flags)
    }

    class UserPersonalDataCreator : Parcelable.Creator<UserPersonalData> {
        override fun createFromParcel(parcel: Parcel): UserPersonalData =
            UserPersonalData(
                parcel.readString()!!,
                parcel.readString()!!,
                DateOfBirth.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<UserPersonalData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPersonalData> = UserPersonalDataCreator()
    }
}
