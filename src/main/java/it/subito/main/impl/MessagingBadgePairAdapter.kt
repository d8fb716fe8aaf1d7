/*
 * Adapts MessagingBadgePairFunction to RxJava's BiFunction; apply only forwards both arguments, so
 * the wrapped function alone builds the pair.
 */
package it.subito.main.impl

import app.adlist.BadgeMessagingCounter
import session.SessionState

class MessagingBadgePairAdapter(
    private val messagingBadgeCombiner: MessagingBadgePairFunction
) : io.reactivex.functions.BiFunction<SessionState, BadgeMessagingCounter, Pair<SessionState, BadgeMessagingCounter>> {
    override fun apply(
        p0: SessionState, p1: BadgeMessagingCounter ) =
        messagingBadgeCombiner.invoke(p0, p1)
}
