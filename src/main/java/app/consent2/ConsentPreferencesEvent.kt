package app.consent2

import com.oblera.shared.events.schema.events.BaseRoutableEvent
import app.tracking.event.TrackerEventBase
import io.didomi.sdk.Didomi

/**
 * The ConsentPreferencesEvent is created lazily.
 */
class ConsentPreferencesEvent(didomi: Didomi) : TrackerEventBase() {
    /**
     * Consent is read on the first getEvent call, not at construction, and the event is then
     * cached for this instance.
     */
    private val lazyEvent by lazy { DeferredConsentAction(didomi, 0).invoke() }

    override fun getEvent(): BaseRoutableEvent {
        return lazyEvent as BaseRoutableEvent
    }
}
