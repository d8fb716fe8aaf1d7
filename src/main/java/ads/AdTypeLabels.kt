package ads

import ads2.AdType

/**
 * The code of an ad type as the API writes it ("s", "k", ...).
 */
val AdType.code: String? get() = id

/**
 * The user facing name of an ad type; none for a type the app does not know.
 */
val AdType.label: String?
    get() = when (this) {
        AdType.Sell -> "vendita"
        AdType.Buy -> "cerco"
        AdType.Rent -> "affitto"
        AdType.GiveAway -> "regalo"
        AdType.VacationRent -> "affitto vacanze"
        is AdType.Unknown -> null
    }
