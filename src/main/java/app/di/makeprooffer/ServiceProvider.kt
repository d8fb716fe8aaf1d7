/*
 * Serves as a Dagger factory whose kind picks the product: 0 returns the system clipboard service,
 * and any other value returns a new MakeProOfferRouterImpl built from the provided Context.
 */
package app.di.makeprooffer

import dagger.internal.Factory
import android.content.ClipboardManager
import android.content.Context
import app.injection.ContextProvider
import it.subito.makeprooffer.impl.router.MakeProOfferRouterImpl

/** Provides either the clipboard service or the pro-offer router, picked by [kind]. */
class ServiceProvider(
    private val contextProvider: ContextProvider,
    val kind: Int,
) : Factory<Any> {

    /**
     * Each get call fetches the Context again, and the router branch builds a fresh instance every
     * time.
     */
    override fun get(): Any = when (kind) {
        0 -> (contextProvider.get() as Context)
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        else -> MakeProOfferRouterImpl(contextProvider.get() as Context)
    }
}
