package search2

/**
 * The history of the text searches that the user submitted.
 */
interface TextSearchHistoryRepository {
    suspend fun save(item: TextSearch)
}
