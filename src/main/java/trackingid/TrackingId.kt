package trackingid

/**
 * value is the tracked id. For ResultId it is its id; the objects use fixed keys.
 */
sealed class TrackingId(val value: String) {

    data class ResultId(val id: String, val name: String) : TrackingId(value = id)

    data object AttributionId : TrackingId(value = "attribution_unique_id")

    data object NoResultsId : TrackingId(value = "no_results_unique_id")
}
