/*
 * Declares Retrofit suspend endpoints keyed by user id: one posts a user report body, and the
 * other fetches the report reasons for a locale.
 */
package com.fenlelia.messaging.core.report.data.datasource

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ReportApiClient {
  @POST("api/hal/{userId}/report_users")
  suspend fun reportUser(
    @Path("userId") userId: String,
    @Body body: ReportUserDto,
  )

  @GET("api/hal/{userId}/report_users/reasons")
  suspend fun getReportReasons(
    @Path("userId") userId: String,
    @Query("locale") locale: String,
  ): ReportReasonListDto
}
