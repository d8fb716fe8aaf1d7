/*
 * Builds one of several values from a single source provider: an integration scope taken from the
 * host activity of one of two fragments, a profile type string read from a fragment's arguments, a
 * persistent cookie jar, or a private SharedPreferences file from the Application. Each get() call
 * casts source.get() to the type its index expects, so source and index must agree or a
 * ClassCastException is thrown.
 */
package app.transactions.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import android.app.Application
import android.content.Context
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import cookies.CookieManagerConfig
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.sellerpurchasecancel.SelmeRexCancelFragment
import it.subito.transactions.impl.actions.galrodex.GalroDexFragment
import it.subito.transactions.impl.actions.sellershowpurchase.bankaccount.BankAccountFormFragment

// The index selects which dependency this provider builds from its source.
internal class DependencyProvider constructor(
    private val source: dagger.internal.Provider<*>,
    private val index: Int
) : Factory<Any> {

    /**
     * cookieManagerConfig is not used; this constructor fixes the index at 3, so the source must
     * yield an Application and get() returns a cookie jar.
     */
    constructor(cookieManagerConfig: CookieManagerConfig, source: dagger.internal.Provider<*>) :
            this(source, 3)

    /**
     * Nothing is cached: every call reads the source again and, for index 3, builds a new cookie
     * jar.
     */
    override fun get(): Any =
        when (index) {
            // requireActivity throws IllegalStateException when the fragment is detached, and the
            // cast throws if the host is not a TrxActivity; a null scope fails in
            // checkNotNullFromProvides.
            0 -> with(source.get() as SelmeRexCancelFragment) {
                requireActivity()
                    .let { it as TrxActivity }
                    .integrationScope
                    .also { Preconditions.checkNotNullFromProvides(it) }
            }
            1 -> with(source.get() as GalroDexFragment) {
                requireActivity()
                    .let { it as TrxActivity }
                    .integrationScope
                    .also { Preconditions.checkNotNullFromProvides(it) }
            }
            // Null arguments throw below; a bundle lacking "isCompany" reads as false and gives
            // "INDIVIDUAL".
            2 -> with(source.get() as BankAccountFormFragment) {
                arguments?.let { bundle ->
                    if (bundle.getBoolean("isCompany")) {
                        "BUSINESS"
                    } else {
                        "INDIVIDUAL"
                    }
                } ?: run {
                    throw IllegalStateException(
                        "BankAccountFormFragment was started without ProfileType"
                    )
                }
            }
            // Cookies live in an in-memory cache and are persisted through SharedPreferences
            // opened on the Application context.
            3 -> with(source.get() as Application) {
                PersistentCookieJar(
                    SetCookieCache(),
                    SharedPrefsCookiePersistor(this)
                )
            }
            else -> with(source.get() as Application) {
                // This branch serves every index outside 0–3, such as 4 or a negative value.
                getSharedPreferences(
                    "it.subito.trust.token",
                    Context.MODE_PRIVATE
                ).also { Preconditions.checkNotNullFromProvides(it) }
            }
        }
}
