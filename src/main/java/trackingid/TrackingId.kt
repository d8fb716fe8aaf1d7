package trackingid

/**
 * value is the tracked id. For Result it is its id; the objects use fixed keys.
 */
sealed class TrackingId(val value: String) {

    data class Result(val id: String, val name: String) : TrackingId(value = id)

    data object Attribution : TrackingId(value = "attribution_unique_id")

    data object NoResults : TrackingId(value = "no_results_unique_id")
}
