/*
 * Combines a session state and a saved-sections badge counter into one Pair, session state first,
 * without changing either value.
 */
package it.subito.main.impl

import app.badge.BadgeSavedSectionsCounter
import session.SessionState

class StatusBadgePairFunction :
    Function2<SessionState, BadgeSavedSectionsCounter, Pair<SessionState, BadgeSavedSectionsCounter>> {

    override fun invoke(
        status: SessionState,
        badgeCounter: BadgeSavedSectionsCounter
    ) = status to badgeCounter
}
