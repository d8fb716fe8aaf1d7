package app.di5

import android.content.Context
import app.injection.ContextProvider
import it.subito.lastseenads.impl.database.SeenAdDatabaseProvider
import it.subito.search.impl.category.CategoriesRouterImpl

/**
 * type 0 yields the seen-ad DAO; any other value yields a categories router.
 */
class ContextServiceFactory(private val contextProvider: ContextProvider, val type: Int) : B2.d<Any> {
    override fun get() =
        when (type) {
            // A new database is built on every get; its DAO goes to B2.g.d before being returned.
            0 -> SeenAdDatabaseProvider().buildDatabase(contextProvider.get() as Context).seenAdDao().also { dao ->
                B2.g.d(dao)
            }
            else -> CategoriesRouterImpl(context = contextProvider.get() as Context)
        }
}
