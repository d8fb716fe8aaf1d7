package search.listing

/**
 * Identifies the result of [SearchSourceUseCase].
 */
sealed interface LoadResult {
    /**
     * Indicates that we have already reached the last page
     */
    data object NoMoreItems : LoadResult

    /**
     * Indicates that an error occurred during the load
     */
    data class Generic(val throwable: Throwable) : LoadResult
}
