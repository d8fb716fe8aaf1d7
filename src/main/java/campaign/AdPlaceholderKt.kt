/*
 * Maps a placeholder name to a value read from a listing ad, returning null for unknown names or
 * missing ad data. Register dates are parsed from "month/year" ids, and fuel and gearbox ids are
 * translated through lookup tables.
 */
package campaign

import adinfo.getTypeCode
import ads2.ListingAd
import app.lookup2.LookupTables
import pricing.findItemByUri

fun resolvePlaceholder(ad: ListingAd, placeholder: String): String? {
  return when (placeholder) {
    "subito_image" -> {
        // Null when the ad has no images.
        ad.images.firstOrNull()?.cdnBaseUrl
    }
    "ad_id" -> { ad.getTypeCode() }
    "urls_default" -> { ad.mobileUrl }
    "garanty_register_date" -> ad.findItemByUri("/register_date")?.id?.split("/")?.let {
        // "month/year" becomes "year-month-01"
        if (it.size == 2) "${it[1]}-${it[0]}-01" else null
    }
    "garanty_fuel" -> LookupTables.getFirstTable()[ad.findItemByUri("/fuel")?.id]
    "garanty_gearbox" -> LookupTables.getSecondTable()[ad.findItemByUri("/gearbox")?.id]
    "garanty_infocar" -> {
        ad.findItemByUri("/car/version")?.let { version ->
            val registerDate = ad.findItemByUri("/register_date")?.id
            val dateParts = registerDate?.split("/")
            dateParts?.let {
                // With version id "A1" and register date "05/2019", the result is "A12019" + "05",
                // giving "A1201905".
                if (it.size == 2) version.id + it[1] + it[0]
                else null
            }
        }
    }
    else -> null
}
}
