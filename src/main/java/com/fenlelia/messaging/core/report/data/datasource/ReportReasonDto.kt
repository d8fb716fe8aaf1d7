package com.fenlelia.messaging.core.report.data.datasource

import com.google.gson.annotations.SerializedName

/**
 * One reason of the report reasons' network list; mapped to ReportReason.
 */
class ReportReasonDto(
  @SerializedName("id") val id: String,
  @SerializedName("text") val text: String,
)
