package transactions

interface ItemSearchService {

    /**
     * categories and sorting may be null. Coordinates and query are always required.
     */
    suspend fun searchItems(
        latitude: Double,
        longitude: Double,
        query: String,
        categories: List<String>?,
        sorting: String?,
    ): Result<Unit>
}
