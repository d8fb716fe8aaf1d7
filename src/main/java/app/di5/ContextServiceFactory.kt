package app.di5

import android.content.Context
import app.injection.ContextProvider
import it.subito.lastseenads.impl.database.SeenAdDatabaseProvider
import it.subito.search.impl.category.CategoriesRouterImpl

/**
 * type 0 yields the seen-ad DAO; any other value yields a categories router.
 */
class ContextServiceFactory(private val contextProvider: ContextProvider, val type: Int) : dagger.internal.Factory<Any> {
    override fun get() =
        when (type) {
            // A new database is built on every get; its DAO goes to dagger.internal.Preconditions.d before being returned.
            0 -> SeenAdDatabaseProvider().buildDatabase(contextProvider.get() as Context).seenAdDao().also { dao ->
                dagger.internal.Preconditions.checkNotNullFromProvides(dao)
            }
            else -> CategoriesRouterImpl(context = contextProvider.get() as Context)
        }
}
