package twofactor

/** The second factors a two-factor token may use, and the default one. */
data class Factors(
    val availableFactors: List<String>?,
    val default: String?,
)
