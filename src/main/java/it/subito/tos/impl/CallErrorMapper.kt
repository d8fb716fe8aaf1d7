/*
 * Maps a failed network call to an acceptance Outcome: unauthorized gives Pending and any other
 * error gives Failure, unless the exception below applies.
 */
package it.subito.tos.impl

import network.NetworkError as NetworkError2
import app.network.errorMessage
import app.network.isForbidden
import app.network.isUnauthorized
import app.outcome.Outcome

class CallErrorMapper : ToSAcceptanceMapper {

    override fun map(callError: NetworkError2): Outcome =
        when {
            callError.isUnauthorized() -> Outcome.Pending.instance
            // A forbidden call becomes Success only if its error message is exactly this string;
            // any other forbidden message falls through to Failure.
            callError.isForbidden() && callError.errorMessage() == "USER_INFO:tos-change-forbidden" -> Outcome.Success.instance
            else -> Outcome.Failure.instance
        }

}
