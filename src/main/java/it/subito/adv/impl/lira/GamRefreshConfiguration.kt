/*
 * Refresh settings: an on/off flag and an interval that may be null.
 */
package it.subito.adv.impl.lira

data class GamRefreshConfiguration(
    val enabled: Boolean,
    val interval: Int?
)
