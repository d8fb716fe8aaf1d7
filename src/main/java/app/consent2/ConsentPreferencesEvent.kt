/*
 * Builds a click tracker event that lists each consent purpose as either agree or disagree. The
 * work is deferred until getEvent is first called. The lazy delegate then caches the built
 * TrackerEvent, so later calls return the same instance.
 */
package app.consent2

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import app.tracking.event.TrackerEventBase
import io.didomi.sdk.Didomi
import io.didomi.sdk.exceptions.DidomiNotReadyException
import it.subito.cmp.impl.getEnabledPurposes

/**
 * The ConsentPreferencesEvent is created lazily.
 */
class ConsentPreferencesEvent(didomi: Didomi) : TrackerEventBase() {
    private val lazyEvent by lazy { createEvent(didomi) }

    override fun getEvent(): BaseRoutableEvent {
        return lazyEvent as BaseRoutableEvent
    }

    companion object {
        fun createEvent(didomi: Didomi): TrackerEvent {
            // The pair holds the enabled purposes first and the globally disabled ones second. If
            // Didomi is not ready, both sets are empty and the event is built with an empty
            // preference list. For example, enabled {a} and disabled {b} give [a agree, b
            // disagree].
            val enabledPurposes = try {
                didomi.getEnabledPurposes() to didomi.userStatus.purposes.global.disabled
            } catch (exc: DidomiNotReadyException) {
                setOf<String>() to setOf<String>()
            }

            val preferencesConsents = enabledPurposes.first.map { preference ->
                Preference(preference, "agree")
            } + enabledPurposes.second.map { preference ->
                Preference(preference, "disagree")
            }

            return TrackerEvent(EventType.Click).apply {
                this.`object` = GenericPreferencesObject(preferencesConsents)
                schema = "http://schema.oblera.com/events/tracker-event.json/214.json"
            }
        }
    }
}
