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
    data class Error(val throwable: Throwable) : RefreshResult
}
