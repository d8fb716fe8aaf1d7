/*
 * Implements a Dagger Factory whose result depends on the constructor used. The single-argument
 * constructor sets variant 0, and get then returns a new AdDetailRouterImpl built from the
 * provided context. The two-argument constructor sets variant 1, and get then returns the
 * application cache directory.
 */
package addetail

import adin.di.AdinDiModule
import app.injection.ContextProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import it.subito.addetail.impl.router.AdDetailRouterImpl

/** Provides the ad detail router, or the cache directory when built with a module. */
class AdDetailRouterFactory : Factory<Any> {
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

    override fun get(): Any = when (variant) {
        0 -> AdDetailRouterImpl(
            context = contextProvider.get(),
        )
        else -> {
            val context = contextProvider.get()
            val cacheDir = context.applicationContext.cacheDir
            // checkNotNullFromProvides throws if the cache directory is null, so a null File is
            // never handed on to whatever depends on this factory.
            Preconditions.checkNotNullFromProvides(cacheDir)
            cacheDir
        }
    }
}
