/*
 * Pairs a session state with a messaging badge counter, session state first, with no other
 * processing.
 */
package it.subito.main.impl

import app.adlist.BadgeMessagingCounter
import session.SessionState

class MessagingBadgePairFunction :
    Function2<SessionState, BadgeMessagingCounter, Pair<SessionState, BadgeMessagingCounter>> {

    override fun invoke(
        status: SessionState,
        badgeCounter: BadgeMessagingCounter
    ) = status to badgeCounter
}
