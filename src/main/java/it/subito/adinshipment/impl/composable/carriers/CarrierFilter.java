/*
 * Selects which configured shipping carriers to offer by checking them against an id array stored
 * in the saved state under "availableCarriers", and also holds one FactoryRouter for the package.
 * The filter walks the configuration's carriers in their original order and copies the ones that
 * pass into a new list, so the configuration itself is not modified.
 */
package it.subito.adinshipment.impl.composable.carriers;

import androidx.lifecycle.SavedStateHandle;

import app.complaint.sent.FactoryRouter;

import it.subito.shipping.api.ShippingCarrier;
import it.subito.shipping.api.configuration.ShippingConfiguration;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;

public final class CarrierFilter {

    @NotNull
    private static final FactoryRouter cache = new FactoryRouter(8);

    // Keeps carriers without options, and those whose id is listed as available.
    public static final ArrayList filterAvailableCarriers(SavedStateHandle savedStateHandle, ShippingConfiguration shippingConfiguration) {
        String[] availableIds = (String[]) savedStateHandle.get("availableCarriers");
        // A missing key is treated as an empty array, so only carriers with no option ids pass the
        // filter.
        if (availableIds == null) {
            availableIds = new String[0];
        }
        ArrayList<ShippingCarrier> availableCarriers = shippingConfiguration.getAvailableCarriers();
        Object[] idElements = availableIds;
        ArrayList result = new ArrayList();
        for (Object item : availableCarriers) {
            ShippingCarrier shippingCarrier = (ShippingCarrier) item;
            // The empty branch drops a carrier that has options but whose id is absent from the
            // array; for example, with ids ["a"], carrier "b" with options is skipped, while "b"
            // with no options is kept.
            if (!shippingCarrier.getAvailableOptionIds().isEmpty() && !ArraysKt.contains(idElements, shippingCarrier.getId())) {
            } else {
                result.add(item);
            }
        }
        return result;
    }

    @NotNull
    public static final FactoryRouter getCache() {
        return cache;
    }
}
