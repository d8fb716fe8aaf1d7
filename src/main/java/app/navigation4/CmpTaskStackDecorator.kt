/*
 * Appends the consent screen intent to a task stack only while the consent flow reports that it is
 * running; the intent factory is fetched lazily at that point.
 */
package app.navigation4

import android.content.Intent
import androidx.core.app.TaskStackBuilder
import app.consent.IntentFactory
import app.consent.ProgressSource
import dagger.Lazy as CmpConsentProvider
import app.navigation4.api.ChainDataCollectionUseCase

/**
 * Decorator that adds the CMP intent, if needed, to a preexisting TaskStackBuilder
 * instance.
 */
class CmpTaskStackDecorator(
    private val cmpInteractor: ProgressSource,
    private val cmpRouter: CmpConsentProvider<IntentFactory>,
) : ChainDataCollectionUseCase {
    override fun addCmpIntent(builder: TaskStackBuilder): TaskStackBuilder =
        builder.apply {
            cmpIntent()?.let(::addNextIntent)
        }

    /**
     * Returns null when the flow is not running, so addCmpIntent adds nothing and returns the
     * builder unchanged.
     */
    private fun cmpIntent(): Intent? =
        if (cmpInteractor.isRunning()) {
            cmpRouter.get().createIntent()
        } else {
            null
        }
}
