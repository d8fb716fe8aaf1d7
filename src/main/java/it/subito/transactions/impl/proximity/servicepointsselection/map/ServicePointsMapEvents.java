/*
 * Callbacks from the map: one gets the clicked non-null service point, and one fires when the map
 * is ready.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.map;

import it.subito.transactions.api.common.domain.ServicePoint;

import org.jetbrains.annotations.NotNull;

public interface ServicePointsMapEvents {
    void onServicePointClicked(@NotNull ServicePoint servicePoint);

    void onMapReady();
}
