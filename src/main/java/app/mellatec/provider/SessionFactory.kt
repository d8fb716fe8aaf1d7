/*
 * Provides a SessionManager, a CookieJarClearer or the favorites DAO from one provider, chosen by
 * the selector. The single-argument constructor fixes selector 1, while the three-argument
 * constructor takes any value. Selector 0 returns the SessionManager, 1 wraps a CookieJar, and any
 * other value takes SubitoRoomDatabase and returns favoritesDao(). Null results are rejected for
 * the SessionManager and the DAO, while the clearer is built locally and not checked.
 */
package app.mellatec.provider

import it.subito.database.SubitoRoomDatabase
import net.melbetec.CookieJarClearer
import okhttp3.CookieJar
import session2.SessionManager

class SessionFactory : dagger.internal.Factory<Any> {

    // Selects which binding get() provides.
    @JvmField val providerInt: Int

    private val source: javax.inject.Provider<*>

    constructor(module: Any, source: javax.inject.Provider<*>, providerInt: Int) {
        this.providerInt = providerInt
        this.source = source
    }

    constructor(source: javax.inject.Provider<*>) {
        providerInt = 1
        this.source = source
    }

    override fun get(): Any {
        when (providerInt) {
            0 -> {
                val sessionHandler = source.get() as SessionManager
                dagger.internal.Preconditions.checkNotNullFromProvides(sessionHandler)
                return sessionHandler
            }
            1 -> {
                val cookieJar = source.get() as CookieJar
                // A new clearer wraps the provided jar on every call.
                return CookieJarClearer(cookieJar)
            }
            else -> {
                val db = source.get() as SubitoRoomDatabase
                val favoritesDao = db.favoritesDao()
                dagger.internal.Preconditions.checkNotNullFromProvides(favoritesDao)
                return favoritesDao
            }
        }
    }
}
