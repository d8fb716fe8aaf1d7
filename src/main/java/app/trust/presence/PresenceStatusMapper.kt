/*
 * Turns a nullable network presence model into a PresenceState, yielding Unknown whenever the
 * model is missing, disabled or lacks a status or text.
 */
package app.trust.presence

import it.subito.trust.impl.network.models.PresenceNetworkModel
import trust.status.PresenceState

class PresenceStatusMapper : PresenceMapper {

    override fun toPresence(model: PresenceNetworkModel?): PresenceState {
        val presence = model?.takeIf {
            it.enabled == true && it.status != null && it.presenceText != null
        } ?: return PresenceState.Unknown
        val presenceText = presence.presenceText

        return when {
            // Status matching is exact; an OFFLINE status with empty text, or any status besides
            // ONLINE, ends as Unknown.
            presence.status == "OFFLINE" && !presenceText.isNullOrEmpty() ->
                PresenceState.Available.Offline(
                    presenceText = presenceText,
                )

            presence.status == "ONLINE" -> {
                PresenceState.Available.Online
            }

            else -> {
                PresenceState.Unknown
            }
        }
    }
}
