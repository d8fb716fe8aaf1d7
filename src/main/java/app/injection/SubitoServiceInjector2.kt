/*
 * Gives each injected SubitoService a cached thread pool on its executor field; the cast throws
 * ClassCastException for any other instance.
 */
package app.injection

import dagger.android.AndroidInjector
import it.subito.adin.legacy.impl.services.SubitoService
import app.preconditions.Preconditions2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class SubitoServiceInjector2 : AndroidInjector<Any> {

    override fun inject(instance: Any) {
        val injectingService = instance as SubitoService

        // Every inject call creates a new pool, so no two injected services share one.
        val executorService: ExecutorService = Executors.newCachedThreadPool()
        Preconditions2.checkNotNull(executorService)
        injectingService.executor = executorService
    }
}
