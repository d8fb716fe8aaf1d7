/*
 * Tracking identifiers carried with a related-ads result: transaction, list name and item.
 */
package app.ads.related

data class TrackingData(
        val transactionId: String,
        val listName: String,
        val itemId: String
)
