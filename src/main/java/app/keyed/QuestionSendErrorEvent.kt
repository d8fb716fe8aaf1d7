/*
 * Error event that hands a throwable to ErrorInfo, along with an optional feedback key and trade
 * role.
 */
package app.keyed

import app.events.ErrorInfo
import feedback.input.model.TradeRole

class QuestionSendErrorEvent(
    val feedbackKey: String?,
    val role: TradeRole?,
    throwable: Throwable
) : ErrorInfo(throwable)
