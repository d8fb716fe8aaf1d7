/*
 * Provides either the favourite sellers Room database (kind 0) or a LaunchRouterImpl (kind 1),
 * each built from the context of contextProvider. The primary constructor is private, so kind is
 * set only by the two public constructors and no other value can occur. Nothing is cached, so each
 * get() builds its object again.
 */
package app.providers.features

import android.content.Context
import androidx.room.Room
import app.preconditions.Preconditions2 as Preconditions
import app.address.Provider2 as Provider
import app.injection.ContextProvider
import db.migrations.SellerNameMigrations
import it.subito.fenlato.impl.database.FenlaToDatabase
import it.subito.launch.impl.LaunchRouterImpl

class FavoritesProvider private constructor(
    private val contextProvider: ContextProvider,
    val kind: Int,
) : Provider<Any?> {

    constructor(contextProvider: ContextProvider) : this(contextProvider, 1)

    constructor(module: FenlaToModule, contextProvider: ContextProvider) : this(contextProvider, 0)

    override fun get(): Any {
        return when (kind) {
            0 -> {
                val context = contextProvider.get() as Context
                // Every call builds a new database instance on the "favorite_sellers" file, so
                // callers should keep the one they get.
                val database = Room.databaseBuilder(context, FenlaToDatabase::class.java, "favorite_sellers")
                    .addMigrations(SellerNameMigrations.getMigration())
                    .fallbackToDestructiveMigration()
                    .build()
                Preconditions.checkNotNull(database)
                database
            }
            else -> {
                val context = contextProvider.get() as Context
                LaunchRouterImpl(context)
            }
        }
    }
}
