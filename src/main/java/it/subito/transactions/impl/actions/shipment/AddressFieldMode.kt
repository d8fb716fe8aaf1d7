package it.subito.transactions.impl.actions.shipment

internal enum class AddressFieldMode {
    Clear, Dropdown, None
}
