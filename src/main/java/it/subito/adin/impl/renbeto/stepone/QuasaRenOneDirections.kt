/*
 * Builds step one's navigation actions; the only one leads to the error destination.
 */
package it.subito.adin.impl.renbeto.stepone

import androidx.navigation.NavDirections
import it.subito.adin.impl.renbeto.error.ActionToError
import it.subito.adin.impl.renbeto.error.RenbeToErrorConfiguration

/** Step one's actions. */
object QuasaRenOneDirections {
    /**
     * Wraps the configuration in ActionToError, which passes it under "error_config".
     */
    fun actionToError(errorConfiguration: RenbeToErrorConfiguration): NavDirections = ActionToError(errorConfiguration)
}
