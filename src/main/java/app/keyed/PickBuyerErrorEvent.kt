/*
 * Error event for buyer picking that pairs its params with a throwable handed to ErrorInfo.
 */
package app.keyed

import app.events.ErrorInfo
import feedback.input.model.PickBuyerParams

class PickBuyerErrorEvent(
    val params: PickBuyerParams,
    throwable: Throwable
) : ErrorInfo(throwable)
