/*
 * Forwards each post code change unchanged to getZipCodes.
 */
package it.subito.transactions.impl.actions.shipment

internal suspend fun ShipmentAddressModelImpl.handlePostCodeChange(postCode: String) {
    getZipCodes(postCode)
}
