/*
 * Shows a load or submit failure on an ErrorView, choosing the icon, title, message and button
 * action by exception type. Expired and already-left errors get the cancel callback, while API
 * errors and all other errors get the retry callback. The detail line is shown only for an API
 * error that carries a message.
 */
package com.fenlelia.trust.feedback.input.ui

import com.fenlelia.trust.common.core.http.ApiException
import com.fenlelia.trust.common.core.repository.datasource.FeedbackAlreadyLeftException
import com.fenlelia.trust.feedback.input.api.FeedbackExpiredException

internal class ErrorPresenter(
    private val view: ErrorView,
    private var retryClicked: () -> Unit,
    private var cancelClicked: () -> Unit,
) {
    fun showError(e: Exception?) {
        // The checks run in this order, so a null exception or an unmatched type falls through to
        // the generic retry screen.
        if (e is FeedbackExpiredException) {
            view.showError(
                R.drawable.ic_trust__material_schedule,
                R.string.ui_trust__feedback_error_expired_title,
                R.string.ui_trust__feedback_error_expired_message,
                cancelClicked)
            view.setDetailVisible(false)
        } else if (e is ApiException) {
            view.showError(
                R.drawable.ic_trust__feedback_error_error,
                R.string.ui_trust__feedback_error_something_went_wrong,
                R.string.ui_trust__feedback_error_try_again,
                retryClicked)
            val detail = e.apiError.message
            // A null API message hides the detail row instead of showing empty text.
            if (detail != null) {
                view.setDetailVisible(true)
                view.setDetail(detail)
            } else {
                view.setDetailVisible(false)
            }
        } else if (e is FeedbackAlreadyLeftException) {
            view.showError(
                R.drawable.ic_trust__material_check_circle,
                R.string.ui_trust__feedback_already_left_title,
                R.string.ui_trust__feedback_error_expired_message,
                cancelClicked)
            view.setDetailVisible(false)
        } else {
            view.showError(
                R.drawable.ic_trust__feedback_error_error,
                R.string.ui_trust__feedback_error_something_went_wrong,
                R.string.ui_trust__feedback_error_try_again,
                retryClicked)
            view.setDetailVisible(false)
        }
    }
}
