/*
 * Lists the four outcomes the status check can send to the view; only ResumeWithError carries
 * data, the network error from the failed lookup.
 */
package it.subito.phoneverificationwidget.impl.status

import app.mvi.MviEffect
import it.subito.phoneverificationwidget.api.NetworkError

sealed class PhoneVerificationStatusSideEffect : MviEffect {

    object InvalidCodeEffect : PhoneVerificationStatusSideEffect()

    object VerifiedEffect : PhoneVerificationStatusSideEffect()

    data class ResumeWithError(val phoneVerificationError: NetworkError) :
        PhoneVerificationStatusSideEffect()

    object RetriesExhaustedEffect : PhoneVerificationStatusSideEffect()
}
