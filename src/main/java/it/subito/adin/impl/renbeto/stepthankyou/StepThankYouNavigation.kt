/*
 * One-shot navigation effects the thank-you step emits: finish, restart, or open an error screen.
 */
package it.subito.adin.impl.renbeto.stepthankyou

import it.subito.adin.impl.renbeto.error.AdInErrorType
import app.mvi.MviEffect

sealed class StepThankYouNavigation : MviEffect {

    object Finish : StepThankYouNavigation()

    object Restart : StepThankYouNavigation()

    /**
     * Carries the error category, for example AdInErrorType.IMAGES when images still fail after a
     * retry.
     */
    data class NavigateToError(val errorType: AdInErrorType) : StepThankYouNavigation()
}
