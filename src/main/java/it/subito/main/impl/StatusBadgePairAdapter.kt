/*
 * Exposes StatusBadgePairFunction as an RxJava BiFunction; apply passes both values straight
 * through, so the result is exactly the wrapped function's pair.
 */
package it.subito.main.impl

import app.badge.BadgeSavedSectionsCounter
import session.SessionState

class StatusBadgePairAdapter(
    private val statusBadgeCombiner: StatusBadgePairFunction
) : io.reactivex.functions.BiFunction<SessionState, BadgeSavedSectionsCounter, Pair<SessionState, BadgeSavedSectionsCounter>> {
    override fun apply(p0: SessionState, p1: BadgeSavedSectionsCounter) =
        statusBadgeCombiner.invoke(p0, p1)
}
