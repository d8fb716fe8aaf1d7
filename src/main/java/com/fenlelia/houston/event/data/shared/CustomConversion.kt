/*
 * Carries a custom conversion keyed by customKey, as an EventObject of kind
 * "ExperimentCustomConversion".
 */
package com.fenlelia.houston.event.data.shared

data class CustomConversion(
    val customKey: String,
    val attrs: String? = null,
    val eventTags: String? = null
) : EventObject("ExperimentCustomConversion")
