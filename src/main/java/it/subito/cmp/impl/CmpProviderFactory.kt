/*
 * Provider whose kind decides what get returns: kind 0 builds a CmpRouterImpl from the provided
 * context, and any other value returns the current screen orientation.
 */
package it.subito.cmp.impl

import android.content.Context
import android.content.res.Configuration
import app.preconditions.Preconditions2
import app.address.Provider2
import app.injection.ContextProvider
import app.screen.orientation.ScreenOrientation

class CmpProviderFactory(
    private val contextProvider: ContextProvider,
    val kind: Int,
) : Provider2<Any?> {

    override fun get(): Any? {
        // Nothing is cached, so each call builds a new router or reads the orientation at call
        // time.
        return when (kind) {
            0 -> CmpRouterImpl(contextProvider.get() as Context)
            else -> {
                val context = contextProvider.get() as Context

                // Only landscape maps to LANDSCAPE, and every other configuration value, undefined
                // included, becomes PORTRAIT.
                val screenOrientation =
                    if (context.resources.configuration.orientation ==
                        Configuration.ORIENTATION_LANDSCAPE
                    ) {
                        ScreenOrientation.LANDSCAPE
                    } else {
                        ScreenOrientation.PORTRAIT
                    }
                Preconditions2.requireProvided(screenOrientation)

                screenOrientation
            }
        }
    }

}
