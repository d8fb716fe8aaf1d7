/*
 * Submits a report about another user by building a request with a fresh random tracking id and
 * sending it through the API client under the current user's id. After the send returns, it
 * records a tracking event that carries the same id. Any thrown error becomes a failed Result,
 * except coroutine cancellation, which is rethrown.
 */
package com.fenlelia.messaging.core.report.data.usecase

import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.ReportUserEvent
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.report.data.datasource.ReportApiClient
import com.fenlelia.messaging.core.report.data.datasource.ReportUserDto
import com.fenlelia.messaging.core.report.data.datasource.SelectedReasonDto
import com.fenlelia.messaging.core.report.data.model.ReportReason
import java.util.UUID
import java.util.concurrent.CancellationException

class SubmitReportUserUseCase(
    private val reportApiClient: ReportApiClient,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val trackerManager: TrackerManager
) {
    suspend fun execute(
        partnerId: String,
        itemId: String,
        itemType: String,
        reason: ReportReason,
        additionalDetails: String?,
        locale: String
    ): Result<Unit> = try {
        // The same random id goes into both the request body and the tracking event, so a sent
        // report and its event can be matched by reportTrackingId and reportId.
        val requestId = UUID.randomUUID().toString()
        reportApiClient.reportUser(
            userId = getUserIdUseCase(),
            body = ReportUserDto(
                itemId = itemId,
                itemType = itemType,
                reason = SelectedReasonDto(
                    id = reason.id,
                    text = reason.text,
                    additionalText = additionalDetails,
                    locale = locale
                ),
                reportTrackingId = requestId,
                reportedUserId = partnerId
            )
        )
        // Tracking runs only after reportUser returns without throwing. If trackEvent itself
        // throws, the caller gets a failure even though the report request already went through.
        trackerManager.trackEvent(
            ReportUserEvent(
                partnerId = partnerId,
                reportedUserId = partnerId,
                itemId = itemId,
                itemType = itemType,
                reasonText = reason.text,
                reasonId = reason.id,
                reasonLocale = locale,
                reportId = requestId,
            )
        )
        Result.success(Unit)
    } catch (e: Throwable) {
        // Cancellation must keep propagating instead of being wrapped in a failure
        if (e is CancellationException) {
            throw e
        }
        // Errors from getUserIdUseCase, the API call or tracking all end up here as the failure
        // cause.
        Result.failure(e)
    }
}
