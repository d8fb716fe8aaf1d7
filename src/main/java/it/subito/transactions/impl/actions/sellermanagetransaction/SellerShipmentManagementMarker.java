/*
 * Empty marker interface with no members; it only tags implementing types.
 */
package it.subito.transactions.impl.actions.sellermanagetransaction;

public interface SellerShipmentManagementMarker {
}
