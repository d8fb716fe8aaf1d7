/*
 * Describes a carrier's service point with its location, carrier details, opening hours and
 * optional prices, and flattens it field by field into a Parcel. Strings, doubles and ints go in
 * declaration order. The hours go as a count followed by each HourOfOperation inline, and each
 * nullable price goes as a presence flag, optionally followed by its value.
 */
package it.subito.transactions.api.common.domain

import android.os.Parcel
import android.os.Parcelable

data class ServicePoint(
    val id: String,
    val name: String,
    val address: String,
    val address2: String,
    val lat: Double,
    val lng: Double,
    val distance: Int,
    val carrierId: String,
    val carrierName: String,
    val phone: String,
    val town: String,
    val postCode: String,
    val carrierLogoUrl: String,
    val countryCode: String,
    val hoursOfOperation: List<HourOfOperation>,
    val price: Int?,
    val strikeThroughPrice: Int?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        name = parcel.readString()!!,
        address = parcel.readString()!!,
        address2 = parcel.readString()!!,
        lat = parcel.readDouble(),
        lng = parcel.readDouble(),
        distance = parcel.readInt(),
        carrierId = parcel.readString()!!,
        carrierName = parcel.readString()!!,
        phone = parcel.readString()!!,
        town = parcel.readString()!!,
        postCode = parcel.readString()!!,
        carrierLogoUrl = parcel.readString()!!,
        countryCode = parcel.readString()!!,
        hoursOfOperation = List(parcel.readInt()) { HourOfOperation(parcel) },
        price = if (parcel.readInt() == 0) null else parcel.readInt(),
        strikeThroughPrice = if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(name)
        writeString(address)
        writeString(address2)
        writeDouble(lat)
        writeDouble(lng)
        writeInt(distance)
        writeString(carrierId)
        writeString(carrierName)
        writeString(phone)
        writeString(town)
        writeString(postCode)
        writeString(carrierLogoUrl)
        writeString(countryCode)
        writeInt(hoursOfOperation.size)
        hoursOfOperation.forEach { it.writeToParcel(this, flags) }
        // Writes 1 and the value when the price is present, or only 0 when it is null. The reader
        // uses this flag to decide whether to read a second int.
        price?.let { writeInt(1); writeInt(it) } ?: run { writeInt(0) }
        strikeThroughPrice?.let { writeInt(1); writeInt(it) } ?: run { writeInt(0) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ServicePoint> {
        override fun createFromParcel(parcel: Parcel) = ServicePoint(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ServicePoint>(size)
    }
}
