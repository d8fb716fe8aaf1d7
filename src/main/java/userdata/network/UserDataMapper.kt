/*
 * Converts a user between the wire model and the app's UserData, in both directions. toUserData
 * turns the date string into epoch milliseconds, the gender code into Gender, and the geo block
 * into a TownLocation. toNetwork does the reverse. Both use one shared date formatter, so the same
 * pattern and time zone apply each way.
 */
package userdata.network

import app.user.Gender
import app.user.UserData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import search3.Province
import search3.Region2
import search3.Town2
import search3.TownLocation

/**
 * The fixed pattern is read in UTC: "2000-01-01" parses to 946684800000 ms and formats back to the
 * same string, whatever zone the device is in.
 */
private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ITALY).apply {
    timeZone = TimeZone.getTimeZone("UTC") }

/**
 * Gender codes other than "F" or "M", including null, become UNDEFINED. A birthdate string that
 * does not match the pattern makes parse throw.
 */
internal fun UserDataNetworkModel.toUserData(): UserData {
    return UserData(
        name = name,
        birthdate = birthdate?.let(dateFormat::parse)?.time,
        gender = when (gender) {
            "F" -> Gender.FEMALE
            "M" -> Gender.MALE
            else -> Gender.UNDEFINED
        },
        location = geo?.let { geo ->
            val region = geo.region
                ?.takeIf { it.originalRegion == null && it.key != null && it.value != null && it.friendlyName != null }
                ?.let { Region2(
                    it.key!!,
                    it.value!!,
                    it.friendlyName!!,
                    it.neighborsRegionsKey
                ) }
            // A province needs all four fields. The region above is also dropped when
            // originalRegion is set, and any part missing a required field becomes null.
            val province = geo.city
                ?.takeIf { it.key != null && it.value != null && it.friendlyName != null && it.shortName != null }
                ?.let { Province(it.key!!, it.value!!, it.friendlyName!!, it.shortName!!) }
            // hasZones is read back from the value that was sent; a missing value reads as false.
            val town = geo.town
                ?.takeIf { it.key != null && it.value != null && it.friendlyName != null }
                ?.let { Town2(it.key!!, it.value!!, it.friendlyName ?: "", it.hasZone == true) }
            // If any part was dropped, the whole location is null. For example, a region carrying
            // originalRegion yields no location even when province and town are complete.
            if (region != null && province != null && town != null)
                TownLocation(region, province, town)
            else
                null
        }
    )
}

/**
 * When a location exists, all three geo parts are always written. A null birthdate or location is
 * sent as null.
 */
internal fun UserData.toNetwork() : UserDataNetworkModel {
    return UserDataNetworkModel(
        name = name,
        birthdate = birthdate?.let(dateFormat::format),
        gender = when (gender) {
            // UNDEFINED falls to else and is sent as null, which toUserData reads back as
            // UNDEFINED.
            Gender.FEMALE -> "F"
            Gender.MALE -> "M"
            else -> null
        },
        geo = location?.let { location ->
            GeoNetworkModel(
                city = CityNetworkModel(
                    key = location.province.id,
                    value = location.province.displayValue,
                    shortName = location.province.shortDisplayValue,
                    friendlyName = location.province.friendlyName
                ),
                town = TownNetworkModel(
                    key = location.town.id,
                    value = location.town.displayValue,
                    friendlyName = location.town.friendlyName,
                    hasZone = location.town.hasZones
                ),
                region = RegionNetworkModel(
                    key = location.region.id,
                    value = location.region.displayValue,
                    friendlyName = location.region.friendlyName,
                    neighborsRegionsKey = location.region.neighborRegionsId
                )
            )
        }
    )
}
