/*
 * Reruns a fixed set of Initializable objects whenever Didomi reports a consent change, through a
 * ConsentChangedListener2 that callers attach and detach.
 */
package it.subito.cmp.impl

import androidx.annotation.VisibleForTesting
import com.google.common.collect.ImmutableSet
import app.init.Initializable
import io.didomi.sdk.Didomi

class CmpInitializer(
    private val didomi: Didomi,
    private val cmpDependentInitializers: ImmutableSet<@JvmSuppressWildcards Initializable>
) {

    /**
     * There is one instance for this object's lifetime, so removeEventListener receives the same
     * listener that addEventListener registered.
     */
    private val consentListener = ConsentChangedListener2(this)

    @VisibleForTesting
    fun initializeDependents() {
        for (i in cmpDependentInitializers) {
            i.initialize()
        }
    }

    fun registerListener() {
        didomi.addEventListener(consentListener)
    }

    fun unregisterListener() {
        didomi.removeEventListener(consentListener)
    }
}
