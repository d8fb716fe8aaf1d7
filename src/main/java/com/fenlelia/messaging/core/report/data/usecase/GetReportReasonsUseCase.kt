/*
 * Returns report reasons for a locale. It serves the cached list while that list is younger than
 * the TTL, and otherwise fetches from the API and caches the result. Failures come back as a
 * failed Result, except cancellation.
 */
package com.fenlelia.messaging.core.report.data.usecase

import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.report.data.datasource.ReportApiClient
import com.fenlelia.messaging.core.report.data.datasource.ReportLocalDataSource
import com.fenlelia.messaging.core.report.data.model.ReportReason
import com.fenlelia.messaging.core.report.data.model.ReportReasonList
import java.util.concurrent.CancellationException

class GetReportReasonsUseCase(
  private val getUserIdUseCase: GetUserIdUseCase,
  private val reportApiClient: ReportApiClient,
  private val reportLocalDataSource: ReportLocalDataSource,
  private val timeProvider: TimeProvider,
) {
  suspend fun execute(locale: String): Result<ReportReasonList> {
    return runCatching {
      val storedReportReasonList = reportLocalDataSource.getReportReasons(locale)
      if (storedReportReasonList != null && isLocalReportReasonListValid(storedReportReasonList)) {
        storedReportReasonList
      } else {
        fetchReportReasons(locale)
      }
    }.onFailure { if (it is CancellationException) throw it }
  }

  private suspend fun fetchReportReasons(locale: String): ReportReasonList {
    val reportReasonListDto = reportApiClient.getReportReasons(
      userId = getUserIdUseCase(),
      locale = locale,
    )
    // Stamped with the current time so it expires one TTL later; the list keeps the server's
    // locale, but the cache key uses the requested one.
    val reportReasonList = ReportReasonList(
      reasons = reportReasonListDto.reasons.map { ReportReason(it.id, it.text) },
      locale = reportReasonListDto.locale,
      timestamp = timeProvider.time,
    )
    reportLocalDataSource.saveReportReasons(locale, reportReasonList)
    return reportReasonList
  }

  private fun isLocalReportReasonListValid(storedReportReasonList: ReportReasonList): Boolean {
    // Example: a list cached at 1_000 and checked at 172_801_000 gives a difference equal to the
    // TTL, so it counts as stale and is refetched.
    return timeProvider.time - storedReportReasonList.timestamp < REPORT_REASONS_TTL
  }

  companion object {
    const val REPORT_REASONS_TTL: Long = 172_800_000 // 48 hours in millis
  }
}
