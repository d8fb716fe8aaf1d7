/*
 * Loads report reasons for the device's default locale, then submits the chosen reason and checks
 * whether the partner is blocked. Five flows (reasons, the required-reason error, loading, send
 * status and the error finish) are merged by combine into one ReportUserState. Only the error flag
 * and the send status go through the saved-state handle. send does nothing until the load started
 * in init has succeeded, because it returns early while the reasons are null.
 */
package com.fenlelia.messaging.core.report.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.fenlelia.messaging.core.block.data.usecase.IsBlockedUseCase
import com.fenlelia.messaging.core.common.utils.getStateFlow
import com.fenlelia.messaging.core.report.data.model.ReportReasonList
import com.fenlelia.messaging.core.report.data.usecase.GetReportReasonsUseCase
import com.fenlelia.messaging.core.report.data.usecase.SubmitReportUserUseCase
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ReportUserViewModel(
    private val scope: CoroutineScope,
    handle: SavedStateHandle,
    private val partnerId: String,
    private val itemId: String,
    private val itemType: String,
    private val getReportReasonsUseCase: GetReportReasonsUseCase,
    private val submitReportUserUseCase: SubmitReportUserUseCase,
    private val isBlockedUseCase: IsBlockedUseCase,
) : ViewModel() {
    /**
     * Null until the load succeeds and stays null if it fails, which keeps send a no-op.
     */
    private val reasonsState: MutableStateFlow<ReportReasonList?> =
        MutableStateFlow(null)
    private val reasonRequiredErrorState: MutableStateFlow<Boolean> =
        handle.getStateFlow(scope, "reasonRequiredError", false)
    private val isLoadingState = MutableStateFlow(true)
    private val sendStatusState: MutableStateFlow<ReportUserState.SendStatus?> =
        handle.getStateFlow(scope, "sendStatusState", null)
    private val finishWithErrorState = MutableStateFlow(false)

    /**
     * All sources are StateFlows, so combine emits at once and again on every change.
     */
    val state: Flow<ReportUserState> = combine(
        reasonsState,
        reasonRequiredErrorState,
        isLoadingState,
        sendStatusState,
        finishWithErrorState,
    ) { reasons, reasonRequiredError, isLoading, sendStatus, finishWithError ->
        val displayForm = !isLoading && sendStatus == null

        // displayForm example: loading false and no send status shows the form, but once a status
        // is set the form stays hidden even after loading ends.
        ReportUserState(
            reasons = (reasons?.reasons ?: emptyList()).map { it.text },
            displayForm = displayForm,
            isReasonRequiredError = reasonRequiredError,
            isLoading = isLoading,
            sendStatus = sendStatus,
            finishWithError = finishWithError,
        )
    }

    init {
        scope.launch {
            getReportReasonsUseCase
                .execute(Locale.getDefault().toString())
                .onSuccess {
                    reasonsState.value = it
                }
                .onFailure {
                    finishWithErrorState.value = true
                }.also {
                    // Runs after either outcome, so loading ends whether reasons arrived or the
                    // screen must finish with an error.
                    isLoadingState.value = false
                }
        }
    }

    fun send(reasonText: String?, additionalDetails: String?) {
        val reportReason = reasonsState.value ?: return
        // Matched by display text: a null or unknown text sets the required error and sends
        // nothing, while a match clears an earlier error.
        val reason = reportReason.reasons.firstOrNull { it.text == reasonText }
        reasonRequiredErrorState.value = reason == null

        reason?.let {
            scope.launch {
                // Setting loading hides the form through displayForm while the request runs.
                isLoadingState.value = true
                // fold passes a submit failure on unchanged. On success, the block check's Result
                // becomes the chain's result, so a failing check also ends as Failure.
                submitReportUserUseCase
                    .execute(
                        partnerId = partnerId,
                        itemId = itemId,
                        itemType = itemType,
                        reason = it,
                        additionalDetails = additionalDetails,
                        locale = reportReason.locale,
                    )
                    .fold(
                        onSuccess = { isBlockedUseCase.execute(partnerId) },
                        onFailure = { error -> Result.failure(error) },
                    )
                    .onSuccess {
                        // Blocked true gives Success(null). Otherwise the partnerId is carried
                        // along.
                        sendStatusState.value =
                            ReportUserState.SendStatus.Success(
                                if (it) {
                                    null
                                } else {
                                    partnerId
                                },
                            )
                    }
                    .onFailure {
                        // Reached by a failure from either the submit or the block check. Loading
                        // is reset afterwards in both branches.
                        sendStatusState.value = ReportUserState.SendStatus.Failure
                    }
                    .also { isLoadingState.value = false }
            }
        }
    }
}
