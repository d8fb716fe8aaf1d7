/*
 * Pairs each service-point source, list or map, with a fixed string value; @Keep retains the enum.
 */
package it.subito.transactions.impl.proximity.tracking

import androidx.annotation.Keep

@Keep
enum class ServicePointTrackingSource(
    val value: String
) {
    List(
        value = "trx_delivery_list",
    ),
    Map(
        value = "trx_delivery_map"
    ),
}
