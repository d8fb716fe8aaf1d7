/*
 * Holds the list of ad slots that make up one configuration.
 */
package it.subito.adv.impl.lira

data class LiraConfiguration(
    val slotList: List<AdvSlot>,
)
