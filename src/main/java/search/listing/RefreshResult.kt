package search.listing

/**
 * Identifies the result of refreshing a Feed
 */
sealed interface RefreshResult {
    /**
     * The feed has already reached its last page.
     */
    data object NoMoreItems : RefreshResult

    /**
     * Wraps the error raised while refreshing.
     */
    data class Generic(val throwable: Throwable) : RefreshResult
}
