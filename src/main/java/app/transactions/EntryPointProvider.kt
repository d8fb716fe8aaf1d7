/*
 * Adapts a target into a no-argument function chosen by typ. With 0 it returns the TrxActivity
 * intent's integration entry point and throws when that extra is missing or of another type. Any
 * other value calls the target as a function and returns Unit.
 */
package app.transactions

import android.os.Parcelable
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.common.exceptions.IntegrationEntryPointMissingException

class EntryPointProvider(
    private val target: Any, private val typ: Int
) : () -> Any {
    override fun invoke(): Any = when (typ) {
        0 -> (target as TrxActivity).intent
            .getParcelableExtra<Parcelable>("INTEGRATION_ENTRY_POINT") as? IntegrationEntryPoint
            ?: throw IntegrationEntryPointMissingException()
        else -> {
            (target as Function0<*>)()
            Unit
        }
    }
}
