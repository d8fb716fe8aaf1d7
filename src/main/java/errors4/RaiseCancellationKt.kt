/*
 * Returns b() when a() is exactly the given scope, else rethrows.
 */
package errors4

import arrow.core.raise.RaiseCancellationException

public fun RaiseCancellationException.valueOrRethrow(raise: RaiseScope): Any? {
    if(this.a() === raise)
        return this.b()
    else
        throw this
}
