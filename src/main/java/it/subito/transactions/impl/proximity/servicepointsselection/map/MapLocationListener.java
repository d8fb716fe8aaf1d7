/*
 * Single-method callback that receives a boolean saying whether location is enabled.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.map;

public interface MapLocationListener {
    void setLocationEnabled(boolean enabled);
}
