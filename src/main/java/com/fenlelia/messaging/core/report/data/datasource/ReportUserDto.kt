/*
 * Request body posted when reporting a user, mapped by Gson to snake_case JSON fields.
 */
package com.fenlelia.messaging.core.report.data.datasource

import com.google.gson.annotations.SerializedName

class ReportUserDto(
  @SerializedName("item_id") val itemId: String,
  @SerializedName("item_type") val itemType: String,
  @SerializedName("reason") val reason: SelectedReasonDto,
  @SerializedName("report_tracking_id") val reportTrackingId: String,
  @SerializedName("reported_user_id") val reportedUserId: String,
)
