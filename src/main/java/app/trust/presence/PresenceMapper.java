/*
 * Declares mapping a PresenceNetworkModel, which is not marked non-null, to a non-null
 * PresenceState.
 */
package app.trust.presence;

import it.subito.trust.impl.network.models.PresenceNetworkModel;

import org.jetbrains.annotations.NotNull;

import trust.status.PresenceState;

public interface PresenceMapper {

  @NotNull PresenceState toPresence(final PresenceNetworkModel presenceNetworkModel);
}
