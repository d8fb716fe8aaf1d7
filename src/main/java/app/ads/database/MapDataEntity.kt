/*
 * Holds an ad's map position as strings, with optional address and zip.
 */
package app.ads.database

data class MapDataEntity(
    val address: String?,
    val latitude: String,
    val longitude: String,
    val zoom: String,
    val zip: String?,
)
