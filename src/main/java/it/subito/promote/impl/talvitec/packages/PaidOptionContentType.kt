/*
 * Content-type function for paid options that returns null for every key, including a null one.
 */
package it.subito.promote.impl.talvitec.packages

import it.subito.promote.api.model.PaidOption

internal object PaidOptionContentType : (PaidOption?) -> Any? {

    override fun invoke(
        key: PaidOption?,
    ): Any? = null
}
