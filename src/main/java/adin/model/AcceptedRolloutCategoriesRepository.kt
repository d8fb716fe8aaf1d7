package adin.model

/**
 * The category ids whose ads are inserted with the new (rollout) insertion flow.
 */
interface AcceptedRolloutCategoriesRepository {
    val visibleIds: Set<String>
}
