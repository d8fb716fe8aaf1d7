/*
 * Carries an experiment activation as an EventObject of kind "Experiment", with the experiment id
 * written under @id and the other fields nullable.
 */
package com.fenlelia.houston.event.data.shared

import com.google.gson.annotations.SerializedName

data class ActivateExperiment(
    @SerializedName("@id")
    val experimentId: String,
    val alias: String,
    val variant: String?,
    val status: String?,
    val attributes: Map<String, String>? = null,
    val tenant: String? = null,
    val identifierTypeUsed: String? = null,
    val experimentEnv: String? = null
) : EventObject("Experiment")
