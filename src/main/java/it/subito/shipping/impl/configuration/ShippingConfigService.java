/*
 * Declares a Kotlin suspending call, seen from Java with a trailing Continuation and an Object
 * return. It fetches shipping configuration for a config type and header and yields either a
 * NetworkError or the network model.
 */
package it.subito.shipping.impl.configuration;

import network.NetworkError;
import app.shipping.network.ShippingConfigurationNetworkModel;
import app.core.Either;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface ShippingConfigService {

    Object fetchRates(@NotNull String config_type, String header, @NotNull Continuation<? super Either<? extends NetworkError, ShippingConfigurationNetworkModel>> continuation);
}
