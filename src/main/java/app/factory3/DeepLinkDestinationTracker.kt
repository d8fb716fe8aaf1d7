/*
 * Reacts to a resolved deep link by tracking a destination pulse event when the tech-events toggle
 * is on, and a magazine view event for magazine links whatever the toggle says.
 */
package app.factory3

import ad.toggles.TechEventsEnabledToggle
import app.tracking.event.Tracker2
import it.subito.deeplink.impl.DeepLink2

class DeepLinkDestinationTracker(
    private val tracker: Tracker2,
    private val techEventsEnabledToggle: TechEventsEnabledToggle
) : DeepLinkCallback {

    override fun handleDeepLink(destination: DeepLink2) {
        val techEventsEnabled = techEventsEnabledToggle.evaluate()
        if (techEventsEnabled) {
            tracker.track(DeepLinkDestinationPulseEvent(destination))
        }
        // With the toggle on, a magazine link produces both events, with the pulse event first.
        if (destination is DeepLink2.Magazine) {
            val url = destination.uri.toString()
            tracker.track(MagazineViewEvent(url))
        }
    }
}
