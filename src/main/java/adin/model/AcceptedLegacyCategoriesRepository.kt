package adin.model

/**
 * The category ids whose ads are still inserted with the legacy insertion flow.
 */
interface AcceptedLegacyCategoriesRepository {
    val visibleIds: Set<String>
}
