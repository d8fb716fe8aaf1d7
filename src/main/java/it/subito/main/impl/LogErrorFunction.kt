/*
 * Passes every throwable it is invoked with to Logs.forest.d.
 */
package it.subito.main.impl

import app.logging.Logs

class LogErrorFunction : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        Logs.forest.d(it)
    }
}
