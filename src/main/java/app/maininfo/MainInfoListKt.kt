/*
 * Maps an ad's category to an ordered list of main-info entries, and also uses adType for
 * CASE_VACANZA and CAMERE_POSTI_LETTO. An entry stays in the list even when its label is null, so
 * the list length depends only on category and type. Unlisted categories and excluded types give
 * an empty list.
 */
package app.maininfo

import ads2.Ad
import ads2.AdType
import ads2.Category2.*
import pricing.findItemByUri

/**
 * Returns the main info to display for this ad, based on its category and type.
 */
internal fun Ad.mainInfo(): List<MainInfoData> {
    return when (category) {
        // The AUTO list has seven entries. Register date falls back to /year, and mileage prefers
        // /mileage_scalar over /mileage.
        AUTO -> listOf(
            MainInfoData("/vehicle_status", findItemByUri("/vehicle_status")?.displayValue,
                    2131231830, 2132018657),
            MainInfoData("/register_date", findItemByUri("/register_date")?.displayValue
                    ?: findItemByUri("/year")?.displayValue,
                    2131231819, 2132018652),
            MainInfoData("/mileage", findItemByUri("/mileage_scalar")?.displayValue
                    ?: findItemByUri("/mileage")?.displayValue?.let {
                        // A mileage value with a hyphen is treated as a range, and the split
                        // pattern also absorbs spaces around the hyphen.
                        if (it.contains("-")) {
                            val values = it.split("[\\s]*-[\\s]*".toRegex())
                                    .dropLastWhile { it.isEmpty() }
                                    .toTypedArray()

                            // For example, "10.000 - 20.000" splits into two parts and becomes
                            // "10.000 km" and "20.000 km" on two lines.
                            if (values.size == 2) return@let "%s ${"km"}\n%s ${"km"}".format(values[0], values[1])
                        }
                        // Values without a hyphen, or that split into other than two parts, are
                        // shown unchanged.
                        return@let it
                    },
                    2131231824, 2132018648),
            MainInfoData("/fuel", findItemByUri("/fuel")?.displayValue,
                    2131231821,
                    2132018644),
            MainInfoData("/gearbox", findItemByUri("/gearbox")?.displayValue,
                    2131231823,
                    2132018647),
            MainInfoData("/pollution", findItemByUri("/pollution")?.displayValue,
                    2131231826,
                    2132018651),
            MainInfoData("/car_type", findItemByUri("/car_type")?.displayValue,
                    2131231818,
                    2132018641))
        APPARTAMENTI, UFFICI_LOCALI_COMMERCIALI -> listOf(sizeInfo(), roomInfo(), floorInfo(), bathroomsInfo())
        // Same as the APPARTAMENTI set, but with /multi_level in place of floor.
        VILLE_SINGOLE_SCHIERA -> listOf(
            sizeInfo(), roomInfo(),
            MainInfoData("/multi_level", findItemByUri("/multi_level")?.displayValue,
                    2131231825,
                    2132018650),
            bathroomsInfo())
        // Only VacationRent ads get entries here, and any other adType yields an empty list.
        CASE_VACANZA -> if (adType == AdType.VacationRent) {
            listOf(sizeInfo(), roomInfo(), floorInfo(), bathroomsInfo())
        } else {
            listOf()
        }
        TERRENI_RUSTICI, GARAGE_BOX -> {
            listOf(sizeInfo())
        }
        // Only Rent ads get the four room entries.
        CAMERE_POSTI_LETTO -> if (adType != AdType.Rent) {
            listOf()
        } else {
            listOf(
                    MainInfoData("/room_type", findItemByUri("/room_type")?.displayValue,
                            2131231827, 2132018653),
                    MainInfoData("/furnished", findItemByUri("/furnished")?.displayValue,
                            2131231822, 2132018646),
                    floorInfo(), bathroomsInfo())
        }
        LOFT_MANSARDE -> listOf(sizeInfo(), roomInfo())
        else -> listOf()
    }
}
