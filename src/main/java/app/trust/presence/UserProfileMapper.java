/*
 * Declares mapping a non-null UserProfileNetworkModel to a non-null ProfileInfo.
 */
package app.trust.presence;

import it.subito.trust.impl.network.models.UserProfileNetworkModel;

import org.jetbrains.annotations.NotNull;

import trust.status.ProfileInfo;

public interface UserProfileMapper {

  @NotNull ProfileInfo toProfile(@NotNull final UserProfileNetworkModel profileNetworkModel);
}
