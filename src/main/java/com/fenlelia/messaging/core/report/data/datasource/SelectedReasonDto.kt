/*
 * Reason chosen for a report, nested in the report body; only additionalText may be null.
 */
package com.fenlelia.messaging.core.report.data.datasource

import com.google.gson.annotations.SerializedName

class SelectedReasonDto(
  @SerializedName("id") val id: String,
  @SerializedName("text") val text: String,
  @SerializedName("additional_text") val additionalText: String?,
  @SerializedName("locale") val locale: String,
)
