/*
 * Gives read-write access to the shipping selection step info; the getter is declared non-null.
 */
package it.subito.adin.impl.renbeto.flowstate;

import it.subito.adin.impl.renbeto.datamodel.flowstate.AdStepInfo;

import org.jetbrains.annotations.NotNull;

public interface ShippingSelectionState {

    @NotNull
    AdStepInfo.ShippingSelection getShippingSelection();

    void setShippingSelection(@NotNull AdStepInfo.ShippingSelection shippingSelection);
}
