package it.subito.tracking.impl.referrals.source

/**
 * UTM data class
 * @param medium UTM medium
 * @param source UTM source
 * @param campaign UTM campaign
 */
data class ReferrerData(
    val medium: String = "",
    val source: String = "",
    val campaign: String = ""
)
