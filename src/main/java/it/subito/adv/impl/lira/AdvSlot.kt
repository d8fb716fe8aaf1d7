/*
 * Holds one ad slot's container id, vertical, provider configurations and optional experiment
 * keyword.
 */
package it.subito.adv.impl.lira

import it.subito.vertical.api.Vertical

data class AdvSlot(
    val containerId: String,
    val vertical: Vertical,
    val providerConfigurations: ArrayList<AdConfiguration>,
    val experimentKeyword: String?
)
