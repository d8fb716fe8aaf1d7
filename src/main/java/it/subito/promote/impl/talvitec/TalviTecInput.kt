/*
 * Pairs the promote entry point with the ad's promote properties as a single value.
 */
package it.subito.promote.impl.talvitec

import promote.api.AdPromoteProperties
import it.subito.promote.api.PromoteEntryPoint

data class TalviTecInput(
    val entryPoint: PromoteEntryPoint,
    val adProperties: AdPromoteProperties,
)
