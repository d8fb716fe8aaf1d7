/*
 * Builds the Room database for saved autocomplete towns. In memory, it can allow main-thread
 * queries and use one executor for both queries and transactions. Otherwise it is stored on disk
 * under a fixed file name. Both paths use destructive migration.
 */
package app.autocomplete.town

import android.content.Context
import androidx.room.Room
import it.subito.townbottomsheet.impl.saved.AutocompleteTownDatabase
import java.util.concurrent.Executor

class AutocompleteTownDatabaseProvider(
    private val inMemory: Boolean = false,
    private val allowMainThreadQueries: Boolean = false,
    private val queryExecutor: Executor? = null
) {
    fun createDatabase(context: Context): AutocompleteTownDatabase {
        val builder = if (this.inMemory) {
            Room.inMemoryDatabaseBuilder(context, AutocompleteTownDatabase::class.java).apply {
                if (this@AutocompleteTownDatabaseProvider.allowMainThreadQueries) {
                    allowMainThreadQueries()
                }

                // The executor is applied only on the in-memory path, and a null executor leaves
                // Room's default executors in place.
                queryExecutor?.let { executor ->
                    setTransactionExecutor(executor)
                    setQueryExecutor(executor)
                }
            }
        } else if (this.inMemory) {
            throw NoWhenBranchMatchedException()
        } else {
            Room.databaseBuilder(context, AutocompleteTownDatabase::class.java, "autocomplete_town_db")
        }

        // When a schema change has no migration, Room recreates the tables and drops the saved
        // towns rather than throwing.
        return builder.fallbackToDestructiveMigration().build()
    }
}
