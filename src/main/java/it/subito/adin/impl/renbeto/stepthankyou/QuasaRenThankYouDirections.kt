/*
 * Builds the thank-you step's navigation to the error screen by wrapping the given error
 * configuration in an ActionToError.
 */
package it.subito.adin.impl.renbeto.stepthankyou

import androidx.navigation.NavDirections
import it.subito.adin.impl.renbeto.error.ActionToError
import it.subito.adin.impl.renbeto.error.RenbeToErrorConfiguration

/** The thank-you step's actions. */
object QuasaRenThankYouDirections {
    fun toErrorDirections(errorConfiguration: RenbeToErrorConfiguration): NavDirections = ActionToError(errorConfiguration)
}
