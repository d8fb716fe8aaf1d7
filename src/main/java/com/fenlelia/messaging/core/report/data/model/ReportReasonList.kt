/*
 * Cached reason list; timestamp records when it was fetched and drives its expiry in
 * GetReportReasonsUseCase.
 */
package com.fenlelia.messaging.core.report.data.model

import com.google.gson.annotations.SerializedName

data class ReportReasonList(
  @SerializedName("reasons") val reasons: List<ReportReason>,
  @SerializedName("locale") val locale: String,
  @SerializedName("timestamp") val timestamp: Long,
)
