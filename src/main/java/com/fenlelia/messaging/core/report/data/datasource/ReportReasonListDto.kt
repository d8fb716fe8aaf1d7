/*
 * Response body of the reasons endpoint, mapped by Gson: the reasons plus their locale.
 */
package com.fenlelia.messaging.core.report.data.datasource

import com.google.gson.annotations.SerializedName

class ReportReasonListDto(
  @SerializedName("reasons") val reasons: List<ReportReasonDto>,
  @SerializedName("locale") val locale: String,
)
