/*
 * Reports whether an entry point is interactive: true only for TRIGGER, ACTION or MESSAGE.
 */
package app.transactions.model

import it.subito.transactions.api.IntegrationEntryPoint

fun IntegrationEntryPoint.isInteractive(): Boolean {
    return this in listOf(
        IntegrationEntryPoint.TRIGGER,
        IntegrationEntryPoint.ACTION,
        IntegrationEntryPoint.MESSAGE
    )
}
