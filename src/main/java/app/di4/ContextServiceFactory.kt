/*
 * Provider that picks what to build from `id`, constructing a new object on each get() call. Id 0
 * builds the Room database on the file "room_database.db". Id 1 builds a ResetPasswordRouterImpl.
 * Any other id builds a SearchSuggestionsRouterImpl. Every branch casts the value from
 * contextProvider to Context.
 */
package app.di4

import android.content.Context
import androidx.room.Room
import app.preconditions.Preconditions2
import app.address.Provider2
import app.injection.ContextProvider
import app.storage.migration.DeltaAdSearchForeignKeyMigration
import app.storage.migration.DeltaAdSearchPrimaryKeyMigration
import it.subito.database.SubitoRoomDatabase
import it.subito.login.impl.newpassword.ResetPasswordRouterImpl
import it.subito.search.impl.SearchSuggestionsRouterImpl

class ContextServiceFactory(
    private val contextProvider: ContextProvider,
    val id: Int,
) : Provider2<Any> {

    /**
     * The `module` argument is not kept, and id is fixed at 0, so instances created this way
     * always build the database.
     */
    constructor(module: DatabaseModule, contextProvider: ContextProvider) : this(contextProvider, 0)

    override fun get(): Any {
        return when (id) {
            0 -> {
                // Only the 10→11 and 16→17 schema steps have explicit migrations. For any other
                // version change, fallbackToDestructiveMigration lets Room drop and recreate the
                // tables, so stored rows are lost.
                val database = Room.databaseBuilder(
                    contextProvider.get() as Context,
                    SubitoRoomDatabase::class.java,
                    "room_database.db",
                )
                    .addMigrations(
                        DeltaAdSearchPrimaryKeyMigration(10, 11),
                        DeltaAdSearchForeignKeyMigration(16, 17)
                    )
                    .fallbackToDestructiveMigration()
                    .build()
                Preconditions2.checkNotNull(database)
                database
            }
            // Every id other than 0 and 1, including negative values, falls through to the else
            // branch.
            1 -> ResetPasswordRouterImpl(contextProvider.get() as Context)
            else -> SearchSuggestionsRouterImpl(contextProvider.get() as Context)
        }
    }

}
