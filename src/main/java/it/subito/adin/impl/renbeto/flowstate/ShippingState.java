/*
 * Holds the shipping configuration as a settable property of the flow state, declared non-null.
 */
package it.subito.adin.impl.renbeto.flowstate;

import it.subito.shipping.api.configuration.ShippingConfiguration;

import org.jetbrains.annotations.NotNull;

public interface ShippingState {

    void setShippingConfiguration(@NotNull ShippingConfiguration shippingConfiguration);

    @NotNull
    ShippingConfiguration getShippingConfiguration();
}
