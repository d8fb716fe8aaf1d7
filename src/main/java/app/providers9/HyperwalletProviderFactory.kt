/*
 * Builds a new Hyperwallet proxy on each get call. It pulls three dependencies from the injected
 * providers, casts each one to the type it needs, and gets the Hyperwallet instance for the
 * session manager before wrapping all four in the proxy.
 */
package app.providers9

import app.address.Provider2
import app.home.advbottom.AdvBottomProvider
import com.hyperwallet.android.Hyperwallet
import it.subito.notifications.push.impl.knocker.KnockerServiceFactory
import it.subito.thread.api.DispatcherProvider
import it.subito.transactions.impl.hyperwallet.HyperwalletCreator
import it.subito.transactions.impl.hyperwallet.HyperwalletProvider
import it.subito.transactions.impl.hyperwallet.HyperwalletProxyImpl
import it.subito.transactions.impl.hyperwallet.HyperwalletSessionManager

class HyperwalletProviderFactory(
    private val tokenProvider: KnockerServiceFactory,
    private val listenerBuilderProvider: HyperwalletProvider,
    private val contextProvider: AdvBottomProvider,
) : Provider2<Any> {

    override fun get(): Any {
        // Each `as` cast throws ClassCastException if its provider returns an object of another
        // type.
        val sessionManager = tokenProvider.get() as HyperwalletSessionManager
        val listenerBuilder = listenerBuilderProvider.get() as HyperwalletCreator
        val dispatcherProvider = contextProvider.get() as DispatcherProvider

        // The same session manager goes both to Hyperwallet.getInstance and to the proxy itself.
        val hyperwallet = Hyperwallet.getInstance(sessionManager)

        return HyperwalletProxyImpl(
            sessionManager,
            listenerBuilder,
            hyperwallet,
            dispatcherProvider
        )
    }
}
