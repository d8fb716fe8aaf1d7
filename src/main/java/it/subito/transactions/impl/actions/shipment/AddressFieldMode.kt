/*
 * Three modes an address field can take: Clear, Dropdown or None.
 */
package it.subito.transactions.impl.actions.shipment

enum class AddressFieldMode {
    Clear, Dropdown, None
}
