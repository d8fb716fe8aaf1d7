package savedsearch.delta

import app.core.Either
import it.subito.database.savedsearches.delta.MappedDeltaAdSearchFlow
import kotlinx.coroutines.flow.Flow

interface DeltaAdSearchRepository {

    suspend fun insert(deltaAdSearch: DeltaAdSearch): Either<RepositoryWriteError, Unit>

    suspend fun insertAll(deltaAdSearches: List<DeltaAdSearch>): Either<RepositoryWriteError, Unit>

    suspend fun deleteAll(deltaAdSearches: ArrayList<DeltaAdSearch>): Either<RepositoryWriteError, Unit>

    /**
     * Unlike the write methods above, update and clear return Unit, so a failure cannot come back
     * as a RepositoryWriteError.
     */
    suspend fun update(vararg deltaAdSearches: DeltaAdSearch)

    suspend fun getAll(): Either<RepositoryReadError, List<DeltaAdSearch>>

    suspend fun findById(id: String): DeltaAdSearch?

    suspend fun updateCheckNewUrl(
        savedAdSearchId: String,
        checkNewUrl: String
    ): Either<RepositoryWriteError, Unit>

    suspend fun clear()

    fun observeDeltaCount(): Flow<Int>

    fun getDao(): MappedDeltaAdSearchFlow
}
