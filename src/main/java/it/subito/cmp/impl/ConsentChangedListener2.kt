package it.subito.cmp.impl

import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener

/**
 * Runs the consent-dependent initializers again whenever the user's consent changes.
 */
class ConsentChangedListener2(private val owner: CmpInitializer) : EventListener() {

    /**
     * Every consent change reruns all dependents, so each initialize() can run more than once.
     */
    override fun consentChanged(event: ConsentChangedEvent) {
        super.consentChanged(event)
        owner.initializeDependents()
    }
}
