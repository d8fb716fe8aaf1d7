/*
 * Holds the shipping choices for a delivery and writes them to and reads them from an Android
 * Parcel by hand. writeToParcel and createFromParcel must keep the same field order, because a
 * Parcel is read back in the order it was written. The delivery point type is carried as its enum
 * name.
 */
package it.subito.transactions.impl.shipment.domain

import android.os.Parcel
import android.os.Parcelable
import app.transactions.domain.DeliveryPointType
import it.subito.transactions.api.common.domain.ServicePoint
import it.subito.transactions.api.common.domain.UserAddress

data class ShippingInfo(
    val destination: UserAddress?,
    val destinationServicePoint: ServicePoint?,
    val shippingTypes: List<String>,
    val destinationType: DeliveryPointType,
    val shippingOptionId: String?,
    val shippingCarriers: List<String>,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(destination, flags)
        parcel.writeParcelable(destinationServicePoint, flags)
        parcel.writeStringList(shippingTypes)
        // Written by name, so createFromParcel rebuilds it with valueOf; renaming a constant
        // breaks reading a parcel that holds the old name.
        parcel.writeString(destinationType.name)
        parcel.writeString(shippingOptionId)
        parcel.writeStringList(shippingCarriers)
    }

    companion object CREATOR : Parcelable.Creator<ShippingInfo> {

        override fun createFromParcel(parcel: Parcel): ShippingInfo {
            // The list reads use !! because writeStringList was given non-null lists; the nested
            // parcelables are read with ShippingInfo's class loader.
            return ShippingInfo(
                parcel.readParcelable(
                    ShippingInfo::class.java.classLoader
                ),
                parcel.readParcelable(
                    ShippingInfo::class.java.classLoader
                ),
                parcel.createStringArrayList()!!,
                DeliveryPointType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<ShippingInfo?> {
            return arrayOfNulls(size)
        }
    }
}
