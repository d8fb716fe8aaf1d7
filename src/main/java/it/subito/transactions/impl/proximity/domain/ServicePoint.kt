/*
 * Models a carrier's pickup point as a value object that can travel in an Android Parcel, with
 * location, contact details, opening hours and an optional price. A Parcel is read by position, so
 * writeToParcel and CREATOR.createFromParcel must stay field-for-field in the same order. Nested
 * HourOfOperation entries are written inline after a count, and price comes after a presence flag.
 * equals, hashCode and toString cover all sixteen properties, including the private address2 and
 * phone. withPrice copies every field and replaces only the price.
 */
package it.subito.transactions.impl.proximity.domain

import android.os.Parcel
import android.os.Parcelable

class ServicePoint(
    val id: String,
    val name: String,
    val address: String,
    private val address2: String,
    val lat: Double,
    val lng: Double,
    val distance: Int,
    val carrierId: String,
    val carrierName: String,
    private val phone: String,
    val town: String,
    val postCode: String,
    val carrierLogoUrl: String,
    val countryCode: String,
    val hoursOfOperation: List<HourOfOperation>,
    val price: Int?
) : Parcelable {

    override fun toString(): String = buildString {
        append("ServicePoint")
        append("(")
        append("id=")
        append(id)
        append(", ")
        append("name=")
        append(name)
        append(", ")
        append("address=")
        append(address)
        append(", ")
        append("address2=")
        append(address2)
        append(", ")
        append("lat=")
        append(lat)
        append(", ")
        append("lng=")
        append(lng)
        append(", ")
        append("distance=")
        append(distance)
        append(", ")
        append("carrierId=")
        append(carrierId)
        append(", ")
        append("carrierName=")
        append(carrierName)
        append(", ")
        append("phone=")
        append(phone)
        append(", ")
        append("town=")
        append(town)
        append(", ")
        append("postCode=")
        append(postCode)
        append(", ")
        append("carrierLogoUrl=")
        append(carrierLogoUrl)
        append(", ")
        append("countryCode=")
        append(countryCode)
        append(", ")
        append("hoursOfOperation=")
        append(hoursOfOperation)
        append(", ")
        append("price=")
        append(price)
        append(")")
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + address2.hashCode()
        // Double.hashCode agrees with the compareTo check in equals. For example, 0.0 and -0.0
        // compare as different and also hash differently, so equal points always share a hash.
        result = 31 * result + lat.hashCode()
        result = 31 * result + lng.hashCode()
        result = 31 * result + distance
        result = 31 * result + carrierId.hashCode()
        result = 31 * result + carrierName.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + town.hashCode()
        result = 31 * result + postCode.hashCode()
        result = 31 * result + carrierLogoUrl.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + hoursOfOperation.hashCode()
        // A null price adds 0, the same as a price of 0. The two still collide only in the hash,
        // because equals tells them apart.
        result = 31 * result + (price ?: 0)
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(address)
        out.writeString(address2)
        out.writeDouble(lat)
        out.writeDouble(lng)
        out.writeInt(distance)
        out.writeString(carrierId)
        out.writeString(carrierName)
        out.writeString(phone)
        out.writeString(town)
        out.writeString(postCode)
        out.writeString(carrierLogoUrl)
        out.writeString(countryCode)
        // The count goes first so that createFromParcel knows how many entries to read back.
        out.writeInt(hoursOfOperation.size)
        for (hourOfOperation in hoursOfOperation) {
            // Each entry writes its label and value inline, with no class name or null marker. The
            // reader must therefore call HourOfOperation.CREATOR directly.
            hourOfOperation.writeToParcel(out, flags)
        }
        // A presence flag precedes the optional price
        val price = price
        // For example, a null price writes just 0, while a price of 150 writes 1 and then 150.
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(price)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are checked in declaration order, and the method returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ServicePoint) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (address != other.address) {
            return false
        }
        if (address2 != other.address2) {
            return false
        }
        // compareTo is used for the doubles, so NaN equals NaN and 0.0 differs from -0.0, unlike
        // with ==.
        if (lat.compareTo(other.lat) != 0) {
            return false
        }
        if (lng.compareTo(other.lng) != 0) {
            return false
        }
        if (distance != other.distance) {
            return false
        }
        if (carrierId != other.carrierId) {
            return false
        }
        if (carrierName != other.carrierName) {
            return false
        }
        if (phone != other.phone) {
            return false
        }
        if (town != other.town) {
            return false
        }
        if (postCode != other.postCode) {
            return false
        }
        if (carrierLogoUrl != other.carrierLogoUrl) {
            return false
        }
        if (countryCode != other.countryCode) {
            return false
        }
        // List equality compares entries pairwise in order through HourOfOperation.equals.
        if (hoursOfOperation != other.hoursOfOperation) {
            return false
        }
        if (price != other.price) {
            return false
        }
        return true
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServicePoint> = object : Parcelable.Creator<ServicePoint> {
            // Reads must follow writeToParcel's order exactly. Each !! throws NullPointerException
            // if the parcel yields a null string.
            override fun createFromParcel(parcel: Parcel) = ServicePoint(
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
                hoursOfOperation = buildList {
                    // The count written before the entries sets how many reads happen, and a count
                    // of 0 gives an empty list.
                    repeat(parcel.readInt()) {
                        add(HourOfOperation.CREATOR.createFromParcel(parcel))
                    }
                },
                price = if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<ServicePoint?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun ServicePoint.withPrice(price: Int?) = ServicePoint(
            id = id,
            name = name,
            address = address,
            address2 = address2,
            lat = lat,
            lng = lng,
            distance = distance,
            carrierId = carrierId,
            carrierName = carrierName,
            phone = phone,
            town = town,
            postCode = postCode,
            carrierLogoUrl = carrierLogoUrl,
            countryCode = countryCode,
            hoursOfOperation = hoursOfOperation,
            price = price
        )
    }
}
