package ads

/**
 * A search parameter that a picker screen hands back to the search (a location with its radius).
 */
interface AdInViewState
