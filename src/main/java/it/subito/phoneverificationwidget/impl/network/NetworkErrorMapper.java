/*
 * Contract that maps two kinds of failure to this widget's own NetworkError: a challenge error
 * response and an authentication failure that arrives as the separate network.NetworkError type.
 */
package it.subito.phoneverificationwidget.impl.network;

import it.subito.phoneverificationwidget.api.NetworkError;
import networking.model.NetworkErrorResponse;

import org.jetbrains.annotations.NotNull;

public interface NetworkErrorMapper {

    @NotNull
    NetworkError mapChallengeError(@NotNull NetworkErrorResponse networkErrorResponse);

    @NotNull
    NetworkError mapAuthenticationError(@NotNull network.NetworkError networkError);
}
