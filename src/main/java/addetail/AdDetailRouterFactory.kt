package addetail

import adin.di.AdinDiModule
import app.injection.ContextProvider
import B2.d
import B2.g
import it.subito.addetail.impl.router.AdDetailRouterImpl

/** Provides the ad detail router, or the cache directory when built with a module. */
class AdDetailRouterFactory : d<Any> {
    @JvmField
    val variant: Int
    private val contextProvider: ContextProvider

    constructor(contextProvider: ContextProvider) {
        variant = 0
        this.contextProvider = contextProvider
    }

    constructor(module: AdinDiModule, contextProvider: ContextProvider) {
        variant = 1
        this.contextProvider = contextProvider
    }

    /**
     * Each call builds a new result, and nothing is cached between calls.
     */
    override fun get(): Any = when (variant) {
        0 -> AdDetailRouterImpl(
            context = contextProvider.get(),
        )
        else -> {
            val context = contextProvider.get()
            val cacheDir = context.applicationContext.cacheDir
            g.d(cacheDir)
            cacheDir
        }
    }
}
