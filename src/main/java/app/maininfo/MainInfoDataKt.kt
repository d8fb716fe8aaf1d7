/*
 * Builders for the size, room, floor and bathroom entries that mainInfo reuses across several
 * categories. Each one looks up its uri on the ad and pairs the display value with fixed resource
 * ids.
 */
package app.maininfo

import ads2.Ad
import pricing.findItemByUri

internal fun Ad.sizeInfo(): MainInfoData {
    // The label is null when findItemByUri finds no item, but the entry is still returned.
    return MainInfoData("/size", findItemByUri("/size")?.displayValue, 2131231829,
            2132018656)
}

internal fun Ad.roomInfo(): MainInfoData {
    return MainInfoData("/room", findItemByUri("/room")?.displayValue, 2131231828,
            2132018654)
}

internal fun Ad.floorInfo(): MainInfoData {
    return MainInfoData("/floor", findItemByUri("/floor")?.displayValue, 2131231820,
            2132018643)
}

internal fun Ad.bathroomsInfo(): MainInfoData {
    return MainInfoData("/bathrooms", findItemByUri("/bathrooms")?.displayValue, 2131231817,
            2132018640)
}
