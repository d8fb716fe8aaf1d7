/*
 * Immutable state of the report-user screen, built by the view model from its flows.
 */
package com.fenlelia.messaging.core.report.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class ReportUserState(
    val reasons: List<String> = emptyList(),
    val displayForm: Boolean = false,
    val isReasonRequiredError: Boolean = false,
    val isLoading: Boolean = true,
    val finishWithError: Boolean = false,
    val sendStatus: SendStatus? = null,
) {
    /**
     * Parcelable so the view model can keep the send result in its saved-state handle.
     */
    sealed interface SendStatus : Parcelable {
        @Parcelize
        object Failure : SendStatus

        /**
         * partnerId is null when the view model found the partner already blocked.
         */
        @Parcelize
        data class Success(val partnerId: String?) : SendStatus
    }
}
