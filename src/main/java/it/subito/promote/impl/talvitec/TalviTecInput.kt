package it.subito.promote.impl.talvitec

import adproperties.AdPromoteProperties
import it.subito.promote.api.PromoteEntryPoint

/**
 * Entry point and ad properties the paid options screen is given.
 */
data class Input(
    val entryPoint: PromoteEntryPoint,
    val adProperties: AdPromoteProperties,
)
