/*
 * Declares a member-less interface that types can implement as a shared marker.
 */
package it.subito.transactions.impl.actions.sellermanageshipment;

public interface SellerShipmentManagementState {
}
