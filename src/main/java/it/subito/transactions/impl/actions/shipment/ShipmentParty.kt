/*
 * Names three shipment contexts, marked @Immutable so Compose can treat values as stable.
 */
package it.subito.transactions.impl.actions.shipment

import androidx.compose.runtime.Immutable

@Immutable
enum class ShipmentParty {
    Buyer, Seller, Settings
}
